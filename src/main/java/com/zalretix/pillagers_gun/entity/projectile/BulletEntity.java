/*
 * Bullet projectile built on Ammo. The first constructor takes the type it is given, while the
 * others always use the registered BULLET type, from a shooter or from coordinates.
 */
package com.zalretix.pillagers_gun.entity.projectile;

import com.zalretix.pillagers_gun.init.PillagersGunEntities;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.level.Level;
import net.minecraftforge.network.PlayMessages;

public class BulletEntity extends Ammo {
    public BulletEntity(EntityType<? extends AbstractArrow> type, Level world) { super(type, world); }
    /**
     * The spawn packet's contents go unused; only the registered type and the world build the
     * entity.
     */
    public BulletEntity(PlayMessages.SpawnEntity packet, Level world) { super(PillagersGunEntities.BULLET.get(), world); }
    public BulletEntity(Level world, LivingEntity entity) { super(PillagersGunEntities.BULLET.get(), entity, world); }
    public BulletEntity(Level world, double x, double y, double z) { super(PillagersGunEntities.BULLET.get(), x, y, z, world); }
}
