/*
 * Overrides the arm pose a pillager reports whenever it holds an item that
 * GunUtil.shouldUseGunPose accepts, so it uses the crossbow poses for that item. The injection
 * runs after vanilla getArmPose has already picked a pose. The shadowed method then chooses
 * between the hold and charge poses. Pillagers holding nothing that passes the check keep the
 * vanilla result.
 */
package com.zalretix.pillagers_gun.mixin;

import com.zalretix.pillagers_gun.util.GunUtil;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.AbstractIllager;
import net.minecraft.world.entity.monster.CrossbowAttackMob;
import net.minecraft.world.entity.monster.Pillager;
import net.minecraft.world.entity.npc.InventoryCarrier;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(Pillager.class)
public abstract class PillagerMixin extends AbstractIllager implements CrossbowAttackMob, InventoryCarrier {

    /**
     * Shadowed so the mixin can call the Pillager's own method, which picks between the two
     * crossbow poses below.
     */
    @Shadow
    public abstract boolean m_33309_();

    protected PillagerMixin(EntityType<? extends AbstractIllager> entityType, Level level) {
        super(entityType, level);
    }

    /**
     * Injecting at RETURN lets vanilla compute its pose first, and this handler then overwrites
     * it. setReturnValue needs cancellable set to true.
     */
    @Inject(method = "getArmPose", at = @At(value = "RETURN"), cancellable = true)
    private void onGetArmPose(CallbackInfoReturnable<IllagerArmPose> cir) {
        // The check passes GunUtil::shouldUseGunPose as a predicate to m_21093_.
        if (m_21093_(GunUtil::shouldUseGunPose)) {
            // A pillager not charging its crossbow holds it, and one charging gets the charge pose. No
            // other pose is returned while a qualifying item is held.
            if (!this.m_33309_()) {
                cir.setReturnValue(IllagerArmPose.CROSSBOW_HOLD);
            } else {
                cir.setReturnValue(IllagerArmPose.CROSSBOW_CHARGE);
            }
        }
    }
}
