/*
 * Strategy interface mapping a CombatContext to a chosen CombatIntent.
 */
package com.zalretix.pillagers_gun.entity.goal.combat;

public interface CombatDirector {
    CombatIntent selectIntent(CombatContext context);
}
