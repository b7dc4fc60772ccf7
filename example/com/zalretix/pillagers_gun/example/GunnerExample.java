/*
 * Runs a command-line duel between one armed pillager and an iron golem, so the gun fight can be
 * watched without a game client. It reads a gun name, a distance and a tick count, lays a stone
 * floor, and optionally adds cover and a later wall. It then steps the level one tick at a time.
 * Each step compares the golem's health before and after, counts projectiles not seen before and
 * drains new level effects. It prints a line only when the gun summary changes or something
 * happened.
 */
package com.zalretix.pillagers_gun.example;

import com.zalretix.pillagers_gun.PillagersGunMod;
import com.zalretix.pillagers_gun.entity.goal.combat.TacticalDebugLog;
import com.zalretix.pillagers_gun.entity.projectile.Ammo;
import com.zalretix.pillagers_gun.init.PillagersGunItems;
import com.zalretix.pillagers_gun.item.gun.GunItem;
import java.util.*;
import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.IronGolem;
import net.minecraft.world.entity.monster.Pillager;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.fml.ModList;

// The host's part: boots the mod as Forge would, sets a pillager on an iron golem, prints what changes.
public class GunnerExample {
    public static void main(String[] args) {
        ModList.get().setLoaded();
        new PillagersGunMod();
        Map<String, Item> guns = new LinkedHashMap<>();
        // Maps each registered item's path to the item by cutting off the namespace and its colon,
        // so an id such as pillagers_gun:x becomes x; the LinkedHashMap keeps registration order
        // for the usage list.
        PillagersGunItems.ITEMS.getEntries().forEach(gun -> guns.put(gun.getId().toString().substring(PillagersGunMod.MODID.length() + 1), gun.get()));
        // Needs a known gun name plus distance and ticks; anything else prints usage and exits
        // with status 2.
        if (args.length < 3 || !guns.containsKey(args[0])) {
            System.err.println("usage: <gun> <distance> <ticks> [wall]; guns: " + String.join(" ", guns.keySet()));
            System.exit(2);
        }
        int distance = Integer.parseInt(args[1]), ticks = Integer.parseInt(args[2]);
        boolean wall = args.length > 3 && args[3].equals("wall");
        Level level = new Level(false);
        // Floor at y 0 runs ten blocks past both fighters on every side, along z from -10 to
        // distance + 10.
        stone(level, -10, 10, 0, 0, -10, distance + 10);
        if (wall) stone(level, 2, 4, 1, 2, 1, 1); // a cover spot beside the pillager
        Pillager pillager = EntityType.f_20513_.m_20615_(level);
        pillager.m_6034_(0.5, 1, 0.5);
        level.m_7967_(pillager);
        IronGolem target = EntityType.f_20460_.m_20615_(level);
        // Both stand on block centres at z 0.5 and distance + 0.5, so they are exactly distance
        // blocks apart.
        target.m_6034_(0.5, 1, distance + 0.5);
        level.m_7967_(target);
        pillager.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(guns.get(args[0])));
        pillager.m_6710_(target);
        // Ids of projectiles already counted, so each is reported as fired only on the first tick
        // it exists.
        Set<Integer> seen = new HashSet<>();
        int effects = 0;
        String last = "";
        for (int tick = 1; tick <= ticks; tick++) {
            // At tick 60 a wall spanning x -2 to 2 and 3 blocks high appears two blocks in front
            // of the golem, cutting the line of sight.
            if (wall && tick == 60) {
                stone(level, -2, 2, 1, 3, distance - 2, distance - 2);
                System.out.println("t=" + tick + " the target steps behind a wall");
            }
            // Sampled before the tick so any drop is credited to this tick.
            float health = target.m_21223_();
            level.tick();
            StringBuilder events = new StringBuilder();
            long fired = level.m_6443_(Ammo.class, new AABB(-1e3, -1e3, -1e3, 1e3, 1e3, 1e3), a -> true).stream().filter(a -> seen.add(a.m_19879_())).count();
            if (fired > 0) events.append(" fired=").append(fired);
            if (target.m_21223_() < health) events.append(" HIT -").append(health - target.m_21223_());
            // effects keeps its index across ticks, so each level effect is printed once.
            for (; effects < level.effects.size(); effects++) events.append(" | ").append(level.effects.get(effects));
            ItemStack gun = pillager.m_21205_();
            String state = "charged=" + GunItem.isCharged(gun) + " rounds=" + GunItem.getCurrentAmmoCount(gun) + " target=" + target.m_21223_()
                    + (target.getPersistentData().m_128471_("ShootByGun") ? " ShootByGun" : "") + " pos=" + TacticalDebugLog.pos(pillager.m_20183_());
            // Quiet ticks with an unchanged summary print nothing.
            if (!state.equals(last) || events.length() > 0) System.out.println("t=" + tick + " " + state + events);
            last = state;
        }
    }

    /**
     * All bounds are inclusive on each axis.
     */
    private static void stone(Level level, int x1, int x2, int y1, int y2, int z1, int z2) {
        for (int x = x1; x <= x2; x++)
            for (int y = y1; y <= y2; y++)
                for (int z = z1; z <= z2; z++) level.m_46597_(new BlockPos(x, y, z), Blocks.f_50069_.m_49966_());
    }
}
