/*
 * Picks a controller from the main-hand item: a GunItem gets a fresh VanillaGunController,
 * anything else the shared empty one.
 */
package com.zalretix.pillagers_gun.entity.goal.controller;

import com.zalretix.pillagers_gun.item.gun.GunItem;
import net.minecraft.world.entity.Mob;

public final class GunControllerFactory {
    private GunControllerFactory() {}
    public static GunController create(Mob mob) {
        return mob.m_21205_().m_41720_() instanceof GunItem ? new VanillaGunController(mob) : EmptyGunController.INSTANCE;
    }
}
