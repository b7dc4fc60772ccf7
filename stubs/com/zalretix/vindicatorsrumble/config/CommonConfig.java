// Stand-in for Vindicators Rumble: its common config; not the real code.
package com.zalretix.vindicatorsrumble.config;
import net.minecraftforge.common.ForgeConfigSpec;
public final class CommonConfig {
    private static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();
    public static final ForgeConfigSpec.BooleanValue VEHICLE_AI_NEEDS_AMMO = BUILDER.define("needsAmmo", true);
    public static final ForgeConfigSpec SPEC = BUILDER.build();
}
