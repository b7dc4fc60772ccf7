/*
 * Tests the combat decision layer in two ways. World tests tick real pillagers against a golem on
 * a stone floor and check rounds, position and sight. Table tests build a CombatContext from a
 * flag string and ask RoleTactics or SoloCombatDirector for a mode or action. Gun controllers in
 * the table tests are dynamic proxies, so no gun item is involved, and cover helpers from
 * OpportunisticCoverFinder are checked against hand-placed walls.
 */
package com.zalretix.pillagers_gun.entity.goal.combat;

import static com.zalretix.pillagers_gun.TestWorld.*;
import static com.zalretix.pillagers_gun.entity.goal.GunAttackGoal.GunState.*;
import static com.zalretix.pillagers_gun.entity.goal.combat.CombatAction.*;
import static com.zalretix.pillagers_gun.entity.goal.combat.OpportunisticCoverFinder.*;
import static com.zalretix.pillagers_gun.entity.goal.combat.TacticalMode.*;
import static com.zalretix.pillagers_gun.entity.goal.controller.GunRole.*;
import static net.minecraft.world.entity.EntityType.*;
import static org.junit.jupiter.api.Assertions.*;

import com.zalretix.pillagers_gun.entity.goal.GunAttackGoal.GunState;
import com.zalretix.pillagers_gun.entity.goal.controller.*;
import com.zalretix.pillagers_gun.init.PillagersGunItems;
import com.zalretix.pillagers_gun.item.gun.GunItem;
import java.lang.reflect.Proxy;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.monster.Pillager;
import net.minecraft.world.level.Level;
import org.junit.jupiter.api.*;

class TacticsTest {
    /**
     * Shared proxies: AMMO reports ammo and EMPTY none; both answer false to every other boolean
     * method.
     */
    static final GunController AMMO = gun(true, false), EMPTY = gun(false, false);
    Level l;

    @BeforeEach void setUp() { boot(); l = level(); }

    /**
     * hasAmmo returns ammo and every other method returns limited, so only boolean-returning
     * methods can be called on the proxy.
     */
    static GunController gun(boolean ammo, boolean limited) {
        return (GunController) Proxy.newProxyInstance(GunController.class.getClassLoader(), new Class<?>[] {GunController.class},
                (p, m, a) -> m.getName().equals("hasAmmo") ? ammo : limited);
    }

    // Flags: los look cover cool stun delay; side = target-side obstruction.
    static CombatContext ctx(GunState s, String f, double d, double r, GunController g) {
        // Flags are found with contains, so their order does not matter; delay puts 5 in its slot
        // and no delay puts 0, while d and r fill the distance and radius.
        return new CombatContext(null, s, f.contains("los"), f.contains("look"), f.contains("cover"), f.contains("cool"), 0,
                f.contains("delay") ? 5 : 0, d, r, 0, g, true, f.contains("stun"));
    }

    static void is(TacticalMode m, GunRole r, CombatAction a, GunState s, String f, double d, double rad, GunController g) {
        // Only the last fact can be true, set by the side flag; the action is wrapped in a fresh
        // CombatIntent.
        assertEquals(m, RoleTactics.forRole(r).select(ctx(s, f, d, rad, g), new CombatIntent(a), new TacticalFacts(false, false, false, false, false, f.contains("side"))));
    }

    static void is(TacticalMode m, GunRole r, CombatAction a, GunState s, String f, GunController g) { is(m, r, a, s, f, 10, 24, g); }

    static int rounds(Pillager p) { return GunItem.getCurrentAmmoCount(p.m_21205_()); }

    // A reloading rifleman takes cover by a wall; once the target hides behind a wall near it, it fires at the last seen spot.
    @Test void rifleTakesCoverThenSuppresses() {
        fill(l, 2, 4, 1, 2, 1, 1);
        Pillager p = arm(spawn(l, f_20513_, 0.5, 0.5), PillagersGunItems.ASSAULT_RIFLE);
        Mob t = spawn(l, f_20460_, 0.5, 12.5);
        p.m_6710_(t);
        tick(l, 40);
        // The rifle's charge takes 50 ticks, so after 40 it has no rounds yet; that reloading
        // state is what sends it to cover.
        assertEquals(0, rounds(p));
        assertNotEquals(new BlockPos(0, 1, 0), p.m_20183_());
        assertTrue(isValidCover(p, t, p.m_20183_()));
        tick(l, 20);
        // A wall at z 10, from x -3 to 3 and three high, stands 2.5 blocks in front of the golem
        // at z 12.5.
        fill(l, -3, 3, 1, 3, 10, 10);
        int shots = 0;
        for (int i = 0; i < 40; i++) {
            int r = rounds(p);
            l.tick();
            // Counts only rounds spent while the sight check on the golem is false.
            if (rounds(p) < r && !p.m_21574_().m_148306_(t)) shots++;
        }
        assertTrue(shots > 3);
    }

