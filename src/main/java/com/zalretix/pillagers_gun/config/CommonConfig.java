/*
 * Declares every common setting on one ForgeConfigSpec builder. Combat and damage switches sit at
 * the top level, followed by weapon weights and flamethrower canister weights in nested sections.
 * PillagersGunMod registers SPEC, and callers read each value through its static handle.
 */
package com.zalretix.pillagers_gun.config;

import java.util.List;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.common.ForgeConfigSpec.*;

public class CommonConfig {
    private static final Builder B = new Builder();
    public static final BooleanValue FRIEND_FIRE = B.comment("Shots hit allies too").define("friendFire", false);
    public static final BooleanValue BREAK_GLASS = B.comment("Bullets break glass").define("breakGlass", true);
    public static final BooleanValue BAZOOKA_BREAK = B.comment("Rocket explosions break blocks").define("bazookaBreak", false);
    /**
     * Default power 2, accepted from 0 to 10.
     */
    public static final IntValue BAZOOKA_EXPLOSION_LEVEL = B.comment("Rocket explosion power").defineInRange("bazookaExplosionLevel", 2, 0, 10);
    public static final BooleanValue STRICT_PLAYER_ALLIANCE = B.comment("Only owned recruits and guards are a player's allies").define("strictPlayerAlliance", true);
    /**
     * Empty by default; the validator accepts only string entries.
     */
    public static final ConfigValue<List<? extends String>> TAG_FRIENDLY_FIRE = B.comment("Entity type tags whose members spare each other").defineList("tagFriendlyFire", List.<String>of(), o -> o instanceof String);
    static { B.comment("Weights of a new gunner's weapon; all 0: it keeps its own").push("weapons"); }
    /**
     * Static fields and blocks initialise in textual order, so this entry and the ones below land
     * in the weapons section pushed just above.
     */
    public static final DoubleValue ASSAULT_RIFLE_CHANCE = B.defineInRange("assaultRifle", 0.3, 0, 1);
    public static final DoubleValue SHOTGUN_CHANCE = B.defineInRange("shotgun", 0.2, 0, 1);
    public static final DoubleValue PISTOL_CHANCE = B.defineInRange("pistol", 0.3, 0, 1);
    public static final DoubleValue SNIPERS_RIFLE_CHANCE = B.defineInRange("sniperRifle", 0.1, 0, 1);
    /**
     * Defaults of the five gun weights add up to 1.0; with the flamethrower added they reach 1.1.
     */
    public static final DoubleValue BAZOOKA_CHANCE = B.defineInRange("bazooka", 0.1, 0, 1);
    public static final DoubleValue FLAMETHROWER_CHANCE = B.comment("ZombieKit flamethrower").defineInRange("flamethrower", 0.1, 0, 1);
    static { B.pop().comment("Flamethrower canister weights").push("canisters"); }
    /**
     * These three land in the canisters section; their defaults add up to 1.0.
     */
    public static final DoubleValue FUEL_CANISTER_CHANCE = B.defineInRange("fuel", 0.6, 0, 1);
    public static final DoubleValue NAPALM_FUEL_CANISTER_CHANCE = B.defineInRange("napalm", 0.2, 0, 1);
    public static final DoubleValue HIGH_TEMPERATURE_CANISTER_CHANCE = B.defineInRange("highTemperature", 0.2, 0, 1);
    /**
     * pop closes canisters before build, and SPEC must stay last so it includes every entry
     * defined above.
     */
    public static final ForgeConfigSpec SPEC = B.pop().build();
}
