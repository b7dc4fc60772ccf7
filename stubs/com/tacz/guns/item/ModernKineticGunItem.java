// Stand-in for TACZ: the kinetic gun item; not the real code.
package com.tacz.guns.item;
import com.tacz.guns.api.item.*;
import com.tacz.guns.entity.shooter.ShooterDataHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.*;
public class ModernKineticGunItem extends Item implements IGun, IAnimationItem {
    public ModernKineticGunItem(Properties properties) { super(properties); }
    public void doBulletSpread(ShooterDataHolder data, ItemStack gunItem, LivingEntity shooter, Projectile bullet, int cnt, float processedSpeed, float inaccuracy, float pitch, float yaw) {
        double p = Math.toRadians(pitch), y = Math.toRadians(yaw);
        bullet.m_6686_(-Math.sin(y) * Math.cos(p), -Math.sin(p), Math.cos(y) * Math.cos(p), processedSpeed, inaccuracy);
    }
}
