/*
 * Makes a projectile from the other mod skip entities its owner should not hit. It cuts
 * getHitResult short with a null result before any hit test runs. Ammo.checkFriendlyFire decides,
 * given the hit entity and the owner.
 */
package com.zalretix.pillagers_gun.mixin.sbw;

import com.atsuishio.superbwarfare.entity.projectile.ProjectileEntity;
import com.atsuishio.superbwarfare.world.phys.EntityResult;
import com.zalretix.pillagers_gun.entity.projectile.Ammo;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(ProjectileEntity.class)
public abstract class ProjectileEntityMixin {

    /**
     * remap is false because the target method belongs to the other mod and keeps its own name.
     * Injecting at HEAD skips the whole hit computation when cancelled.
     */
    @Inject(method = "getHitResult(Lnet/minecraft/world/entity/Entity;Lnet/minecraft/world/phys/Vec3;Lnet/minecraft/world/phys/Vec3;)Lcom/atsuishio/superbwarfare/world/phys/EntityResult;", remap = false, cancellable = true, at = @At("HEAD"))
    private void pillagersGun$skipFriendlyFireProjectileTargets(Entity hitEntity, Vec3 from, Vec3 to, CallbackInfoReturnable<EntityResult> cir) {
        // A projectile without an owner gets no friendly-fire check and keeps the normal hit test.
        Entity owner = ((ProjectileEntity) (Object) this).m_19749_();
        if (owner != null && Ammo.checkFriendlyFire(hitEntity, owner)) {
            cir.setReturnValue(null);
        }
    }
}
