/*
 * Thin static pass-throughs to a recruit's strategic-fire order, covering whether it should fire
 * at an ordered spot and where that spot is, so callers stay off the recruit classes.
 */
package com.zalretix.pillagers_gun.compat.recruits;

import com.talhanation.recruits.entities.AbstractRecruitEntity;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;

public final class RecruitCompat {
    private RecruitCompat() {
    }

    public static boolean shouldStrategicFire(AbstractRecruitEntity recruit) {
        return recruit.getShouldStrategicFire();
    }

    /**
     * Null while the recruit has no position ordered.
     */
    @Nullable
    public static BlockPos getStrategicFirePos(AbstractRecruitEntity recruit) {
        return recruit.getStrategicFirePos();
    }
}
