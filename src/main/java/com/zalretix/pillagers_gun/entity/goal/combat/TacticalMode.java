/*
 * Modes the RoleTactics selectors return; each role reaches only some of them.
 */
package com.zalretix.pillagers_gun.entity.goal.combat;

public enum TacticalMode {
    ENGAGE,
    INDEPENDENT_FIRE,
    OPPORTUNISTIC_FIRE,
    SEEK_FIRING_POSITION,
    DEFENSIVE_COVER,
    SUPPRESS_OBSTRUCTED,
    ANTI_COVER_FIRE,
    HOLD_READY,
    MANEUVER
}
