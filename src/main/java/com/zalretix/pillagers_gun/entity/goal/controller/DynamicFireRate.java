package com.zalretix.pillagers_gun.entity.goal.controller;

// Fire rate as shots per tick (1200 ticks a minute), never above one a tick.
public final class DynamicFireRate {
    // Semi-automatic fire keeps its full rate up to this distance, then slows in proportion.
    private static final double FULL_RATE_DISTANCE = 16.0D;
    private DynamicFireRate() {}
    public static double cooldownTicksToRpm(int cooldownTicks) { return 1200.0D / Math.max(1, cooldownTicks); }
    public static double getStep(boolean automatic, double rpm, double distance, boolean stunned) {
        return automatic ? Math.min(1.0D, rpm / 1200.0D) : getSemiAutoStep(rpm, distance, stunned);
    }
    // For example 60 rpm gives 0.05 (a shot every 20 ticks); at 32 blocks 0.025; stunned half that.
    public static double getSemiAutoStep(double rpm, double distance, boolean stunned) {
        double step = rpm / 1200.0D;
        if (distance > FULL_RATE_DISTANCE) step *= FULL_RATE_DISTANCE / distance;
        if (stunned) step *= 0.5D;
        return Math.min(1.0D, step);
    }
}
