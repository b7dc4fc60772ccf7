/*
 * Declares the five gun items in a deferred register under the mod id; each is built by its
 * class's no-argument constructor, which passes fixed magazine, cooldown, projectiles per shot,
 * charge time, spread, damage and speed to GunItem.
 */
package com.zalretix.pillagers_gun.init;

import com.zalretix.pillagers_gun.PillagersGunMod;
import com.zalretix.pillagers_gun.item.gun.*;
import net.minecraft.world.item.Item;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class PillagersGunItems {
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, PillagersGunMod.MODID);
    public static final RegistryObject<Item> ASSAULT_RIFLE = ITEMS.register("assault_rifle", AssaultRifleItem::new);
    public static final RegistryObject<Item> SHOTGUN = ITEMS.register("shotgun", ShotgunItem::new);
    public static final RegistryObject<Item> PISTOL = ITEMS.register("pistol", PistolItem::new);
    /**
     * The id path is sniper_rifle, spelled without the s of the field.
     */
    public static final RegistryObject<Item> SNIPERS_RIFLE = ITEMS.register("sniper_rifle", SnipersRifleItem::new);
    public static final RegistryObject<Item> BAZOOKA = ITEMS.register("bazooka", BazookaItem::new);
}
