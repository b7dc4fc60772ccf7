/*
 * Picks a TacticalMode for a mob from its GunRole, CombatContext, CombatIntent and TacticalFacts,
 * and holds no mutable state. forRole hands out one of six shared RoleTactic method references,
 * one per role. Every selector checks the shared defensive-cover test first, so running dry,
 * charging or reloading always wins over any sighting. The selectors then branch on whether the
 * target can be seen, and finally on whether a valid but hidden target remains while ammo is left.
 * The small helpers at the bottom are shared by all selectors, so changing one of them shifts
 * every role at once.
 */
package com.zalretix.pillagers_gun.entity.goal.combat;

import com.zalretix.pillagers_gun.entity.goal.GunAttackGoal;
import com.zalretix.pillagers_gun.entity.goal.controller.GunRole;

public final class RoleTactics {

    /**
     * The shotgun close-fire radius is min(8, 0.35 * attackRadius): an attackRadius of 16 gives
     * min(8, 5.6) = 5.6, and one of 30 gives min(8, 10.5) = 8.
     */
    private static final double SHOTGUN_OPPORTUNITY_DISTANCE_RATIO = 0.35D;

    private static final double SHOTGUN_OPPORTUNITY_MAX_DISTANCE = 8.0D;

    /**
     * The pistol close-fire radius is min(10, 0.45 * attackRadius): an attackRadius of 16 gives
     * min(10, 7.2) = 7.2, and one of 30 is capped at 10.
     */
    private static final double PISTOL_OPPORTUNITY_DISTANCE_RATIO = 0.45D;

    private static final double PISTOL_OPPORTUNITY_MAX_DISTANCE = 10.0D;

    /**
     * Built once, so forRole returns the same instance for a role on every call.
     */
    private static final RoleTactic RIFLE = RoleTactics::selectRifle;
    private static final RoleTactic SNIPER = RoleTactics::selectSniper;
    private static final RoleTactic EXPLOSIVE = RoleTactics::selectExplosive;
    private static final RoleTactic SHOTGUN = RoleTactics::selectShotgun;
    private static final RoleTactic PISTOL = RoleTactics::selectPistol;
    private static final RoleTactic OTHER = RoleTactics::selectOther;

    private RoleTactics() {
    }

    /**
     * The switch has no default, so it must name every GunRole constant to compile; a null role
     * throws NullPointerException.
     */
    public static RoleTactic forRole(GunRole role) {
        return switch (role) {
            case RIFLE -> RIFLE;
            case SNIPER -> SNIPER;
            case EXPLOSIVE -> EXPLOSIVE;
            case SHOTGUN -> SHOTGUN;
            case PISTOL -> PISTOL;
            case OTHER -> OTHER;
        };
    }

    /**
     * When the target is hidden, the rifle suppresses or seeks a firing position only if ordinary
     * output is allowed and ammo is not limited. A limited-ammo rifle with ammo falls through to
     * seeking a position. With no valid target, HOLD_FIRE gives HOLD_READY and any other action
     * gives MANEUVER.
     */
    private static TacticalMode selectRifle(CombatContext context, CombatIntent intent,
                                           TacticalFacts facts) {
        if (shouldUseDefensiveCover(context, intent)) {
            return TacticalMode.DEFENSIVE_COVER;
        }
        if (canSeeTarget(context)) {
            return canUseOrdinaryOutput(intent, facts) ? TacticalMode.ENGAGE : TacticalMode.HOLD_READY;
        }
        if (context.targetValid() && canUseOrdinaryOutput(intent, facts) && !context.controller().isLimitedAmmo()) {
            return facts.canSuppressObstructedTarget()
                    ? TacticalMode.SUPPRESS_OBSTRUCTED
                    : TacticalMode.SEEK_FIRING_POSITION;
        }
        if (context.targetValid() && context.controller().hasAmmo()) {
            return TacticalMode.SEEK_FIRING_POSITION;
        }
        return intent.action() == CombatAction.HOLD_FIRE
                ? TacticalMode.HOLD_READY
                : TacticalMode.MANEUVER;
    }

    /**
     * Beyond the cover check, the sniper ignores intent and facts, so a visible target with ammo
     * always gives INDEPENDENT_FIRE even when ordinary output is blocked. A hidden target makes it
     * move only when the gun is CHARGED or READY_TO_ATTACK; otherwise it waits in HOLD_READY.
     */
    private static TacticalMode selectSniper(CombatContext context, CombatIntent intent,
                                             TacticalFacts facts) {
        if (shouldUseDefensiveCover(context, intent)) {
            return TacticalMode.DEFENSIVE_COVER;
        }
        if (canSeeTarget(context) && context.controller().hasAmmo()) {
            return TacticalMode.INDEPENDENT_FIRE;
        }
        if (context.targetValid() && context.controller().hasAmmo()) {
            return isChargedOrReady(context) ? TacticalMode.SEEK_FIRING_POSITION : TacticalMode.HOLD_READY;
        }
        return TacticalMode.MANEUVER;
    }

    /**
     * With a valid hidden target, a READY_TO_ATTACK gun gives ANTI_COVER_FIRE, and any other gun
     * state sends the mob to look for a firing position first.
     */
    private static TacticalMode selectExplosive(CombatContext context, CombatIntent intent,
                                                TacticalFacts facts) {
        if (shouldUseDefensiveCover(context, intent)) {
            return TacticalMode.DEFENSIVE_COVER;
        }
        if (canSeeTarget(context) && context.controller().hasAmmo()) {
            return TacticalMode.INDEPENDENT_FIRE;
        }
        if (context.targetValid() && context.controller().hasAmmo()) {
            return isReady(context) ? TacticalMode.ANTI_COVER_FIRE : TacticalMode.SEEK_FIRING_POSITION;
        }
        return TacticalMode.MANEUVER;
    }

