/*
 * Wraps the single CombatAction a director picks for one tick.
 */
package com.zalretix.pillagers_gun.entity.goal.combat;

public record CombatIntent(CombatAction action) {
}