    // Unseen target, no cover: both reload in place, then the shotgun closes in, the sniper takes a firing spot near.
    @Test void unseenTargetShotgunWalksSniperSeeksSpot() {
        // A column at x 0, z 6, three high, lies on the straight line from both pillagers at x 0.5
        // to the golem at x 0.5, z 12.5.
        fill(l, 0, 0, 1, 3, 6, 6);
        Pillager s = arm(spawn(l, f_20513_, 0.5, -3.5), PillagersGunItems.SHOTGUN), n = arm(spawn(l, f_20513_, 0.5, 0.5), PillagersGunItems.SNIPERS_RIFLE);
        Mob t = spawn(l, f_20460_, 0.5, 12.5);
        s.m_6710_(t);
        n.m_6710_(t);
        var s0 = s.m_20182_(); var n0 = n.m_20182_();
        // 58 ticks is just under the 60-tick charge of both the shotgun and the sniper rifle, so
        // both are still reloading and must not have moved.
        tick(l, 58);
        assertEquals(s0, s.m_20182_());
        assertEquals(n0, n.m_20182_());
        assertFalse(GunItem.isCharged(n.m_21205_()));
        tick(l, 40);
        assertTrue(s.m_20270_(t) < 8);
        assertTrue(n.m_20182_().m_82554_(n0) < 3 && n.m_21574_().m_148306_(t));
    }

    // Cover forced by no ammo, CHARGING, RELOAD; HOLD_FIRE only when looked at, with cover, not cooling down.
    @Test void defensiveCoverRules() {
        for (GunRole r : GunRole.values()) {
            is(DEFENSIVE_COVER, r, CONTINUE, READY_TO_ATTACK, "los", EMPTY);
            is(DEFENSIVE_COVER, r, CONTINUE, CHARGING, "los", AMMO);
            is(DEFENSIVE_COVER, r, RELOAD, READY_TO_ATTACK, "los", AMMO);
        }
        is(DEFENSIVE_COVER, RIFLE, HOLD_FIRE, CHARGED, "los look cover", AMMO);
        // Removing look or cover, or adding cool, turns the same CHARGED hold into HOLD_READY.
        for (String f : List.of("los cover", "los look", "los look cover cool")) is(HOLD_READY, RIFLE, HOLD_FIRE, CHARGED, f, AMMO);
    }

    // Without sight (stunned counts as blind): rifle suppression, explosive and sniper readiness, shotgun closing in.
    @Test void hiddenTargetRules() {
        is(SUPPRESS_OBSTRUCTED, RIFLE, CONTINUE, READY_TO_ATTACK, "side", AMMO);
        is(SEEK_FIRING_POSITION, RIFLE, CONTINUE, READY_TO_ATTACK, "", AMMO);
        // The same case with every other proxy method answering true gives SEEK_FIRING_POSITION
        // instead.
        is(SEEK_FIRING_POSITION, RIFLE, CONTINUE, READY_TO_ATTACK, "side", gun(true, true));
        is(ENGAGE, RIFLE, CONTINUE, READY_TO_ATTACK, "los", AMMO);
        is(SEEK_FIRING_POSITION, RIFLE, CONTINUE, READY_TO_ATTACK, "los stun", AMMO);
        // The explosive role turns on gun state: READY_TO_ATTACK fires at cover and CHARGED seeks
        // a position; the sniper holds while UNCHARGED.
        is(ANTI_COVER_FIRE, EXPLOSIVE, CONTINUE, READY_TO_ATTACK, "", AMMO);
        is(SEEK_FIRING_POSITION, EXPLOSIVE, CONTINUE, CHARGED, "", AMMO);
        is(HOLD_READY, SNIPER, CONTINUE, UNCHARGED, "", AMMO);
        is(SEEK_FIRING_POSITION, SNIPER, CONTINUE, CHARGED, "", AMMO);
        is(MANEUVER, SHOTGUN, CONTINUE, CHARGED, "", AMMO);
    }

