/*
 * A single method maps context, intent and facts to a tactical mode.
 */
package com.zalretix.pillagers_gun.entity.goal.combat;

public interface RoleTactic {
    TacticalMode select(CombatContext context, CombatIntent intent, TacticalFacts facts);
}