    /**
     * If output is blocked while the target is visible, the shotgun still fires when close (see
     * isCloseOpportunity). A hidden target gives MANEUVER instead of seeking a position, and no
     * target at all gives HOLD_READY.
     */
    private static TacticalMode selectShotgun(CombatContext context, CombatIntent intent,
                                              TacticalFacts facts) {
        if (shouldUseDefensiveCover(context, intent)) {
            return TacticalMode.DEFENSIVE_COVER;
        }
        if (canSeeTarget(context)) {
            if (canUseOrdinaryOutput(intent, facts)) {
                return TacticalMode.ENGAGE;
            }
            return isCloseOpportunity(context, GunRole.SHOTGUN)
                    ? TacticalMode.OPPORTUNISTIC_FIRE
                    : TacticalMode.HOLD_READY;
        }
        if (context.targetValid() && context.controller().hasAmmo()) {
            return TacticalMode.MANEUVER;
        }
        return TacticalMode.HOLD_READY;
    }

    /**
     * Follows the same decision order as the shotgun; only the close-fire radius differs.
     */
    private static TacticalMode selectPistol(CombatContext context, CombatIntent intent,
                                             TacticalFacts facts) {
        if (shouldUseDefensiveCover(context, intent)) {
            return TacticalMode.DEFENSIVE_COVER;
        }
        if (canSeeTarget(context)) {
            if (canUseOrdinaryOutput(intent, facts)) {
                return TacticalMode.ENGAGE;
            }
            return isCloseOpportunity(context, GunRole.PISTOL)
                    ? TacticalMode.OPPORTUNISTIC_FIRE
                    : TacticalMode.HOLD_READY;
        }
        if (context.targetValid() && context.controller().hasAmmo()) {
            return TacticalMode.MANEUVER;
        }
        return TacticalMode.HOLD_READY;
    }

    /**
     * Mirrors the rifle but has no suppression branch and no limited-ammo distinction.
     */
    private static TacticalMode selectOther(CombatContext context, CombatIntent intent,
                                            TacticalFacts facts) {
        if (shouldUseDefensiveCover(context, intent)) {
            return TacticalMode.DEFENSIVE_COVER;
        }
        if (canSeeTarget(context)) {
            return canUseOrdinaryOutput(intent, facts) ? TacticalMode.ENGAGE : TacticalMode.HOLD_READY;
        }
        if (context.targetValid() && context.controller().hasAmmo()) {
            return TacticalMode.SEEK_FIRING_POSITION;
        }
        return TacticalMode.MANEUVER;
    }

    /**
     * True when out of ammo, charging, or reloading. It is also true when holding fire while the
     * target looks at the mob and defensive cover exists that is not on re-entry cooldown.
     */
    private static boolean shouldUseDefensiveCover(CombatContext context, CombatIntent intent) {
        return !context.controller().hasAmmo()
                || context.gunState() == GunAttackGoal.GunState.CHARGING
                || intent.action() == CombatAction.RELOAD
                || (intent.action() == CombatAction.HOLD_FIRE
                && context.targetLookingAtMob()
                && context.hasDefensiveCover()
                && !context.defensiveCoverReentryCoolingDown());
    }

    private static boolean canUseOrdinaryOutput(CombatIntent intent, TacticalFacts facts) {
        return intent.action() != CombatAction.HOLD_FIRE && facts.ordinaryOutputAllowed();
    }

    /**
     * A stunned mob is treated as not seeing its target even with line of sight.
     */
    private static boolean canSeeTarget(CombatContext context) {
        return context.targetValid() && context.hasLineOfSight() && !context.stunned();
    }

    private static boolean isReady(CombatContext context) {
        return context.gunState() == GunAttackGoal.GunState.READY_TO_ATTACK;
    }

    private static boolean isChargedOrReady(CombatContext context) {
        return context.gunState() == GunAttackGoal.GunState.CHARGED
                || context.gunState() == GunAttackGoal.GunState.READY_TO_ATTACK;
    }

    /**
     * Gives false unless the gun is READY_TO_ATTACK with ammo. Roles other than shotgun and pistol
     * get -1, and a non-positive attackRadius gives a non-positive limit, so both also end false.
     * Example: a shotgun with attackRadius 16 at distance 5 passes, since 5 <= 5.6.
     */
    private static boolean isCloseOpportunity(CombatContext context, GunRole role) {
        if (!isReady(context) || !context.controller().hasAmmo()) {
            return false;
        }
        double maxDistance = switch (role) {
            case SHOTGUN -> Math.min(SHOTGUN_OPPORTUNITY_MAX_DISTANCE,
                    context.attackRadius() * SHOTGUN_OPPORTUNITY_DISTANCE_RATIO);
            case PISTOL -> Math.min(PISTOL_OPPORTUNITY_MAX_DISTANCE,
                    context.attackRadius() * PISTOL_OPPORTUNITY_DISTANCE_RATIO);
            default -> -1.0D;
        };
        return maxDistance > 0.0D && context.distanceToTarget() <= maxDistance;
    }
}
