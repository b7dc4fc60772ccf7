/*
 * Checks AllegianceUtil.isSameSide, AllegianceUtil.shouldProjectileIgnoreTarget and
 * Ammo.checkFriendlyFire, whose first argument is the target and second the shooter. The cases
 * cover mobs, teams, the friendly-fire tag config, targeting, vehicles, and recruits and guards
 * from the stub classes. Tests that need Recruits or Guard Villagers call boot with those mod ids.
 * They call boot() again without ids to check that the same entities lose their special treatment.
 */
package com.zalretix.pillagers_gun.util;

import static com.zalretix.pillagers_gun.TestWorld.*;
import static com.zalretix.pillagers_gun.config.CommonConfig.*;
import static com.zalretix.pillagers_gun.entity.projectile.Ammo.checkFriendlyFire;
import static com.zalretix.pillagers_gun.util.AllegianceUtil.*;
import static net.minecraft.world.entity.EntityType.*;
import static org.junit.jupiter.api.Assertions.*;
import com.talhanation.recruits.entities.AbstractRecruitEntity;
import java.util.List;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.scores.Team;
import org.junit.jupiter.api.*;
import tallestegg.guardvillagers.common.entities.Guard;

class AllegianceUtilTest {
    /**
     * AbstractRecruitEntity is abstract, so a concrete subclass is needed to build an entity type
     * for it.
     */
    static class Recruit extends AbstractRecruitEntity { Recruit(EntityType<Recruit> t, Level l) { super(t, l); } }
    static final EntityType<Recruit> RECRUIT = Builder.<Recruit>m_20704_(Recruit::new, MobCategory.MISC).m_20712_("recruit");
    static final EntityType<Guard> GUARD = Builder.<Guard>m_20704_(Guard::new, MobCategory.MISC).m_20712_("guard");
    final Level level = level();
    /**
     * Field initializers run on each new test instance before setUp, so level and player are
     * created before boot().
     */
    final Player player = new Player(level);

    @BeforeEach void setUp() { boot(); }

    <T extends Entity> T make(EntityType<T> type) { return type.m_20615_(level); }

    // Mobs: same type, raiders with vexes, a shared TAG_FRIENDLY_FIRE tag (unparsable entries skipped), same team.
    @Test void mobSides() {
        Mob pillager = make(f_20513_), vex = make(f_20491_), golem = make(f_20460_), villager = make(f_20492_);
        // Each pairing is checked in both orders, so the relation must hold both ways for pillager
        // and vex.
        assertTrue(isSameSide(golem, make(f_20460_)) && isSameSide(pillager, vex) && isSameSide(vex, pillager));
        assertFalse(isSameSide(pillager, golem) || isSameSide(vex, golem) || isSameSide(golem, villager));
        // The unparsable first entry must be skipped, not rejected, so the second tag can still
        // pair golem and villager.
        with(TAG_FRIENDLY_FIRE, List.of("Not a tag!", "pillagers_gun_test:village"), () -> assertTrue(isSameSide(golem, villager)));
        // Outside `with` the tag list no longer applies, so the same pair is no longer on one
        // side.
        assertFalse(isSameSide(golem, villager));
        Team team = new Team();
        golem.setTeam(team);
        villager.setTeam(team);
        assertTrue(isSameSide(villager, golem));
    }

    // A mob targeting a player is not its ally, though their team would pair them.
    @Test void mobTargetingPlayer() {
        Mob golem = make(f_20460_);
        Team team = new Team();
        golem.setTeam(team);
        player.setTeam(team);
        assertTrue(isSameSide(player, golem));
        // Once the golem targets the player, the shared team no longer counts, in either argument
        // order.
        golem.m_6710_(player);
        assertFalse(isSameSide(player, golem) || isSameSide(golem, player));
    }

    // Players: owned recruits/guards are allies (mods loaded), unowned only without STRICT_PLAYER_ALLIANCE; player shots never filtered.
    @Test void playerAllies() {
        boot("recruits", "guardvillagers");
        Recruit recruit = make(RECRUIT), stray = make(RECRUIT);
        Guard guard = make(GUARD), strayGuard = make(GUARD);
        // The stub decides ownership by comparing the owner field with the player's m_20148_
        // value.
        recruit.owner = player.m_20148_();
        guard.setOwnerId(player.m_20148_());
        // checkFriendlyFire(player, guard) is a guard's shot at its owner, which is spared.
        assertTrue(isSameSide(player, recruit) && isSameSide(guard, player) && checkFriendlyFire(player, guard));
        // checkFriendlyFire(recruit, player) is the player's own shot, which is never filtered,
        // even at an owned recruit.
        assertFalse(isSameSide(player, stray) || isSameSide(strayGuard, player) || checkFriendlyFire(recruit, player));
        // Without STRICT_PLAYER_ALLIANCE, unowned recruits and guards also count as the player's
        // allies.
        with(STRICT_PLAYER_ALLIANCE, false, () -> assertTrue(isSameSide(player, stray) && isSameSide(strayGuard, player)));
        boot();
        // The ownership is unchanged, but after boot() without the mod ids the owned pair is no
        // longer allied.
        assertFalse(isSameSide(player, recruit) || isSameSide(guard, player));
    }

    // Recruit and guard shots spare villagers and iron golems, only with their mod loaded; a pillager's do not.
    @Test void recruitAndGuardShots() {
        boot("recruits", "guardvillagers");
        Entity villager = make(f_20492_), golem = make(f_20460_);
        Recruit recruit = make(RECRUIT);
        Guard guard = make(GUARD);
        assertTrue(checkFriendlyFire(villager, recruit) && checkFriendlyFire(golem, recruit) && checkFriendlyFire(villager, guard) && checkFriendlyFire(golem, guard));
        // A pillager's shot at a villager is not spared, and neither is a recruit's shot at a
        // pillager.
        assertFalse(checkFriendlyFire(villager, make(f_20513_)) || checkFriendlyFire(make(f_20513_), recruit));
        boot();
        assertFalse(checkFriendlyFire(villager, recruit) || checkFriendlyFire(golem, guard));
    }

    // A vehicle carrying only the shooter's allies is passed through; an empty one, or one with a stranger aboard, is not.
    @Test void vehicles() {
        Entity shooter = make(f_20513_), mount = make(f_20460_);
        // An empty mount is a normal target for the pillager's shot.
        assertFalse(shouldProjectileIgnoreTarget(mount, shooter));
        make(f_20513_).m_7998_(mount, true);
        // With only an ally (another pillager) aboard, the shot passes through the mount.
        assertTrue(shouldProjectileIgnoreTarget(mount, shooter));
        make(f_20492_).m_7998_(mount, true);
        // One villager aboard beside the pillager is enough to make the mount a target again.
        assertFalse(shouldProjectileIgnoreTarget(mount, shooter));
    }
}
