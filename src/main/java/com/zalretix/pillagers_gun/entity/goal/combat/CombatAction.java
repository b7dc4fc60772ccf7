/*
 * Enumerates three combat actions: CONTINUE, RELOAD and HOLD_FIRE.
 */
package com.zalretix.pillagers_gun.entity.goal.combat;

public enum CombatAction {
    CONTINUE,
    RELOAD,
    HOLD_FIRE
}