    // Fire held: a ready shotgun/pistol fires within radius*ratio, capped (shotgun 16 -> 5.6, 30 -> 8).
    @Test void closeOpportunityWindow() {
        // Shotgun window: 5.6 of radius 16 fires and 5.7 does not, a ratio of 0.35. At radius 30
        // that would be 10.5, so the cap of 8 decides, and 8 fires while 8.1 does not.
        is(OPPORTUNISTIC_FIRE, SHOTGUN, HOLD_FIRE, READY_TO_ATTACK, "los", 5.6, 16, AMMO);
        is(HOLD_READY, SHOTGUN, HOLD_FIRE, READY_TO_ATTACK, "los", 5.7, 16, AMMO);
        is(OPPORTUNISTIC_FIRE, SHOTGUN, HOLD_FIRE, READY_TO_ATTACK, "los", 8, 30, AMMO);
        is(HOLD_READY, SHOTGUN, HOLD_FIRE, READY_TO_ATTACK, "los", 8.1, 30, AMMO);
        // The pistol still fires at 7.2 of 16, a window of at least 0.45 of the radius.
        is(OPPORTUNISTIC_FIRE, PISTOL, HOLD_FIRE, READY_TO_ATTACK, "los", 7.2, 16, AMMO);
        // Though 2 blocks is inside the window, a CHARGED shotgun still holds.
        is(HOLD_READY, SHOTGUN, HOLD_FIRE, CHARGED, "los", 2, 16, AMMO);
    }

    // SoloCombatDirector: RELOAD when empty, HOLD_FIRE while charged with delay left, else CONTINUE.
    @Test void soloDirector() {
        SoloCombatDirector d = new SoloCombatDirector();
        assertEquals(RELOAD, d.selectIntent(ctx(READY_TO_ATTACK, "", 10, 24, EMPTY)).action());
        assertEquals(HOLD_FIRE, d.selectIntent(ctx(CHARGED, "delay", 10, 24, AMMO)).action());
        assertEquals(CONTINUE, d.selectIntent(ctx(CHARGED, "", 10, 24, AMMO)).action());
        // Delay 5 changes the answer in the CHARGED case above but not with READY_TO_ATTACK.
        assertEquals(CONTINUE, d.selectIntent(ctx(READY_TO_ATTACK, "delay", 10, 24, AMMO)).action());
    }

    // Eyes-hiding cover beats nearer chest-only; obstruction near target only; an occupied firing spot costs 3.
    @Test void coverAndFiringSpots() {
        fill(l, -4, -1, 1, 2, 1, 1);
        // A low wall from x -4 to -1, two high, and a tall wall from x 2 to 5, three high, both
        // stand at z 1; the golem is then lifted to y 7.
        fill(l, 2, 5, 1, 3, 1, 1);
        Pillager p = spawn(l, f_20513_, 0.5, 0.5);
        Mob t = spawn(l, f_20460_, 0.5, 6.5);
        t.m_6034_(0.5, 7, 6.5);
        BlockPos full = findCover(p, t, RIFLE, 24, null, null);
        assertTrue(isValidCover(p, t, new BlockPos(-1, 1, 0)));
        // (-1,1,0) beside the low wall is valid cover, yet findCover must return (2,1,0) by the
        // tall wall, though it is farther from the pillager at x 0.5.
        assertEquals(new BlockPos(2, 1, 0), full);
        var e = p.m_146892_().m_82520_(0, 0, 20);
        fill(l, -1, 1, 1, 3, 18, 18);
        // e is the pillager's eye moved to z 20.5; a wall at z 18, 2.5 blocks short of it, counts
        // as target-side.
        assertTrue(isTargetSideObstruction(p, t, e, null));
        fill(l, 0, 0, 1, 3, 10, 10);
        // Once a second wall at z 10 also crosses the line, the result turns false.
        assertFalse(isTargetSideObstruction(p, t, e, null));
        fill(l, 0, 0, 1, 3, 2, 2);
        // With e moved back to z 5.5, the wall at z 2 near the pillager does not count.
        assertFalse(isTargetSideObstruction(p, t, e.m_82520_(0, 0, -15), null));
        spawn(l, f_20513_, 1.5, 3.5);
        List<Mob> near = nearbyFiringMobs(p, full);
        BlockPos b = new BlockPos(1, 1, 3);
        // A second pillager at (1.5, 3.5) stands next to spot (1,1,3); listing it as nearby must
        // lower the tie score by exactly 3 against an empty list.
        assertEquals(scoreFiringPositionTie(p, t, RIFLE, 24, full, b, null, List.of()) - 3, scoreFiringPositionTie(p, t, RIFLE, 24, full, b, null, near), 1e-9);
    }
}
