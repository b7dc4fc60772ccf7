/*
 * Mob goal that fights its current target with a gun. Each tick it tracks sight of the target and
 * advances a four-state reload-and-aim cycle on a GunController. It packs the result into a
 * CombatContext, gets an intent from SoloCombatDirector and a TacticalMode for the gun's role,
 * then moves, hides or fires. The controller is built on start, rebuilt while invalid, and swapped
 * for the empty one on stop, which also clears the cycle, cover and firing spots.
 */
package com.zalretix.pillagers_gun.entity.goal;

import com.zalretix.pillagers_gun.api.IMob;
import com.zalretix.pillagers_gun.compat.vindicatorsrumble.VindicatorsRumbleCompat;
import com.zalretix.pillagers_gun.entity.goal.combat.*;
import com.zalretix.pillagers_gun.entity.goal.controller.*;

import java.util.EnumSet;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.fml.ModList;

// Fights the target with the main-hand gun; RoleTactics picks the mode each tick.
public class GunAttackGoal extends Goal {
    /**
     * Leaving DEFENSIVE_COVER at game time 1000 makes the context report a re-entry cooldown until
     * 1040.
     */
    private static final int COVER_REENTRY_COOLDOWN_TICKS = 40;
    private final Mob mob;
    private final double speed;
    private final float attackRadius;
    private final CombatDirector director = new SoloCombatDirector();
    /**
     * The first canUse goes through controller(), which replaces this because the empty controller
     * is never valid.
     */
    private GunController controller = EmptyGunController.INSTANCE;
    private GunState gunState = GunState.UNCHARGED;
    /**
     * Ticks left in CHARGED before aiming; set by charging, reloading and shot cooldowns.
     */
    private int attackDelay;
    /**
     * The goal's copy of loaded rounds, refreshed on charging and from each shot result and passed
     * into the next shot.
     */
    private int ammoCount;
    private int seeTime;
    /**
     * Target eyes at the last tick of sight; kept while sight is lost, and null for a target not
     * yet seen.
     */
    @Nullable private Vec3 lastSeenPosition;
    @Nullable private LivingEntity seenTarget;
    /**
     * Kept between ticks and searched again only when the context says it no longer hides the mob.
     */
    @Nullable private BlockPos coverPos;
    @Nullable private BlockPos firingPos;
    @Nullable private TacticalMode lastMode;
    private long coverReentryEnd;

