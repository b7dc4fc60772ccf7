/*
 * Decides whether two entities count as allies, mainly so projectiles can pass through them.
 * isSameSide works through a fixed chain. Null fails and identity passes. Open hostility toward a
 * player then rules the pair out before any alliance test. Next come same type, team, shared
 * config tags and raider/vex pairs. Last come the optional guardvillagers and recruits hooks,
 * which apply only when those mods are loaded. shouldProjectileIgnoreTarget adds riding
 * relationships and vehicles whose passengers are all allies. The friendly-fire tag strings from
 * config are parsed lazily and kept in static fields until the config list changes.
 */
package com.zalretix.pillagers_gun.util;

import com.zalretix.pillagers_gun.compat.guardvillagers.GuardUseGun;
import com.zalretix.pillagers_gun.compat.recruits.RecruitUseGun;
import com.zalretix.pillagers_gun.config.CommonConfig;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.NeutralMob;
import net.minecraft.world.entity.monster.Vex;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.raid.Raider;
import net.minecraftforge.fml.ModList;

public final class AllegianceUtil {
    /**
     * Holds the config list last parsed into friendlyTags. Both start empty, so an empty config
     * never triggers a parse and a non-empty one parses on first use.
     */
    private static List<? extends String> cachedConfigTags = List.of();
    private static List<TagKey<EntityType<?>>> friendlyTags = List.of();

    private AllegianceUtil() {
    }

    public static boolean isSameSide(@Nullable Entity first, @Nullable Entity second) {
        if (first == null || second == null) {
            return false;
        }
        if (first == second) {
            return true;
        }

        // If both entities are players, the first becomes the player and the second the companion.
        // With no player, companion falls back to first.
        Player player = first instanceof Player firstPlayer ? firstPlayer : second instanceof Player secondPlayer ? secondPlayer : null;
        Entity companion = player == first ? second : first;
        // A mob whose target is the player, or a neutral mob angry at the player, counts
        // as hostile. This has to run before the type, team and tag checks, which would otherwise
        // pair them as allies.
        if (player != null && companion instanceof Mob mob && (mob.m_5448_() == player || (mob instanceof NeutralMob neutralMob && neutralMob.m_21674_(player)))) {
            return false;
        }
        // m_7307_ is tested in both directions because each entity answers for itself and the two
        // answers can differ. Example: two entities of the same type return true here.
        if (first.m_6095_() == second.m_6095_()
                || first.m_7307_(second) || second.m_7307_(first)
                || sharesFriendlyTag(first, second)) {
            return true;
        }
        // Raiders ally with raiders and with vexes in either order. Two vexes are already covered
        // by the same-type test above.
        if (first instanceof Raider && (second instanceof Raider || second instanceof Vex) ||
                second instanceof Raider && first instanceof Vex) {
            return true;
        }

        // For a pair involving a player that reached this point, only the compat hooks can make
        // them allies. If neither mod is loaded, the result is false.
        if (player != null) {
            boolean strict = CommonConfig.STRICT_PLAYER_ALLIANCE.get();
            return ModList.get().isLoaded("guardvillagers") && GuardUseGun.isPlayerAlly(companion, player, strict)
                    || ModList.get().isLoaded("recruits") && RecruitUseGun.isPlayerAlly(companion, player, strict);
        }

        // Each compat check is called with the arguments both ways round, so it does not matter
        // which entity came first.
        return ModList.get().isLoaded("guardvillagers") && (GuardUseGun.checkFriendlyFire(second, first) || GuardUseGun.checkFriendlyFire(first, second))
                || ModList.get().isLoaded("recruits") && (RecruitUseGun.checkFriendlyFire(second, first) || RecruitUseGun.checkFriendlyFire(first, second));
    }

    /**
     * A projectile passes through the shooter itself, its vehicle, anything with the same
     * root vehicle, an ally, or a vehicle that carries only allies.
     */
    public static boolean shouldProjectileIgnoreTarget(Entity target, Entity shooter) {
        if (target == shooter
                || target == shooter.m_20202_()
                || target.m_20201_() == shooter.m_20201_()) {
            return true;
        }
        if (isSameSide(shooter, target)) {
            return true;
        }

        // This also checks the target's root vehicle. An entity carried on a mount that holds only
        // allies is then skipped too.
        Entity targetRoot = target.m_20201_();
        return hasOnlyFriendlyPassengers(shooter, target)
                || targetRoot != target && hasOnlyFriendlyPassengers(shooter, targetRoot);
    }

    private static boolean hasOnlyFriendlyPassengers(Entity shooter, Entity vehicle) {
        List<Entity> passengers = vehicle.m_20197_();
        // A vehicle with no passengers returns false, so empty vehicles stay hittable. A single
        // non-allied passenger also makes the vehicle hittable.
        if (passengers.isEmpty()) {
            return false;
        }
        for (Entity passenger : passengers) {
            if (!isSameSide(shooter, passenger)) {
                return false;
            }
        }
        return true;
    }

    private static boolean sharesFriendlyTag(Entity first, Entity second) {
        List<? extends String> configTags = CommonConfig.TAG_FRIENDLY_FIRE.get();
        // Re-parsing happens only when the config list differs by equals from the cached copy, so
        // an unchanged config costs one comparison per call.
        if (!configTags.equals(cachedConfigTags)) {
            List<TagKey<EntityType<?>>> parsed = new ArrayList<>();
            for (String rawTag : configTags) {
                ResourceLocation tagLocation = ResourceLocation.m_135820_(rawTag);
                // Strings that fail to parse come back as null and are skipped without any error.
                if (tagLocation != null) {
                    parsed.add(TagKey.m_203882_(Registries.f_256939_, tagLocation));
                }
            }
            friendlyTags = List.copyOf(parsed);
            // The cached copy is immutable, so later edits to the config list show up as a
            // mismatch on the next comparison.
            cachedConfigTags = List.copyOf(configTags);
        }

        for (TagKey<EntityType<?>> tag : friendlyTags) {
            // Both entity types must belong to the same tag. Membership in two different listed
            // tags does not count.
            if (first.m_6095_().m_204039_(tag) && second.m_6095_().m_204039_(tag)) {
                return true;
            }
        }
        return false;
    }
}
