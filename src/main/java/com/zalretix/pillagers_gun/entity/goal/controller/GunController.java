package com.zalretix.pillagers_gun.entity.goal.controller;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;

// One gun as the goals see it: ammo, reload cycle, role and firing.
public interface GunController {
    boolean isValid();
    void start();
    void stop();
    boolean hasAmmo();
    boolean canReload();
    int getAmmoCount();
    int getMaxAmmoCount();
    GunRole getRole();
    default double getAmmoUsePerTick(double distanceToTarget) { return 1.0D; }
    default int getReloadDurationTicks() { return 20; }
    int getReadyDelayAfterAmmoFound();
    int getReadyDelayAfterReload();
    void startReload();
    GunReloadResult tickReloading();
    GunShotResult shoot(LivingEntity target, boolean isStunned, Vec3 lastTargetPosition, int ammoCount);
    GunShotResult shootAt(Vec3 targetPosition, boolean isStunned, Vec3 lastTargetPosition, int ammoCount);
    default boolean isAttackBlocked() { return false; }
    default void startAiming(Vec3 targetPosition) {}
    // Vanilla guns reload from nothing, so their ammo is not limited.
    default boolean isLimitedAmmo() { return false; }
}
