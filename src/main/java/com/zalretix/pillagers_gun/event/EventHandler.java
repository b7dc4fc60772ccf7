/*
 * Reacts to mobs joining a level. Mobs in the pillager_gunner entity-type tag get a weighted
 * random weapon when newly spawned. Gunners, recruits and guards each get the gun attack goal at
 * priority 3, and recruits also get the strategic-fire goal at that priority. Weights are read
 * from the config at each spawn.
 */
package com.zalretix.pillagers_gun.event;

import static com.zalretix.pillagers_gun.config.CommonConfig.*;
import static com.zalretix.pillagers_gun.init.PillagersGunItems.*;

import com.talhanation.recruits.entities.AbstractRecruitEntity;
import com.zalretix.pillagers_gun.PillagersGunMod;
import com.zalretix.pillagers_gun.compat.recruits.goal.RecruitGunStrategicFireGoal;
import com.zalretix.pillagers_gun.compat.zombiekit.MobUseFlameThrower;
import com.zalretix.pillagers_gun.entity.goal.GunAttackGoal;
import com.zalretix.pillagers_gun.util.WeightedRandom;
import java.util.*;
import java.util.function.Consumer;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.*;
import net.minecraftforge.common.ForgeConfigSpec.DoubleValue;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.registries.RegistryObject;
import tallestegg.guardvillagers.common.entities.Guard;

public class EventHandler {
    /**
     * Membership comes from the entity-type tag in the mod's namespace, not from code.
     */
    public static final TagKey<EntityType<?>> PILLAGER_GUNNER = TagKey.m_203882_(Registries.f_256939_, new ResourceLocation(PillagersGunMod.MODID, "pillager_gunner"));

    @SubscribeEvent
    public static void onEntityJoinLevel(EntityJoinLevelEvent event) {
        if (event.getLevel().m_5776_() || !(event.getEntity() instanceof Mob mob)) return;
        boolean gunner = mob.m_6095_().m_204039_(PILLAGER_GUNNER);
        // Entities loaded from disk keep their saved weapon instead of rolling a new one.
        if (gunner && !event.loadedFromDisk()) arm(mob);
        // Other mods' classes are only touched when their mod is loaded.
        boolean recruit = ModList.get().isLoaded("recruits") && mob instanceof AbstractRecruitEntity;
        // && binds before ||, so the guard check applies only when guardvillagers is loaded.
        if (gunner || recruit || ModList.get().isLoaded("guardvillagers") && mob instanceof Guard) {
            // Speed 1.0 and an attack radius of 24 blocks.
            mob.f_21345_.m_25352_(3, new GunAttackGoal(mob, 1.0D, 24.0F));
        }
        if (recruit) mob.f_21345_.m_25352_(3, new RecruitGunStrategicFireGoal((AbstractRecruitEntity) mob));
    }

    // With every weight at 0 nothing is picked and the mob keeps what it holds.
    private static void arm(Mob mob) {
        List<WeightedRandom.Entry<Consumer<Mob>>> weapons = new ArrayList<>(List.of(gun(ASSAULT_RIFLE, ASSAULT_RIFLE_CHANCE),
                gun(SHOTGUN, SHOTGUN_CHANCE), gun(PISTOL, PISTOL_CHANCE), gun(SNIPERS_RIFLE, SNIPERS_RIFLE_CHANCE), gun(BAZOOKA, BAZOOKA_CHANCE)));
        if (ModList.get().isLoaded("zombiekit")) {
            // The flamethrower joins the draw only when zombiekit is loaded.
            weapons.add(WeightedRandom.entry(MobUseFlameThrower::makeMobsUseFlameThrower, FLAMETHROWER_CHANCE.get()));
        }
        // Draws with the mob's own random source; an empty result leaves the hand as it was.
        WeightedRandom.pick(mob.m_217043_(), weapons).ifPresent(weapon -> weapon.accept(mob));
    }

    private static WeightedRandom.Entry<Consumer<Mob>> gun(RegistryObject<Item> item, DoubleValue weight) {
        // Weight is read when the list is built and the item when the consumer runs, so config
        // edits apply to the next spawn.
        return WeightedRandom.entry(mob -> mob.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(item.get())), weight.get());
    }
}
