package com.zalretix.pillagers_gun.entity.projectile;

import static com.zalretix.pillagers_gun.TestWorld.*;
import static com.zalretix.pillagers_gun.config.CommonConfig.*;
import static com.zalretix.pillagers_gun.init.PillagersGunItems.*;
import static org.junit.jupiter.api.Assertions.*;
import com.zalretix.pillagers_gun.item.gun.GunItem;
import java.util.function.Supplier;
import net.minecraft.core.*;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.monster.Pillager;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.*;
import org.junit.jupiter.api.*;

class ProjectileTest {
    static final String HIT = "sound pillagers_gun:bullet_hit_ground";
    Level level;
    Pillager shooter;

    @BeforeEach void setUp() { boot(); level = level(); shooter = spawn(level, EntityType.f_20513_, 0, 0); }

    // The shooter, looking along +z, fires its gun the way the mod does; the level runs on.
    void fire(Supplier<Item> gun) {
        GunItem.performShooting(level, shooter, InteractionHand.MAIN_HAND, arm(shooter, gun).m_21205_(), 0);
        tick(level, 6);
    }

    // A second pillager, a vex and an iron golem behind them, in the line of fire; then one pistol shot.
    LivingEntity[] shootLine() {
        LivingEntity[] line = {spawn(level, EntityType.f_20513_, 0, 3), spawn(level, EntityType.f_20491_, 0, 6), spawn(level, EntityType.f_20460_, 0, 9)};
        line[1].m_6034_(0, 2, 6);
        fire(PISTOL);
        return line;
    }

    static boolean marked(Entity e) { return e.getPersistentData().m_128471_("ShootByGun"); }

    // The bullet passes through the pillager and vex, marks the golem behind and leaves no arrow in it.
    @Test void bulletPassesAlliesAndMarksTarget() {
        LivingEntity[] line = shootLine();
        assertTrue(marked(line[2]) && line[2].m_21223_() < 100);
        assertEquals(0, line[2].m_21234_());
        assertFalse(marked(line[0]) || marked(line[1]) || line[0].m_21223_() < 20 || line[1].m_21223_() < 20);
    }

    // With FRIEND_FIRE the same shot hits the pillager in the way.
    @Test void friendFireHitsAlly() {
        with(FRIEND_FIRE, true, () -> {
            LivingEntity[] line = shootLine();
            assertTrue(marked(line[0]));
            assertFalse(marked(line[2]));
        });
    }

    // Glass breaks under a bullet with BREAK_GLASS; without it the hit sound plays and the glass stays.
    @Test void bulletOnGlass() {
        BlockPos glass = new BlockPos(0, 2, 4);
        level.m_46597_(glass, Blocks.f_50058_.m_49966_());
        fire(PISTOL);
        assertTrue(level.m_8055_(glass).m_60795_());
        assertFalse(level.effects.contains(HIT));
        with(BREAK_GLASS, false, () -> {
            level.m_46597_(glass, Blocks.f_50058_.m_49966_());
            fire(PISTOL);
        });
        assertSame(Blocks.f_50058_, level.m_8055_(glass).m_60734_());
        assertTrue(level.effects.contains(HIT));
    }

    // A bullet in open air lives 80 ticks and is gone on the 81st; one in water is gone at once.
    @Test void bulletLifetime() {
        BulletEntity up = new BulletEntity(level, shooter), wet = new BulletEntity(level, 5, 1, 5);
        up.m_6686_(0, 1, 0, 1, 0);
        level.m_46597_(wet.m_20183_(), Blocks.f_49990_.m_49966_());
        level.m_7967_(up);
        level.m_7967_(wet);
        tick(level, 1);
        assertTrue(wet.m_213877_());
        tick(level, 79);
        assertFalse(up.m_213877_());
        tick(level, 1);
        assertTrue(up.m_213877_());
    }

    // A bazooka rocket explodes with BAZOOKA_EXPLOSION_LEVEL, breaking the wall only with BAZOOKA_BREAK.
    @Test void rocketExplosion() {
        fill(level, -1, 1, 1, 3, 4, 4);
        BlockPos wall = new BlockPos(0, 2, 4);
        with(BAZOOKA_EXPLOSION_LEVEL, 3, () -> fire(BAZOOKA));
        assertTrue(level.effects.get(0).startsWith("explosion 3.0 "));
        assertFalse(level.m_8055_(wall).m_60795_());
        with(BAZOOKA_BREAK, true, () -> fire(BAZOOKA));
        assertTrue(level.m_8055_(wall).m_60795_());
        Level client = new Level(true);
        new RocketEntity(client, 0, 1, 0).m_6532_(new BlockHitResult(Vec3.f_82478_, Direction.UP, BlockPos.f_121853_, false));
        assertTrue(client.effects.isEmpty());
    }
}
