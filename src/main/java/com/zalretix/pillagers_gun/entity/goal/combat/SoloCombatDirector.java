package com.zalretix.pillagers_gun.entity.goal.combat;

import com.zalretix.pillagers_gun.entity.goal.GunAttackGoal;

// A lone gunner's rule: reload when empty, hold fire while the gun waits out its delay.
public final class SoloCombatDirector implements CombatDirector {
    private static final CombatIntent CONTINUE = new CombatIntent(CombatAction.CONTINUE);
    private static final CombatIntent RELOAD = new CombatIntent(CombatAction.RELOAD);
    private static final CombatIntent HOLD_FIRE = new CombatIntent(CombatAction.HOLD_FIRE);

    @Override
    public CombatIntent selectIntent(CombatContext context) {
        if (!context.controller().hasAmmo()) {
            return RELOAD;
        }
        return context.gunState() == GunAttackGoal.GunState.CHARGED && context.attackDelay() > 0 ? HOLD_FIRE : CONTINUE;
    }
}
