/*
 * Declares the rocket and bullet projectile entity types in a deferred register keyed by the mod
 * id. Each supplier builds its type with category MISC, a size, a client-side factory and a
 * modid:name id, but only once the register has been attached to the mod event bus and fired;
 * after that the RegistryObjects resolve.
 */
package com.zalretix.pillagers_gun.init;

import com.zalretix.pillagers_gun.PillagersGunMod;
import com.zalretix.pillagers_gun.entity.projectile.BulletEntity;
import com.zalretix.pillagers_gun.entity.projectile.RocketEntity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class PillagersGunEntities {
    public static final DeferredRegister<EntityType<?>> ENTITIES = DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, PillagersGunMod.MODID);
    public static final RegistryObject<EntityType<RocketEntity>> ROCKET = ENTITIES.register("rocket", () -> EntityType.Builder.<RocketEntity>m_20704_(RocketEntity::new, MobCategory.MISC)
            .m_20699_(0.5F, 0.5F).setCustomClientFactory(RocketEntity::new).m_20712_(PillagersGunMod.MODID + ":rocket"));
    /**
     * Bullet box is 0.25 by 0.25, half the rocket's 0.5.
     */
    public static final RegistryObject<EntityType<BulletEntity>> BULLET = ENTITIES.register("bullet", () -> EntityType.Builder.<BulletEntity>m_20704_(BulletEntity::new, MobCategory.MISC)
            .m_20699_(0.25F, 0.25F).setCustomClientFactory(BulletEntity::new).m_20712_(PillagersGunMod.MODID + ":bullet"));
}
