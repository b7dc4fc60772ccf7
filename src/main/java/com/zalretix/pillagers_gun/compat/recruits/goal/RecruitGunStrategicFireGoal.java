/*
 * Makes a recruit fire its gun at its strategic fire position, ticking a four-state cycle
 * (UNCHARGED, CHARGING, CHARGED, READY_TO_ATTACK) through a GunController. m_8056_ builds a fresh
 * controller and zeroes the counters, m_8037_ advances the state machine, and m_8041_ stops the
 * controller and swaps in EmptyGunController. controller() rebuilds the controller whenever it
 * reports invalid, and canStrategicFire gates both the entry and the continuation checks.
 */
package com.zalretix.pillagers_gun.compat.recruits.goal;

import com.zalretix.pillagers_gun.compat.recruits.RecruitCompat;
import com.zalretix.pillagers_gun.compat.vindicatorsrumble.VindicatorsRumbleCompat;
import com.zalretix.pillagers_gun.entity.goal.GunAttackGoal;
import com.zalretix.pillagers_gun.entity.goal.controller.EmptyGunController;
import com.zalretix.pillagers_gun.entity.goal.controller.GunAimUtil;
import com.zalretix.pillagers_gun.entity.goal.controller.GunController;
import com.zalretix.pillagers_gun.entity.goal.controller.GunControllerFactory;
import com.zalretix.pillagers_gun.entity.goal.controller.GunReloadResult;
import com.zalretix.pillagers_gun.entity.goal.controller.GunShotResult;
import com.talhanation.recruits.entities.AbstractRecruitEntity;

import java.util.EnumSet;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.fml.ModList;

public class RecruitGunStrategicFireGoal extends Goal {
    private final AbstractRecruitEntity recruit;
    /**
     * Starts as the shared EmptyGunController, so the field is never null before the first build.
     */
    private GunController controller = EmptyGunController.INSTANCE;
    private GunState gunState = GunState.UNCHARGED;
    /**
     * Ticks left in CHARGED before aiming, set from the ready delays or from a shot's cooldown.
     */
    private int attackDelay;
    /**
     * Ammo snapshot passed into shootAt and replaced by each shot result.
     */
    private int ammoCount;

