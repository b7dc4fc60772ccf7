package com.zalretix.pillagers_gun;

import com.zalretix.zombiekit.init.ZombieKitItems;
import java.util.function.Supplier;
import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.common.ForgeConfigSpec.ConfigValue;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

// Test helper: the host's part. Boots the mod once as Forge would, builds levels on a stone floor.
public final class TestWorld {
    private static boolean booted;

    // Sets the loaded mods (ids) and constructs the mod, and ZombieKit's items, the first time.
    public static void boot(String... mods) {
        ModList.get().setLoaded(mods);
        if (!booted) {
            booted = true;
            new PillagersGunMod();
            ZombieKitItems.ITEMS.register(FMLJavaModLoadingContext.get().getModEventBus());
        }
    }

    public static Level level() {
        Level level = new Level(false);
        fill(level, -16, 16, 0, 0, -16, 40);
        return level;
    }

    public static void fill(Level level, int x1, int x2, int y1, int y2, int z1, int z2) {
        for (int x = x1; x <= x2; x++)
            for (int y = y1; y <= y2; y++)
                for (int z = z1; z <= z2; z++) level.m_46597_(new BlockPos(x, y, z), Blocks.f_50069_.m_49966_());
    }

    // Added through m_7967_, so the join event runs, standing on the floor at (x, z).
    public static <T extends Entity> T spawn(Level level, EntityType<T> type, double x, double z) {
        T entity = type.m_20615_(level);
        entity.m_6034_(x, 1, z);
        level.m_7967_(entity);
        return entity;
    }

    public static <T extends LivingEntity> T arm(T entity, Supplier<? extends Item> gun) {
        entity.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(gun.get()));
        return entity;
    }

    public static void tick(Level level, int ticks) {
        for (int i = 0; i < ticks; i++) level.tick();
    }

    // Runs body with the config value set, then puts the old value back.
    public static <T> void with(ConfigValue<T> value, T setting, Runnable body) {
        T old = value.get();
        value.set(setting);
        try {
            body.run();
        } finally {
            value.set(old);
        }
    }
}
