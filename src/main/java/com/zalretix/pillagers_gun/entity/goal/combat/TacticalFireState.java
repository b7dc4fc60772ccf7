/*
 * Two states: holding fire, or producing fire output.
 */
package com.zalretix.pillagers_gun.entity.goal.combat;

public enum TacticalFireState {
    HOLD_FIRE,
    FIRE_OUTPUT
}
