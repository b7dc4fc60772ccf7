/*
 * Tells whether a held stack gets the gun pose: true for any GunItem subclass.
 */
package com.zalretix.pillagers_gun.util;

import com.zalretix.pillagers_gun.item.gun.GunItem;
import net.minecraft.world.item.ItemStack;

public final class GunUtil {
    public static boolean shouldUseGunPose(ItemStack stack) {
        return stack.m_41720_() instanceof GunItem;
    }
}
