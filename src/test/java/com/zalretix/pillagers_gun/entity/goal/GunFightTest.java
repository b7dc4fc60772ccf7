/*
 * Drives the gun AI and controller for a pillager against an iron golem 12 blocks along z, in a
 * fresh level per test. The tests cover a full magazine cycle under the goal, semi-auto step math
 * and pistol pacing, projectiles per shot and depletion, spread from GunInaccuracyEvent listeners
 * versus stun, and the last seen position written through IMob.
 */
package com.zalretix.pillagers_gun.entity.goal;

import static com.zalretix.pillagers_gun.TestWorld.*;
import static com.zalretix.pillagers_gun.entity.goal.controller.DynamicFireRate.*;
import static com.zalretix.pillagers_gun.init.PillagersGunItems.*;
import static org.junit.jupiter.api.Assertions.*;

import com.zalretix.pillagers_gun.api.IMob;
import com.zalretix.pillagers_gun.entity.goal.controller.*;
import com.zalretix.pillagers_gun.entity.projectile.*;
import com.zalretix.pillagers_gun.event.*;
import com.zalretix.pillagers_gun.item.gun.GunItem;
import java.util.List;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.animal.IronGolem;
import net.minecraft.world.entity.monster.Pillager;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.*;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.registries.RegistryObject;
import org.junit.jupiter.api.*;

public class GunFightTest {
    Level level;
    Pillager p;
    IronGolem golem;

    @BeforeEach void setUp() {
        boot();
        level = level();
        p = spawn(level, EntityType.f_20513_, 0, 0);
        golem = spawn(level, EntityType.f_20460_, 0, 12);
    }

    /**
     * Ending use with timeLeft 0 counts all of m_8105_, charge plus 3, as elapsed, so the stack
     * starts charged with a full magazine before the controller is built.
     */
    GunController charged(RegistryObject<Item> gun) {
        ItemStack s = arm(p, gun).m_21205_();
        s.m_41720_().m_5551_(s, level, p, 0);
        return GunControllerFactory.create(p);
    }

    /**
     * The same ammo count is passed on every call; the first result that reports a different count
     * or depletion is taken as the shot, and 100 calls without one fail.
     */
    GunShotResult fire(GunController c, int ammo) {
        for (int i = 0; i < 100; i++) {
            GunShotResult r = c.shoot(golem, false, null, ammo);
            if (r.getAmmoCount() != ammo || r.isDepleted()) return r;
        }
        return fail("no shot");
    }

    <T extends Entity> List<T> all(Class<T> type) { return level.m_6443_(type, new AABB(-64, -64, -64, 64, 64, 64), e -> true); }

    // 12 blocks from a golem the rifleman charges, fires, hits and marks it, and reloads after the magazine empties.
    @Test void fightsThroughAMagazine() {
        ItemStack gun = arm(p, ASSAULT_RIFLE).m_21205_();
        p.m_6710_(golem);
        int phase = 0; // waits for: charged, uncharged, charged again
        for (int t = 0; t < 400 && phase < 3; t++) {
            level.tick();
            // Even phases wait for charged and odd ones for uncharged: phase 0 advances when
            // isCharged is true, phase 1 when it turns false, and phase 2 when it is true again.
            if ((phase % 2 == 0) == GunItem.isCharged(gun)) phase++;
        }
        assertEquals(3, phase);
        assertTrue(golem.m_21223_() < 100);
        assertTrue(golem.getPersistentData().m_128471_("ShootByGun"));
    }

    // Semi-auto pacing: a step of at most 1, slower past 16 blocks, halved when stunned; a pistol fires only as the fraction fills.
    @Test void semiAutoPacing() {
        assertEquals(1, getStep(true, 6000, 0, false));
        assertEquals(1, getSemiAutoStep(6000, 40, false));
        double near = getSemiAutoStep(120, 8, false);
        assertTrue(getSemiAutoStep(120, 32, false) < near);
        // The last flag halves the step: at 8 blocks the stunned value must be exactly half the
        // plain one.
        assertEquals(near / 2, getSemiAutoStep(120, 8, true), 1e-9);
        GunController c = charged(PISTOL);
        int shots = 0;
        // A shot counts when the returned ammo drops below the 12 passed in; because the count
        // never changes, only the controller's pacing decides which calls fire.
        for (int i = 0; i < 40; i++) if (c.shoot(golem, false, null, 12).getAmmoCount() < 12) shots++;
        assertTrue(shots == 3 || shots == 4, "shots " + shots);
    }

