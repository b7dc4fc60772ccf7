/*
 * Writes one info log line describing a mob's tactical decision, but only when the
 * pillagers_gun.tacticsDebug system property is true when the class loads. trace formats context,
 * intent, facts, mode and controller ammo, printing "null" or false for absent parts. traceSampled
 * thins calls to about one per interval per mob before delegating to trace. The detail supplier is
 * called only when a line is actually logged.
 */
package com.zalretix.pillagers_gun.entity.goal.combat;

import com.zalretix.pillagers_gun.PillagersGunMod;
import com.zalretix.pillagers_gun.entity.goal.controller.GunController;

import java.util.function.Supplier;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.ItemStack;

public final class TacticalDebugLog {

    // Enabled with the JVM flag -Dpillagers_gun.tacticsDebug=true
    private static final boolean ENABLED =
            Boolean.getBoolean("pillagers_gun.tacticsDebug");

    private TacticalDebugLog() {
    }

    /**
     * Context-derived booleans print false when context is null, so a false there can also mean no
     * context was given.
     */
    public static void trace(String location, Mob mob, GunController controller,
                             @Nullable CombatContext context, @Nullable CombatIntent intent,
                             @Nullable TacticalFacts facts, @Nullable TacticalMode mode,
                             Supplier<String> detail) {
        if (!ENABLED) {
            return;
        }
        LivingEntity target = context == null ? null : context.target();
        PillagersGunMod.LOGGER.info(
                "[PG-Tactics] loc={} mobId={} uuid={} weapon={} role={} gunState={} intent={} mode={} targetId={} los={} targetLooking={} defensiveCover={} coverCooldown={} ammo={}/{} seeTime={} attackDelay={} dist={} attackRadius={} facts={} pos={} detail={}",
                location,
                mob.m_19879_(),
                mob.m_20148_(),
                weaponId(mob),
                controller.getRole(),
                context == null ? "null" : context.gunState(),
                intent == null ? "null" : intent.action(),
                mode,
                target == null ? "null" : target.m_19879_(),
                context != null && context.hasLineOfSight(),
                context != null && context.targetLookingAtMob(),
                context != null && context.hasDefensiveCover(),
                context != null && context.defensiveCoverReentryCoolingDown(),
                controller.getAmmoCount(),
                controller.getMaxAmmoCount(),
                context == null ? "null" : context.seeTime(),
                context == null ? "null" : context.attackDelay(),
                context == null ? "null" : formatDouble(context.distanceToTarget()),
                context == null ? "null" : formatDouble(context.attackRadius()),
                facts == null ? "null" : facts,
                mob.m_20183_(),
                detail.get());
    }

    public static void traceSampled(String location, Mob mob, GunController controller,
                                    @Nullable CombatContext context, @Nullable CombatIntent intent,
                                    @Nullable TacticalFacts facts, @Nullable TacticalMode mode,
                                    int intervalTicks, Supplier<String> detail) {
        if (!ENABLED) {
            return;
        }
        // Uses the context's game time when present, otherwise mob.m_9236_().m_46467_().
        long gameTime = context == null ? mob.m_9236_().m_46467_() : context.gameTime();
        if (shouldSample(mob, gameTime, intervalTicks)) {
            trace(location, mob, controller, context, intent, facts, mode, detail);
        }
    }

    /**
     * Prints x,y,z joined by commas, or "null".
     */
    public static String pos(@Nullable BlockPos pos) {
        return pos == null ? "null" : pos.m_123341_() + "," + pos.m_123342_() + "," + pos.m_123343_();
    }

    // Offsets by the entity id so sampled mobs don't all log on the same tick
    private static boolean shouldSample(Mob mob, long gameTime, int intervalTicks) {
        // Example: with interval 20 and offset 5, gameTime 100 gives floorMod(105, 20) = 5 and is
        // skipped, while 115 gives 0 and logs. floorMod keeps the result non-negative for negative
        // sums.
        return intervalTicks <= 1 || Math.floorMod(gameTime + mob.m_19879_(), intervalTicks) == 0;
    }

    private static String weaponId(Mob mob) {
        ItemStack stack = mob.m_21205_();
        if (stack.m_41619_()) {
            return "empty";
        }
        // A non-empty stack prints its item's key from BuiltInRegistries; when m_41619_ is true it
        // prints "empty".
        return BuiltInRegistries.f_257033_.m_7981_(stack.m_41720_()).toString();
    }

    private static String formatDouble(double value) {
        // Two decimals, so 5.6 prints as "5.60"; the default locale may use a comma separator.
        return String.format("%.2f", value);
    }
}
