package com.zalretix.pillagers_gun.entity.goal.combat;

import com.zalretix.pillagers_gun.entity.goal.GunAttackGoal;
import com.zalretix.pillagers_gun.entity.goal.controller.GunController;
import net.minecraft.world.entity.LivingEntity;

// What a gunner knows this tick; GunAttackGoal builds one each tick.
public record CombatContext(LivingEntity target, GunAttackGoal.GunState gunState, boolean hasLineOfSight,
                            boolean targetLookingAtMob, boolean hasDefensiveCover, boolean defensiveCoverReentryCoolingDown,
                            int seeTime, int attackDelay, double distanceToTarget, double attackRadius, long gameTime,
                            GunController controller, boolean targetValid, boolean stunned) {
}
