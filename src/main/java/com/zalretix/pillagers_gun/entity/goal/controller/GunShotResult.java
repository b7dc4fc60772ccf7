package com.zalretix.pillagers_gun.entity.goal.controller;

// What one shoot call left: the rounds still loaded, and whether the gun is empty or must cool down.
public final class GunShotResult {
    private final int ammoCount;
    private final boolean depleted;
    private final boolean cooldown;
    private final int cooldownTicks;
    private GunShotResult(int ammoCount, boolean depleted, boolean cooldown, int cooldownTicks) {
        this.ammoCount = ammoCount;
        this.depleted = depleted;
        this.cooldown = cooldown;
        this.cooldownTicks = cooldownTicks;
    }
    public static GunShotResult noShot(int ammoCount) { return new GunShotResult(ammoCount, false, false, 0); }
    public static GunShotResult depleted() { return new GunShotResult(0, true, false, 0); }
    // Asks for a cooldown even of 0 ticks.
    public static GunShotResult cooldown(int ammoCount, int ticks) { return new GunShotResult(ammoCount, false, true, Math.max(0, ticks)); }
    public static GunShotResult ready(int ammoCount) { return new GunShotResult(ammoCount, false, false, 0); }
    public int getAmmoCount() { return ammoCount; }
    public boolean isDepleted() { return depleted; }
    public boolean shouldCooldown() { return cooldown; }
    public int getCooldownTicks() { return cooldownTicks; }
}
