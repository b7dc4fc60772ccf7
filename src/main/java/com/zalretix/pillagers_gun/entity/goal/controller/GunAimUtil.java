/*
 * Turns the vector from a mob's eye position to a target point into two angles and applies them to
 * the mob's rotation fields, after also handing the point to the mob's look control. It also
 * checks whether the mob's view vector lies within an angular tolerance of that point, using the
 * angle between two vectors in degrees.
 */
package com.zalretix.pillagers_gun.entity.goal.controller;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.phys.Vec3;

public final class GunAimUtil {
    private GunAimUtil() {
    }

    public static void lookAt(Mob mob, Vec3 targetPosition) {
        mob.m_21563_().m_24950_(targetPosition.f_82479_, targetPosition.f_82480_, targetPosition.f_82481_, 30.0F, 30.0F);
        Vec3 direction = targetPosition.m_82546_(mob.m_146892_());
        // A near-zero direction yields no meaningful angle, so the rotation is left as is; the
        // look-control call above has still run.
        if (direction.m_82556_() < 0.000001D) {
            return;
        }
        double horizontalDistance = Math.sqrt(direction.f_82479_ * direction.f_82479_ + direction.f_82481_ * direction.f_82481_);
        // The horizontal heading is offset by 90 degrees and converted from radians using the
        // factor 57.2957763671875.
        float yRot = (float) (Mth.m_14136_(direction.f_82481_, direction.f_82479_) * 57.2957763671875D) - 90.0F;
        float xRot = (float) -(Mth.m_14136_(direction.f_82480_, horizontalDistance) * 57.2957763671875D);
        mob.m_146922_(yRot);
        mob.m_5616_(yRot);
        mob.f_20883_ = yRot;
        mob.m_146926_(xRot);
    }

    public static boolean isLookingAt(Mob mob, Vec3 targetPosition, double toleranceDegrees) {
        Vec3 targetDirection = targetPosition.m_82546_(mob.m_146892_());
        // A target at the eye position counts as looked at.
        if (targetDirection.m_82556_() < 0.000001D) {
            return true;
        }
        return vectorDegreeCalculate(mob.m_20252_(1.0F), targetDirection) < toleranceDegrees;
    }

    public static double vectorDegreeCalculate(Vec3 vec1, Vec3 vec2) {
        double denominator = vec1.m_82553_() * vec2.m_82553_();
        // If either vector is near zero length the angle is reported as 0, so callers treat it as
        // aligned.
        if (denominator < 0.000001D) {
            return 0.0D;
        }
        // Rounding can push the ratio slightly past ±1, which would make acos return NaN, so it is
        // clamped first.
        double cos = Mth.m_14008_(vec1.m_82526_(vec2) / denominator, -1.0D, 1.0D);
        return Math.toDegrees(Math.acos(cos));
    }
}
