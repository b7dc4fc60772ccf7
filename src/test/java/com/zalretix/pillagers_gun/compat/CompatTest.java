/*
 * Checks gun behaviour next to other mods: each test marks a mod id as loaded, spawns armed mobs
 * on a fresh stone floor, and counts bullet entities that appear while ticking. The tests cover
 * recruits' strategic fire, guard villagers, vehicle seats gated by config, and a ZombieKit
 * flamethrower loadout picked by config weights.
 */
package com.zalretix.pillagers_gun.compat;

import static com.zalretix.pillagers_gun.TestWorld.*;
import static com.zalretix.pillagers_gun.config.CommonConfig.*;
import static com.zalretix.pillagers_gun.init.PillagersGunItems.ASSAULT_RIFLE;
import static net.minecraft.world.entity.EntityType.*;
import static org.junit.jupiter.api.Assertions.*;
import com.talhanation.recruits.entities.AbstractRecruitEntity;
import com.zalretix.pillagers_gun.entity.projectile.BulletEntity;
import com.zalretix.vindicatorsrumble.api.vehicle.*;
import com.zalretix.vindicatorsrumble.config.CommonConfig;
import com.zalretix.vindicatorsrumble.entity.VehicleEntity;
import com.zalretix.zombiekit.init.ZombieKitItems;
import java.util.*;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.common.ForgeConfigSpec.DoubleValue;
import org.junit.jupiter.api.Test;
import tallestegg.guardvillagers.common.entities.Guard;

public class CompatTest {
    static class Recruit extends AbstractRecruitEntity { Recruit(EntityType<Recruit> t, Level l) { super(t, l); } }
    Level level = level();
    /**
     * Kept across shots calls within one test, so a bullet still alive from an earlier window is
     * not counted again.
     */
    Set<Entity> seen = new HashSet<>();

    /**
     * Throwaway MISC type with id t built from a constructor reference, so a mod's entity class
     * can be spawned directly.
     */
    static <T extends Entity> EntityType<T> type(EntityFactory<T> f) { return Builder.m_20704_(f, MobCategory.MISC).m_20712_("t"); }

    // Bullets that appear during n ticks.
    List<Entity> shots(int n) {
        List<Entity> l = new ArrayList<>();
        // The box is scanned after each tick, so a bullet created and gone within one tick is
        // never counted.
        for (int i = 0; i < n; i++) { level.tick(); for (Entity b : level.m_6443_(BulletEntity.class, new AABB(-99, -9, -99, 99, 99, 99), b -> true)) if (seen.add(b)) l.add(b); }
        return l;
    }

    // Health left to a pillager the mob fought for 300 ticks.
    float fight(Mob mob) { LivingEntity t = spawn(level, f_20513_, 0, 10); mob.m_6710_(t); shots(300); return t.m_21223_(); }

    // A recruit without target fires at its strategic-fire spot, stops when the order goes, fights a target
    @Test void recruitStrategicFireAndFight() {
        boot("recruits");
        Recruit r = arm(spawn(level, type(Recruit::new), 0, 0), ASSAULT_RIFLE);
        r.strategicFire = true;
        r.strategicFirePos = new BlockPos(8, 1, 16);
        List<Entity> fired = shots(150);
        assertFalse(fired.isEmpty());
        r.strategicFire = false;
        assertTrue(shots(150).isEmpty());
        // Bullets must lie toward the spot: atan2(8, 16) is about 0.46 radians, and each bullet's
        // bearing from the origin, atan2(x, z), must be within 0.2 of it.
        for (Entity b : fired) assertEquals(0.46, Math.atan2(b.m_20185_(), b.m_20189_()), 0.2);
        r.strategicFire = true;
        shots(1);
        assertTrue(fight(r) < 20);
    }

    // A guard with a gun fights its target
    @Test void guardFights() {
        boot("guardvillagers");
        assertTrue(fight(arm(spawn(level, type(Guard::new), 0, 0), ASSAULT_RIFLE)) < 20);
    }

    // On a driving seat a pillager never fires; on an armed one only with NEEDS_AMMO and empty weapons
    @Test void vehicleSeatGatesGun() {
        boot("vindicators_rumble");
        Mob p = arm(spawn(level, f_20513_, 0, 0), ASSAULT_RIFLE);
        p.m_6710_(spawn(level, f_20492_, 0, 10));
        VehicleEntity v = new VehicleEntity(type(VehicleEntity::new), level);
        WeaponHandle w = new WeaponHandle(0);
        // The first seat is built with true around weapon w; it is later replaced by one built
        // with false around the same weapon.
        v.seats.add(new SeatHandle(true, List.of(w)));
        p.m_7998_(v, true);
        with(CommonConfig.VEHICLE_AI_NEEDS_AMMO, true, () -> {
            // With the seat built with true, nothing fires for 150 ticks, though the pillager has
            // a target 10 blocks away.
            assertTrue(shots(150).isEmpty());
            v.seats.set(0, new SeatHandle(false, List.of(w)));
            w.ammo = 5;
            assertTrue(shots(150).isEmpty());
            w.ammo = 0;
            // The inner with turns NEEDS_AMMO off only for this check, then restores true for the
            // next line.
            with(CommonConfig.VEHICLE_AI_NEEDS_AMMO, false, () -> assertTrue(shots(150).isEmpty()));
            // Weapon empty and NEEDS_AMMO true: only now must bullets appear.
            assertFalse(shots(150).isEmpty());
        });
    }

    // ZombieKit, only the flamethrower weighted: a new gunner holds one with a canister picked by weight
    @Test void zombieKitFlamethrowerGunner() {
        boot("zombiekit");
        // zero sets each listed chance to 0.0 for the body, so the flamethrower and napalm
        // canister are the only weighted choices.
        zero(List.of(ASSAULT_RIFLE_CHANCE, SHOTGUN_CHANCE, PISTOL_CHANCE, SNIPERS_RIFLE_CHANCE, BAZOOKA_CHANCE, FUEL_CANISTER_CHANCE, HIGH_TEMPERATURE_CANISTER_CHANCE),
                () -> with(FLAMETHROWER_CHANCE, 1.0, () -> with(NAPALM_FUEL_CANISTER_CHANCE, 1.0, () -> {
                    // Checked straight after spawn, so the loadout must be given when the mob is
                    // added to the level.
                    ItemStack s = spawn(level, f_20513_, 0, 0).m_21205_();
                    assertSame(ZombieKitItems.FLAMETHROWER.get(), s.m_41720_());
                    assertEquals("zombiekit:napalm_canister", s.m_41783_().m_128461_("Canister"));
                })));
    }

    /**
     * Recurses down the list: three values give three nested with calls, and the body runs in the
     * innermost. Their finally blocks restore the values in reverse order even if the body throws.
     */
    static void zero(List<DoubleValue> l, Runnable body) { if (l.isEmpty()) body.run(); else with(l.get(0), 0.0, () -> zero(l.subList(1, l.size()), body)); }
}
