/*
 * Equips a mob's main hand with a flamethrower loaded with one canister, chosen at random using
 * configured weights, whose damage value is set at random.
 */
package com.zalretix.pillagers_gun.compat.zombiekit;

import com.zalretix.pillagers_gun.config.CommonConfig;
import com.zalretix.pillagers_gun.util.WeightedRandom;
import com.zalretix.zombiekit.init.ZombieKitItems;
import com.zalretix.zombiekit.item.weapon.Flamethrower;

import java.util.List;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class MobUseFlameThrower {
    public static void makeMobsUseFlameThrower(LivingEntity livingEntity) {
        // The cast relies on the registered FLAMETHROWER item being a Flamethrower; itemStack is
        // built from the same entry.
        Flamethrower flamethrower = (Flamethrower) ZombieKitItems.FLAMETHROWER.get();
        ItemStack itemStack = new ItemStack(ZombieKitItems.FLAMETHROWER.get());
        // Weights are the three config chances; when pick yields no entry the plain fuel canister
        // is used.
        Item canisterItem = WeightedRandom.pick(
                livingEntity.m_217043_(),
                List.of(
                        WeightedRandom.entry(ZombieKitItems.FUEL_CANISTER.get(), CommonConfig.FUEL_CANISTER_CHANCE.get()),
                        WeightedRandom.entry(ZombieKitItems.NAPALM_CANISTER.get(), CommonConfig.NAPALM_FUEL_CANISTER_CHANCE.get()),
                        WeightedRandom.entry(ZombieKitItems.HIGH_TEMPERATURE_CANISTER.get(), CommonConfig.HIGH_TEMPERATURE_CANISTER_CHANCE.get())
                )
        ).orElse(ZombieKitItems.FUEL_CANISTER.get());
        ItemStack canisterStack = new ItemStack(canisterItem);
        // The value comes from the mob's own random source and is bounded by the canister's
        // max damage.
        canisterStack.m_41721_(livingEntity.m_217043_().m_188503_(canisterStack.m_41776_()));
        // The canister goes in and changeTexture runs on itemStack before that same stack is
        // placed in MAIN_HAND.
        flamethrower.putCanister(itemStack, canisterStack);
        flamethrower.changeTexture(itemStack);
        livingEntity.m_21008_(InteractionHand.MAIN_HAND, itemStack);
    }
}