    // Shotgun pellets and the bazooka rocket per shot; the last round is depleted() and leaves the gun uncharged.
    @Test void projectilesAndDepletion() {
        assertEquals(5, fire(charged(SHOTGUN), 6).getAmmoCount());
        assertEquals(((GunItem) SHOTGUN.get()).getShotCount(), all(BulletEntity.class).size());
        // The bazooka's single round makes the first shot depleted.
        assertTrue(fire(charged(BAZOOKA), 1).isDepleted());
        assertFalse(GunItem.isCharged(p.m_21205_()));
        assertEquals(1, all(RocketEntity.class).size());
    }

    /**
     * Registered only inside stunPenaltyOutlastsListeners; it zeroes the spread of each event it
     * sees.
     */
    @SubscribeEvent public void noSpread(GunInaccuracyEvent e) { e.setInaccuracy(0); }

    // Stun penalty: EventFactory returns the listeners' inaccuracy, yet a stunned shot still spreads off the look vector.
    @Test void stunPenaltyOutlastsListeners() {
        // With no listener registered, the starting 4 comes back unchanged.
        assertEquals(4F, EventFactory.getModifiedInaccuracy(4F, p, golem, null));
        MinecraftForge.EVENT_BUS.register(this);
        try {
            assertEquals(0F, EventFactory.getModifiedInaccuracy(4F, p, golem, null));
            GunController c = charged(ASSAULT_RIFLE);
            c.shoot(golem, false, null, 20);
            // The second shot passes true, the stun flag, with the 19 rounds left.
            c.shoot(golem, true, null, 19);
        } finally {
            MinecraftForge.EVENT_BUS.unregister(this);
        }
        List<BulletEntity> b = all(BulletEntity.class);
        Vec3 look = p.m_20252_(1);
        // Normalised velocities are compared with the look: the plain shot must match within 1e-9
        // and the stunned one must differ by more than 1e-4, so stun spread is added after the
        // event.
        assertTrue(b.get(0).m_20184_().m_82541_().m_82554_(look) < 1e-9);
        assertTrue(b.get(1).m_20184_().m_82541_().m_82554_(look) > 1e-4);
    }

    public static class Marked extends Pillager implements IMob {
        Vec3 last;
        public Marked(EntityType<? extends Pillager> t, Level l) { super(t, l); }
        public Vec3 getPillagersGun$targetLastPositon() { return last; }
        public void setPillagersGun$targetLastPositon(Vec3 v) { last = v; }
    }

    // The goal writes the target's last seen eye position through IMob, forgets it for a new hidden target, and clears it when it stops.
    @Test void lastSeenPositionThroughIMob() {
        Marked m = spawn(level, EntityType.Builder.<Marked>m_20704_(Marked::new, MobCategory.MISC).m_20699_(0.6F, 1.95F).m_20712_("test:marked"), 3, 0);
        m.f_21345_.m_25352_(3, new GunAttackGoal(m, 1, 24));
        arm(m, ASSAULT_RIFLE).m_6710_(golem);
        level.tick();
        assertEquals(golem.m_146892_(), m.last);
        // A wall at z -4, from x -2 to 8 and 1 to 5 high, hides the second golem at z -12 from the
        // mob at x 3.
        fill(level, -2, 8, 1, 5, -4, -4);
        m.m_6710_(spawn(level, EntityType.f_20460_, 3, -12));
        level.tick();
        // A new target the mob cannot see clears the position instead of keeping the first golem's
        // eyes.
        assertNull(m.last);
        m.m_6710_(golem);
        level.tick();
        m.m_6710_(null);
        level.tick();
        // With no target the stored position must be null again, though the tick before wrote the
        // visible golem's eyes.
        assertNull(m.last);
    }
}
