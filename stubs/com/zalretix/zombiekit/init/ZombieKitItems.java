// Stand-in for ZombieKit: its items; not the real code.
package com.zalretix.zombiekit.init;
import com.zalretix.zombiekit.item.weapon.Flamethrower;
import net.minecraft.world.item.Item;
import net.minecraftforge.registries.*;
public final class ZombieKitItems {
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "zombiekit");
    public static final RegistryObject<Item> FLAMETHROWER = ITEMS.register("flamethrower", () -> new Flamethrower(new Item.Properties().m_41487_(1)));
    public static final RegistryObject<Item> FUEL_CANISTER = ITEMS.register("fuel_canister", ZombieKitItems::canister);
    public static final RegistryObject<Item> NAPALM_CANISTER = ITEMS.register("napalm_canister", ZombieKitItems::canister);
    public static final RegistryObject<Item> HIGH_TEMPERATURE_CANISTER = ITEMS.register("high_temperature_canister", ZombieKitItems::canister);
    private static Item canister() { return new Item(new Item.Properties().m_41503_(200)); }
}
