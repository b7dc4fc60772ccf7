/*
 * Checks that booting the mod registers its config and registry entries, and that a pillager
 * joining a level is armed from the weighted gun chances and keeps fighting. Each test first calls
 * boot() and then takes a new level from TestWorld. The chance values are set with `with`, which
 * runs a body while a config value is set; weights() nests five such calls. The last test calls
 * WeightedRandom.pick directly.
 */
package com.zalretix.pillagers_gun.event;

import static com.zalretix.pillagers_gun.TestWorld.*;
import static com.zalretix.pillagers_gun.config.CommonConfig.*;
import static com.zalretix.pillagers_gun.init.PillagersGunItems.*;
import static com.zalretix.pillagers_gun.util.WeightedRandom.entry;
import static org.junit.jupiter.api.Assertions.*;

import com.zalretix.pillagers_gun.init.*;
import com.zalretix.pillagers_gun.item.gun.GunItem;
import com.zalretix.pillagers_gun.util.WeightedRandom;
import java.util.*;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.IronGolem;
import net.minecraft.world.entity.monster.Pillager;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.ForgeConfigSpec.DoubleValue;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.registries.*;
import org.junit.jupiter.api.*;

class SpawnTest {
    Level level;

    @BeforeEach void setUp() { boot(); level = level(); }

    // The mod's constructor registers config, items, entities, sound, and the handler that arms a new pillager and gives it its goal.
    @Test void bootRegistersAllAndWiresPillagers() {
        // Compared by identity, so the COMMON entry must be this mod's SPEC object itself, not
        // just an equal spec.
        assertSame(SPEC, ModLoadingContext.get().configs.get(ModConfig.Type.COMMON));
        // Every entry of the three deferred registers must resolve to a non-null object.
        for (DeferredRegister<?> r : List.of(PillagersGunItems.ITEMS, PillagersGunEntities.ENTITIES, PillagersGunSounds.SOUNDS))
            for (RegistryObject<?> o : r.getEntries()) assertNotNull(o.get());
        // Spawning through TestWorld adds the pillager to the level, and adding it is what makes
        // the handler arm it.
        Pillager p = spawn(level, EntityType.f_20513_, 0, 0);
        assertInstanceOf(GunItem.class, p.m_21205_().m_41720_());
        // With a golem set through m_6710_, two ticks are enough for the goal the handler added to
        // act: m_6117_ and m_33309_ must both be true.
        p.m_6710_(spawn(level, EntityType.f_20460_, 0, 12));
        tick(level, 2);
        assertTrue(p.m_6117_() && p.m_33309_());
    }

    // Each gun's weight alone forces that gun; all weights 0 leave the held item.
    @Test void weightsPickTheGun() {
        // The order must match the DoubleValue array in weights(). Index i sets the i-th chance to
        // 1.0, so guns.get(i) is the only gun that can be picked.
        List<RegistryObject<Item>> guns = List.of(ASSAULT_RIFLE, SHOTGUN, PISTOL, SNIPERS_RIFLE, BAZOOKA);
        for (int i = 0; i < 5; i++) {
            Item gun = guns.get(i).get();
            // Five spawns at x = 0 to 4 must all hold the same gun. With one positive weight, no
            // random draw can choose another.
            weights(i, () -> { for (int n = 0; n < 5; n++) assertSame(gun, spawn(level, EntityType.f_20513_, n, 0).m_21205_().m_41720_()); });
        }
        // -1 matches no index, so all five chances are 0.0. WeightedRandom then returns nothing,
        // and the held stack must stay the same instance.
        weights(-1, () -> {
            Pillager p = EntityType.f_20513_.m_20615_(level);
            // The pillager is armed before m_7967_ adds it, so the join handler already sees a
            // held pistol.
            ItemStack held = arm(p, PISTOL).m_21205_();
            level.m_7967_(p);
            assertSame(held, p.m_21205_());
        });
    }

    /**
     * Each round wraps the previous body in one more with() call. After i = 4 the nesting runs
     * v[4], v[3], …, v[0], then the original body, so all five chances are set while it runs.
     * Example: only = 2 gives PISTOL_CHANCE 1.0 and the other four 0.0.
     */
    static void weights(int only, Runnable body) {
        DoubleValue[] v = {ASSAULT_RIFLE_CHANCE, SHOTGUN_CHANCE, PISTOL_CHANCE, SNIPERS_RIFLE_CHANCE, BAZOOKA_CHANCE};
        for (int i = 0; i < 5; i++) {
            // The copies b and j are needed because body and i change, and a lambda may capture
            // only effectively final locals.
            Runnable b = body;
            int j = i;
            body = () -> with(v[j], j == only ? 1.0 : 0.0, b);
        }
        body.run();
    }

    // A gunner loaded from disk is not re-armed (yet still fights), a non-gunner is never armed.
    @Test void onlyNewGunnersAreArmed() {
        IronGolem golem = spawn(level, EntityType.f_20460_, 0, 12);
        // A golem is not a gunner, so its held item stays empty after spawning.
        assertTrue(golem.m_21205_().m_41619_());
        Pillager p = EntityType.f_20513_.m_20615_(level);
        // The event is posted by hand, with true in the third argument, instead of adding the
        // pillager. The handler must leave it unarmed.
        MinecraftForge.EVENT_BUS.post(new EntityJoinLevelEvent(p, level, true));
        assertTrue(p.m_21205_().m_41619_());
        // Armed by the test and given the golem as target, one m_8119_ tick must make m_6117_
        // true, so the goal is present even though arming was skipped.
        arm(p, ASSAULT_RIFLE).m_6710_(golem);
        p.m_8119_();
        assertTrue(p.m_6117_());
    }

    // WeightedRandom: weights <= 0 never win, every positive one can, and nothing is picked when none is positive.
    @Test void weightedPick() {
        RandomSource r = RandomSource.m_216327_();
        // a, b and e have weights of 0 or below. c and d both have weight 1.
        List<WeightedRandom.Entry<String>> l = List.of(entry("a", 0), entry("b", -1), entry("c", 1), entry("d", 1), entry("e", 0));
        Set<String> seen = new HashSet<>();
        // orElseThrow fails the test if any pick comes back empty while positive weights exist.
        // The chance that c or d never shows in 200 even picks is 2 × 0.5^200.
        for (int i = 0; i < 200; i++) seen.add(WeightedRandom.pick(r, l).orElseThrow());
        // Set equality checks both rules at once: no non-positive entry was picked, and both
        // positive entries were.
        assertEquals(Set.of("c", "d"), seen);
        // When no weight is positive, pick returns an empty Optional instead of throwing.
        assertTrue(WeightedRandom.pick(r, List.of(entry("a", 0), entry("b", -2))).isEmpty());
    }
}
