/*
 * Overrides only the projectile factory, so GunItem.performShooting fires a RocketEntity instead
 * of a bullet; the one-round magazine gives one shot per 80-tick charge.
 */
package com.zalretix.pillagers_gun.item.gun;

import com.zalretix.pillagers_gun.entity.projectile.RocketEntity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.level.Level;

// One rocket; the explosion does the damage.
public class BazookaItem extends GunItem {
    public BazookaItem() { super(1, 30, 1, 80, 2.0F, 0.0F, 2.0F); }
    @Override protected AbstractArrow createProjectile(Level level, LivingEntity shooter) { return new RocketEntity(level, shooter); }
}
