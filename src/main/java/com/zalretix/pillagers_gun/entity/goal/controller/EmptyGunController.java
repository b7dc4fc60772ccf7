/*
 * Null-object controller shared as one instance. Every query reports nothing, reloads always fail,
 * and both shot calls return noShot with the caller's ammo count unchanged.
 */
package com.zalretix.pillagers_gun.entity.goal.controller;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;

// Stands in for "no gun": never valid, never fires.
public final class EmptyGunController implements GunController {
    public static final EmptyGunController INSTANCE = new EmptyGunController();
    private EmptyGunController() {}
    /**
     * Being invalid makes GunAttackGoal refuse to attack and keep asking the factory for a new
     * controller.
     */
    @Override public boolean isValid() { return false; }
    @Override public void start() {}
    @Override public void stop() {}
    @Override public boolean hasAmmo() { return false; }
    @Override public boolean canReload() { return false; }
    @Override public int getAmmoCount() { return 0; }
    @Override public int getMaxAmmoCount() { return 0; }
    /**
     * OTHER selects the middle distance band in CombatMovementProfile.
     */
    @Override public GunRole getRole() { return GunRole.OTHER; }
    @Override public int getReadyDelayAfterAmmoFound() { return 0; }
    @Override public int getReadyDelayAfterReload() { return 0; }
    @Override public void startReload() {}
    /**
     * FAILED sends a CHARGING goal back to UNCHARGED.
     */
    @Override public GunReloadResult tickReloading() { return GunReloadResult.FAILED; }
    @Override public GunShotResult shoot(LivingEntity target, boolean isStunned, Vec3 lastTargetPosition, int ammoCount) { return GunShotResult.noShot(ammoCount); }
    @Override public GunShotResult shootAt(Vec3 targetPosition, boolean isStunned, Vec3 lastTargetPosition, int ammoCount) { return GunShotResult.noShot(ammoCount); }
}
