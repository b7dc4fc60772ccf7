// Stand-in for TACZ: its bullet projectile; not the real code.
package com.tacz.guns.entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.Level;
public class EntityKineticBullet extends Projectile {
    public EntityKineticBullet(EntityType<? extends EntityKineticBullet> type, Level level) { super(type, level); }
}
