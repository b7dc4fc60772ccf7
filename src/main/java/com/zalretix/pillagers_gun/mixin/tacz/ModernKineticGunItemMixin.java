/*
 * Raises the spread of kinetic bullets fired by mobs whose type matches
 * EventHandler.PILLAGER_GUNNER and that carry the IMob position slot. The handler looks up the
 * gun's index from the held item and maps the incoming inaccuracy by gun type through TaczCompat.
 * It then adjusts that value with EventFactory, using the mob, its target and the stored last
 * target position. A stunned shooter gets a fixed penalty on top. Other shooters and bullets pass
 * through unchanged.
 */
package com.zalretix.pillagers_gun.mixin.tacz;

import com.zalretix.pillagers_gun.api.IMob;
import com.zalretix.pillagers_gun.compat.tacz.TaczCompat;
import com.zalretix.pillagers_gun.entity.goal.GunAttackGoal;
import com.zalretix.pillagers_gun.event.EventFactory;
import com.zalretix.pillagers_gun.event.EventHandler;
import com.tacz.guns.api.TimelessAPI;
import com.tacz.guns.api.item.IAnimationItem;
import com.tacz.guns.api.item.IGun;
import com.tacz.guns.entity.EntityKineticBullet;
import com.tacz.guns.entity.shooter.ShooterDataHolder;
import com.tacz.guns.item.ModernKineticGunItem;
import com.tacz.guns.resource.index.CommonGunIndex;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

@Mixin(ModernKineticGunItem.class)
public abstract class ModernKineticGunItemMixin extends Item implements IGun, IAnimationItem {
    public ModernKineticGunItemMixin(Properties properties) {
        super(properties);
    }

    /**
     * argsOnly with ordinal 1 selects the second float parameter of doBulletSpread, which is
     * originalInaccuracy after processedSpeed.
     */
    @ModifyVariable(method = "doBulletSpread", remap = false, at = @At("HEAD"), ordinal = 1, argsOnly = true)
    private float pillagersGun$gunnerInaccuracy(float inaccuracy, ShooterDataHolder data, ItemStack gunItem, LivingEntity shooter, Projectile bullet, int cnt, float processedSpeed, float originalInaccuracy, float pitch, float yaw) {
        if (bullet instanceof EntityKineticBullet && shooter instanceof Mob mob && mob.m_6095_().m_204039_(EventHandler.PILLAGER_GUNNER) && mob instanceof IMob iMob) {
            IGun gun = IGun.getIGunOrNull(gunItem);
            // A stack that is not a gun, or a gun id with no index, leaves the spread as it came
            // in.
            if (gun == null) return inaccuracy;
            CommonGunIndex index = TimelessAPI.getCommonGunIndex(gun.getGunId(gunItem)).orElse(null);
            if (index == null) return inaccuracy;
            float idealInaccuracy = EventFactory.getModifiedInaccuracy((float) TaczCompat.getInaccuracy(index.getType(), inaccuracy), mob, mob.m_5448_(), iMob.getPillagersGun$targetLastPositon());
            if (GunAttackGoal.isStunned(shooter)) {
                // Example: an adjusted value of 5 becomes 13 while the shooter is stunned.
                idealInaccuracy += 8;
            }
            // Taking the maximum means the handler can only widen spread. With an incoming 2 and
            // an ideal 1, it returns 2.
            return Math.max(inaccuracy, idealInaccuracy);
        }
        return inaccuracy;
    }
}