    public GunAttackGoal(Mob mob, double speed, float attackRadius) {
        this.mob = mob;
        this.speed = speed;
        this.attackRadius = attackRadius;
        // Claims movement and head control, so goals in the same selector that claim either cannot
        // run alongside.
        m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    // Hit by a bullet (Ammo writes the mark) and still in its hurt time.
    public static boolean isStunned(LivingEntity entity) {
        return entity.getPersistentData().m_128471_("ShootByGun") && entity.f_20916_ > 0;
    }

    @Override
    public boolean m_8036_() {
        return canAttack(false);
    }

    @Override
    public boolean m_8045_() {
        // CHARGING keeps the goal so a started reload can finish.
        return canAttack(gunState == GunState.CHARGING);
    }

    /**
     * An empty gun that cannot reload cannot start the goal, but if it is already CHARGING the
     * goal keeps running until the reload finishes.
     */
    private boolean canAttack(boolean charging) {
        LivingEntity target = mob.m_5448_();
        if (target == null || !target.m_6084_()) {
            return false;
        }
        // The mod check comes first, so the vindicators_rumble classes load only with that mod.
        if (ModList.get().isLoaded("vindicators_rumble") && !VindicatorsRumbleCompat.canUseGunAttack(mob)) {
            return false;
        }
        GunController gunController = controller();
        return gunController.isValid() && (gunController.hasAmmo() || gunController.canReload() || charging);
    }

    @Override
    public void m_8056_() {
        controller = GunControllerFactory.create(mob);
        // Reset runs before start, so the new controller begins from UNCHARGED with no delay or
        // ammo copy.
        reset();
        controller.start();
        mob.m_21573_().m_26573_();
    }

    @Override
    public void m_8041_() {
        super.m_8041_();
        mob.m_21561_(false);
        reset();
        controller.stop();
        controller = EmptyGunController.INSTANCE;
        mob.m_21573_().m_26573_();
        if (mob instanceof IMob iMob) {
            iMob.setPillagersGun$targetLastPositon(null);
        }
        lastSeenPosition = null;
        coverPos = null;
        firingPos = null;
        lastMode = null;
    }

    private void reset() {
        gunState = GunState.UNCHARGED;
        attackDelay = 0;
        ammoCount = 0;
        seeTime = 0;
    }

    @Override
    public boolean m_183429_() {
        return true;
    }

    @Override
    public void m_8037_() {
        LivingEntity target = mob.m_5448_();
        GunController gun = controller();
        if (target == null || !gun.isValid()) {
            return;
        }
        // seeTime as in vanilla's crossbow goal: restarts when sight changes, counts up or down.
        boolean canSee = mob.m_21574_().m_148306_(target);
        // Example: seeTime 5 when sight is lost resets to 0 and then steps to -1; seeTime 0
        // without sight skips the reset and also goes to -1.
        if (canSee != seeTime > 0) {
            seeTime = 0;
        }
        seeTime += canSee ? 1 : -1;
        // A new target is not fought at the old one's last seen spot.
        if (canSee || target != seenTarget) {
            seenTarget = target;
            lastSeenPosition = canSee ? target.m_146892_() : null;
            if (mob instanceof IMob iMob) {
                iMob.setPillagersGun$targetLastPositon(lastSeenPosition);
            }
        }
        mob.m_21561_(true);
        // A blocked gun drops to UNCHARGED and only watches the target: no move and no shot this
        // tick.
        if (gun.isAttackBlocked()) {
            gunState = GunState.UNCHARGED;
            GunAimUtil.lookAt(mob, target.m_146892_());
            return;
        }
        boolean stunned = isStunned(mob);
        // Runs before the context is built so the context sees this tick's gun state and delay.
        boolean mayFire = tickGun(gun, target, stunned);

        long gameTime = mob.m_9236_().m_46467_();
        Vec3 targetToMob = mob.m_146892_().m_82546_(target.m_146892_());
        // Measures the angle between the target's view and the line from its eyes to the mob;
        // under 30 counts as looking at the mob.
        boolean targetLooking = GunAimUtil.vectorDegreeCalculate(target.m_20252_(1.0F), targetToMob) < 30.0D;
        CombatContext context = new CombatContext(target, gunState, canSee, targetLooking,
                OpportunisticCoverFinder.isValidCover(mob, target, coverPos), gameTime < coverReentryEnd, seeTime, attackDelay,
                mob.m_20270_(target), attackRadius, gameTime, gun, target.m_6084_(), stunned);
        CombatIntent intent = director.selectIntent(context);
        // Only the obstruction fact is computed here; the other five are always false from this
        // goal.
        TacticalFacts facts = new TacticalFacts(false, false, false, false, false,
                OpportunisticCoverFinder.isTargetSideObstruction(mob, target, lastSeenPosition, coverPos));
        TacticalMode mode = RoleTactics.forRole(gun.getRole()).select(context, intent, facts);
        TacticalDebugLog.traceSampled("GunAttackGoal.tick", mob, gun, context, intent, facts, mode, 20,
                () -> "cover=" + TacticalDebugLog.pos(coverPos) + " firing=" + TacticalDebugLog.pos(firingPos));
        if (lastMode == TacticalMode.DEFENSIVE_COVER && mode != TacticalMode.DEFENSIVE_COVER) {
            coverReentryEnd = gameTime + COVER_REENTRY_COOLDOWN_TICKS;
        }
        lastMode = mode;

        switch (mode) {
            case DEFENSIVE_COVER -> takeCover(target, gun.getRole(), context.hasDefensiveCover());
            case SEEK_FIRING_POSITION -> seekFiringPosition(target, gun.getRole());
            case MANEUVER -> mob.m_21573_().m_5624_(target, speed);
            case HOLD_READY -> {
                mob.m_21573_().m_26573_();
                GunAimUtil.lookAt(mob, target.m_146892_());
            }
            case SUPPRESS_OBSTRUCTED, ANTI_COVER_FIRE -> {
                approach(target, context.distanceToTarget());
                // Obstructed modes shoot at a spot through shootAt, using the current eyes if the
                // target was never seen.
                fire(lastSeenPosition != null ? lastSeenPosition : target.m_146892_(), null, stunned, mayFire);
            }
            case ENGAGE, INDEPENDENT_FIRE, OPPORTUNISTIC_FIRE -> {
                approach(target, context.distanceToTarget());
                fire(target.m_146892_(), target, stunned, mayFire);
            }
        }
    }

    // RecruitGunStrategicFireGoal's state machine; true when the gun was ready as the tick began.
    private boolean tickGun(GunController gun, LivingEntity target, boolean stunned) {
        // Ammo found without reloading goes straight to CHARGED, and the switch below counts the
        // delay down once in the same call. A delay of 1 therefore becomes READY_TO_ATTACK now,
        // though true is returned only from the next call.
        if (gunState == GunState.UNCHARGED && gun.hasAmmo()) {
            gunState = GunState.CHARGED;
            attackDelay = gun.getReadyDelayAfterAmmoFound();
            ammoCount = gun.getAmmoCount();
        }
        // Losing ammo while charged falls back so the switch can start a reload in this same call.
        if (gunState == GunState.CHARGED && !gun.hasAmmo()) {
            gunState = GunState.UNCHARGED;
        }
        switch (gunState) {
            case UNCHARGED -> {
                if (gun.canReload() && !stunned) {
                    gun.startReload();
                    gunState = GunState.CHARGING;
                }
            }
            case CHARGING -> {
                GunReloadResult reloadResult = gun.tickReloading();
                // FAILED falls back so a later call can retry; any other result stays in CHARGING.
                if (reloadResult == GunReloadResult.FAILED) {
                    gunState = GunState.UNCHARGED;
                } else if (reloadResult == GunReloadResult.RELOADED) {
                    gunState = GunState.CHARGED;
                    attackDelay = gun.getReadyDelayAfterReload();
                    ammoCount = gun.getAmmoCount();
                }
            }
            case CHARGED -> {
                --attackDelay;
                if (attackDelay <= 0) {
                    gun.startAiming(target.m_146892_());
                    gunState = GunState.READY_TO_ATTACK;
                    attackDelay = 0;
                }
            }
            case READY_TO_ATTACK -> {
                return true;
            }
        }
        return false;
    }

    // A null target fires at the position instead of at the entity.
    private void fire(Vec3 aim, @Nullable LivingEntity target, boolean stunned, boolean mayFire) {
        GunAimUtil.lookAt(mob, aim);
        // Fires only when the cycle allows it and the mob faces the aim within isLookingAt's 10.0
        // tolerance; a stunned mob skips the facing check.
        if (!mayFire || !(stunned || GunAimUtil.isLookingAt(mob, aim, 10.0D))) {
            return;
        }
        GunShotResult shotResult = target != null
                ? controller.shoot(target, stunned, lastSeenPosition, ammoCount)
                : controller.shootAt(aim, stunned, lastSeenPosition, ammoCount);
        ammoCount = shotResult.getAmmoCount();
        // Depleted restarts the cycle for a reload, and a cooldown returns to CHARGED to count
        // down again. Otherwise the state stays READY_TO_ATTACK and may fire next tick.
        if (shotResult.isDepleted()) {
            gunState = GunState.UNCHARGED;
        } else if (shotResult.shouldCooldown()) {
            gunState = GunState.CHARGED;
            attackDelay = shotResult.getCooldownTicks();
        }
    }

    private void approach(LivingEntity target, double distance) {
        // With a radius of 24, a target 30 blocks away is chased and one 20 blocks away is shot
        // from a standstill.
        if (distance > attackRadius) {
            mob.m_21573_().m_5624_(target, speed);
        } else {
            mob.m_21573_().m_26573_();
        }
    }

    // hasCover: the context's isValidCover answer for coverPos, this tick.
    private void takeCover(LivingEntity target, GunRole role, boolean hasCover) {
        if (!hasCover) {
            // The spot that stopped hiding the mob is searched around but not taken again.
            coverPos = OpportunisticCoverFinder.findCover(mob, target, role, attackRadius, coverPos, coverPos);
        }
        if (coverPos != null) {
            walkTo(coverPos);
        } else {
            mob.m_21573_().m_26573_();
        }
        GunAimUtil.lookAt(mob, target.m_146892_());
    }

    private void seekFiringPosition(LivingEntity target, GunRole role) {
        // The search centres on the cover spot if one is held, else on the mob's own block.
        BlockPos base = coverPos != null ? coverPos : mob.m_20183_();
        // A firing spot that is still valid is kept, so candidates are scored only when it fails.
        if (!OpportunisticCoverFinder.isValidFiringPosition(mob, target, firingPos, base)) {
            List<BlockPos> candidates = OpportunisticCoverFinder.findFiringPositionCandidates(mob, target, base, firingPos, firingPos);
            List<Mob> nearbyMobs = OpportunisticCoverFinder.nearbyFiringMobs(mob, base);
            BlockPos best = null;
            double bestScore = Double.NEGATIVE_INFINITY;
            for (BlockPos candidate : candidates) {
                double score = OpportunisticCoverFinder.scoreFiringPositionTie(mob, target, role, attackRadius, base, candidate, firingPos, nearbyMobs);
                // Strict comparison keeps the first of tied candidates; an empty list leaves null,
                // and the mob walks at the target.
                if (score > bestScore) {
                    bestScore = score;
                    best = candidate;
                }
            }
            firingPos = best;
        }
        if (firingPos != null) {
            walkTo(firingPos);
        } else {
            mob.m_21573_().m_5624_(target, speed);
        }
    }

    // To the block's centre: its edge can still be in the target's sight.
    private void walkTo(BlockPos pos) {
        mob.m_21573_().m_26519_(pos.m_123341_() + 0.5D, pos.m_123342_(), pos.m_123343_() + 0.5D, speed);
    }

    private GunController controller() {
        // Rebuilt whenever the current one reports invalid, as in the recruit goal.
        if (!controller.isValid()) {
            // The factory returns the shared empty controller for a mob without a GunItem, so this
            // check repeats each call until a gun is held.
            controller = GunControllerFactory.create(mob);
        }
        return controller;
    }

    /**
     * Usual order: UNCHARGED, CHARGING, CHARGED while the delay runs, and READY_TO_ATTACK until a
     * shot ends it.
     */
    public enum GunState {
        UNCHARGED,
        CHARGING,
        CHARGED,
        READY_TO_ATTACK
    }
}