    public RecruitGunStrategicFireGoal(AbstractRecruitEntity recruit) {
        this.recruit = recruit;
        // Claims only LOOK, so goals that need other flags can run alongside this one.
        m_7021_(EnumSet.of(Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        if (!canStrategicFire()) {
            return false;
        }
        GunController gunController = controller();
        // An empty gun that cannot reload keeps the goal from starting.
        return gunController.isValid() && (gunController.hasAmmo() || gunController.canReload());
    }

    @Override
    public boolean m_8045_() {
        if (!canStrategicFire()) {
            return false;
        }
        GunController gunController = controller();
        // CHARGING also counts, so a reload already underway is not dropped while hasAmmo and
        // canReload are both false.
        return gunController.isValid() && (gunController.hasAmmo() || gunController.canReload() || gunState == GunState.CHARGING);
    }

    @Override
    public void m_8056_() {
        // Resetting here keeps state from an earlier run out of the new one.
        controller = GunControllerFactory.create(recruit);
        gunState = GunState.UNCHARGED;
        attackDelay = 0;
        ammoCount = 0;
        controller.start();
        recruit.m_21573_().m_26573_();
    }

    @Override
    public void m_8041_() {
        super.m_8041_();
        recruit.m_21561_(false);
        attackDelay = 0;
        ammoCount = 0;
        gunState = GunState.UNCHARGED;
        controller.stop();
        controller = EmptyGunController.INSTANCE;
    }

    @Override
    public boolean m_183429_() {
        return true;
    }

    @Override
    public void m_8037_() {
        // On a vehicle the tick does nothing, so the state stays frozen until the recruit is off
        // it.
        if (isVehiclePassenger()) {
            return;
        }

        GunController gunController = controller();
        BlockPos strategicFirePos = RecruitCompat.getStrategicFirePos(recruit);
        // With no position or no usable gun, nothing is aimed at and the state is left as is.
        if (!gunController.isValid() || strategicFirePos == null) {
            return;
        }

        Vec3 targetPosition = Vec3.m_82512_(strategicFirePos);
        recruit.m_21561_(true);
        recruit.m_21573_().m_26573_();
        GunAimUtil.lookAt(recruit, targetPosition);

        // A blocked attack drops to UNCHARGED, discarding any pending delay or reload, and the
        // cycle restarts once the block clears.
        if (gunController.isAttackBlocked()) {
            gunState = GunState.UNCHARGED;
            return;
        }

        // A gun that already holds ammo skips reloading and goes straight to CHARGED with the
        // ready delay.
        if (gunState == GunState.UNCHARGED && gunController.hasAmmo()) {
            gunState = GunState.CHARGED;
            attackDelay = gunController.getReadyDelayAfterAmmoFound();
            ammoCount = gunController.getAmmoCount();
        }

        // If the ammo vanished while waiting, fall back to UNCHARGED so the switch below can start
        // a reload.
        if (gunState == GunState.CHARGED && !gunController.hasAmmo()) {
            gunState = GunState.UNCHARGED;
        }

        switch (gunState) {
            case UNCHARGED -> {
                // A stunned recruit does not begin a reload; it retries on a later tick.
                if (gunController.canReload() && !GunAttackGoal.isStunned(recruit)) {
                    gunController.startReload();
                    gunState = GunState.CHARGING;
                }
            }
            case CHARGING -> {
                GunReloadResult reloadResult = gunController.tickReloading();
                // FAILED retries from UNCHARGED; any other result stays in CHARGING for another
                // tick.
                if (reloadResult == GunReloadResult.FAILED) {
                    gunState = GunState.UNCHARGED;
                } else if (reloadResult == GunReloadResult.RELOADED) {
                    gunState = GunState.CHARGED;
                    attackDelay = gunController.getReadyDelayAfterReload();
                    ammoCount = gunController.getAmmoCount();
                }
            }
            case CHARGED -> {
                // Decrement comes before the check, so a delay of 3 aims on the third CHARGED tick
                // (2, 1, 0), and 0 or 1 aims on the first.
                --attackDelay;
                if (attackDelay <= 0) {
                    gunController.startAiming(targetPosition);
                    gunState = GunState.READY_TO_ATTACK;
                    attackDelay = 0;
                }
            }
            case READY_TO_ATTACK -> {
                boolean stunned = GunAttackGoal.isStunned(recruit);
                // A stunned recruit fires without waiting for aim; otherwise it holds until
                // isLookingAt passes with tolerance 10.0.
                if (stunned || GunAimUtil.isLookingAt(recruit, targetPosition, 10.0)) {
                    GunShotResult shotResult = gunController.shootAt(targetPosition, stunned, targetPosition, ammoCount);
                    ammoCount = shotResult.getAmmoCount();
                    // Depleted means reload; cooldown waits in CHARGED; if neither, it stays
                    // READY_TO_ATTACK and fires again next tick.
                    if (shotResult.isDepleted()) {
                        gunState = GunState.UNCHARGED;
                    } else if (shotResult.shouldCooldown()) {
                        gunState = GunState.CHARGED;
                        attackDelay = shotResult.getCooldownTicks();
                    }
                }
            }
        }
    }

    private GunController controller() {
        if (!controller.isValid()) {
            controller = GunControllerFactory.create(recruit);
        }
        return controller;
    }

    private boolean canStrategicFire() {
        // Every condition must hold: not a vehicle passenger, m_5448_ returns null, strategic fire
        // enabled with a position set, follow state not 5, no food needed and no pending mount.
        return !isVehiclePassenger()
            && recruit.m_5448_() == null
            && RecruitCompat.shouldStrategicFire(recruit)
            && RecruitCompat.getStrategicFirePos(recruit) != null
            && recruit.getFollowState() != 5
            && !recruit.needsToGetFood()
            && !recruit.getShouldMount();
    }

    private boolean isVehiclePassenger() {
        // The mod-loaded check precedes the VindicatorsRumbleCompat call, so that class is only
        // reached when vindicators_rumble is present.
        return recruit.m_20159_()
            && ModList.get().isLoaded("vindicators_rumble")
            && VindicatorsRumbleCompat.isVehiclePassenger(recruit);
    }

    enum GunState {
        UNCHARGED,
        CHARGING,
        CHARGED,
        READY_TO_ATTACK
    }
}
