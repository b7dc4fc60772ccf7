/*
 * Maps each gun role to a fixed distance band, with close-range guns nearer the target and long
 * guns further out.
 */
package com.zalretix.pillagers_gun.entity.goal.combat;

import com.zalretix.pillagers_gun.entity.goal.controller.GunRole;

// Preferred band of distance to the target, as a share of the attack radius.
public record CombatMovementProfile(double preferredMinRatio, double preferredMaxRatio) {
    private static final CombatMovementProfile NEAR = new CombatMovementProfile(0.15D, 0.4D);
    private static final CombatMovementProfile NEAR_MID = new CombatMovementProfile(0.3D, 0.6D);
    private static final CombatMovementProfile MID = new CombatMovementProfile(0.45D, 0.75D);
    private static final CombatMovementProfile MID_FAR = new CombatMovementProfile(0.55D, 0.85D);
    private static final CombatMovementProfile FAR = new CombatMovementProfile(0.7D, 1.0D);

    /**
     * With an attack radius of 24, a sniper's band is 16.8 to 24 blocks and a shotgun's is 3.6 to
     * 9.6. RIFLE and OTHER share the middle band.
     */
    public static CombatMovementProfile forRole(GunRole role) {
        return switch (role) {
            case SHOTGUN -> NEAR;
            case PISTOL -> NEAR_MID;
            case RIFLE, OTHER -> MID;
            case EXPLOSIVE -> MID_FAR;
            case SNIPER -> FAR;
        };
    }
}
