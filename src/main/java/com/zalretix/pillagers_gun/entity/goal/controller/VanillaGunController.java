/*
 * Drives a mob's held GunItem for the gun goals: stats, ammo and timing are read from the held
 * stack. Reloading starts item use with the gun hand and is then polled each tick until use time
 * reaches the gun's charge duration. Shooting throttles semi-automatic guns through a fractional
 * accumulator, aims, fires and reports a GunShotResult. start and stop reset the accumulator; stop
 * also ends any item use still in progress.
 */
package com.zalretix.pillagers_gun.entity.goal.controller;

import com.zalretix.pillagers_gun.event.EventFactory;
import com.zalretix.pillagers_gun.item.gun.AssaultRifleItem;
import com.zalretix.pillagers_gun.item.gun.BazookaItem;
import com.zalretix.pillagers_gun.item.gun.GunItem;
import com.zalretix.pillagers_gun.item.gun.PistolItem;
import com.zalretix.pillagers_gun.item.gun.ShotgunItem;
import com.zalretix.pillagers_gun.item.gun.SnipersRifleItem;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.monster.CrossbowAttackMob;
import net.minecraft.world.entity.projectile.ProjectileUtil;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;

public class VanillaGunController implements GunController {

    private final Mob mob;
    /**
     * Fractional shots earned by semi-automatic guns; for example, steps of 0.4 give 0.4, 0.8,
     * then 1.2, which fires and leaves 0.2.
     */
    private double attackCount;

    public VanillaGunController(Mob mob) {
        this.mob = mob;
    }

    @Override
    public boolean isValid() {
        return mob.m_21205_().m_41720_() instanceof GunItem;
    }

    @Override
    public void start() {
        this.attackCount = 0.0D;
    }

    @Override
    public void stop() {
        this.attackCount = 0.0D;
        // Only an item use still in progress is ended and cleared.
        if (mob.m_6117_()) {
            // The in-use stack is read before use stops so that same stack is the one marked
            // uncharged.
            ItemStack useItem = mob.m_21211_();
            mob.m_5810_();
            GunItem.setCharged(useItem, false);
        }
        setChargingCrossbow(false);
    }

    @Override
    public boolean hasAmmo() {
        return GunItem.isCharged(mob.m_21205_());
    }

    @Override
    public boolean canReload() {
        // No ammo check here: any held GunItem can be reloaded.
        return isValid();
    }

    @Override
    public int getAmmoCount() {
        return GunItem.getCurrentAmmoCount(mob.m_21205_());
    }

    @Override
    public int getMaxAmmoCount() {
        ItemStack itemStack = mob.m_21205_();
        if (itemStack.m_41720_() instanceof GunItem gunItem) {
            return gunItem.getAmmoCount();
        }
        return 0;
    }

    @Override
    public GunRole getRole() {
        ItemStack itemStack = mob.m_21205_();
        if (itemStack.m_41720_() instanceof AssaultRifleItem) {
            return GunRole.RIFLE;
        }
        if (itemStack.m_41720_() instanceof ShotgunItem) {
            return GunRole.SHOTGUN;
        }
        if (itemStack.m_41720_() instanceof PistolItem) {
            return GunRole.PISTOL;
        }
        if (itemStack.m_41720_() instanceof SnipersRifleItem) {
            return GunRole.SNIPER;
        }
        if (itemStack.m_41720_() instanceof BazookaItem) {
            return GunRole.EXPLOSIVE;
        }
        return GunRole.OTHER;
    }

    @Override
    public double getAmmoUsePerTick(double distanceToTarget) {
        ItemStack itemStack = mob.m_21205_();
        if (itemStack.m_41720_() instanceof GunItem gunItem) {
            double rpm = DynamicFireRate.cooldownTicksToRpm(gunItem.getCooldownTime());
            // The stun flag is passed as false here, so the rate estimate ignores stun.
            return DynamicFireRate.getStep(isAutomatic(gunItem), rpm, distanceToTarget, false);
        }
        return GunController.super.getAmmoUsePerTick(distanceToTarget);
    }

    @Override
    public int getReloadDurationTicks() {
        ItemStack itemStack = mob.m_21205_();
        // At least one tick, even if the charge duration is zero.
        return itemStack.m_41720_() instanceof GunItem ? Math.max(1, GunItem.getChargeDuration(itemStack)) : GunController.super.getReloadDurationTicks();
    }

    @Override
    public int getReadyDelayAfterAmmoFound() {
        return 20 + mob.m_217043_().m_188503_(20);
    }

    @Override
    public int getReadyDelayAfterReload() {
        ItemStack itemStack = mob.m_21205_();
        if (itemStack.m_41720_() instanceof GunItem gun) {
            // The gun's cooldown is added so the delay also covers it.
            return 10 + mob.m_217043_().m_188503_(20) + gun.getCooldownTime();
        }
        return 10 + mob.m_217043_().m_188503_(20);
    }

    @Override
    public void startReload() {
        if (!isValid()) {
            return;
        }
        ItemStack itemStack = mob.m_21205_();
        // Ammo still loaded is discarded, so each reload starts from empty.
        if (GunItem.isCharged(itemStack)) {
            GunItem.discardLoadedAmmo(itemStack);
        }
        mob.m_6672_(ProjectileUtil.getWeaponHoldingHand(mob, item -> item instanceof GunItem));
        setChargingCrossbow(true);
    }

    @Override
    public GunReloadResult tickReloading() {
        // Reloading fails if the gun is gone or item use has stopped early; the charging flag is
        // cleared either way.
        if (!isValid() || !mob.m_6117_()) {
            setChargingCrossbow(false);
            return GunReloadResult.FAILED;
        }
        ItemStack itemStack = mob.m_21211_();
        // Reloading completes once the use counter reaches the charge duration; the use is then
        // released and the result depends on whether the stack now reads as charged.
        if (itemStack.m_41720_() instanceof GunItem && mob.m_21252_() >= GunItem.getChargeDuration(itemStack)) {
            mob.m_21253_();
            setChargingCrossbow(false);
            return hasAmmo() ? GunReloadResult.RELOADED : GunReloadResult.FAILED;
        }
        return GunReloadResult.RELOADING;
    }

    @Override
    public GunShotResult shoot(LivingEntity target, boolean isStunned, Vec3 lastTargetPosition, int ammoCount) {
        if (target == null) {
            // Without a target nothing fires and the ammo count is returned unchanged.
            return GunShotResult.noShot(ammoCount);
        }
        return shootAtPosition(target.m_146892_(), target.m_20270_(mob), isStunned, target, lastTargetPosition, ammoCount);
    }

    @Override
    public GunShotResult shootAt(Vec3 targetPosition, boolean isStunned, Vec3 lastTargetPosition, int ammoCount) {
        // Distance is measured from the mob's eye position, and no entity is passed on to the
        // inaccuracy event.
        return shootAtPosition(targetPosition, targetPosition.m_82554_(mob.m_146892_()), isStunned, null, lastTargetPosition, ammoCount);
    }

    private GunShotResult shootAtPosition(Vec3 targetPosition, double distance, boolean isStunned, LivingEntity target, Vec3 lastTargetPosition, int ammoCount) {
        InteractionHand hand = ProjectileUtil.getWeaponHoldingHand(mob, item -> item instanceof GunItem);
        ItemStack itemStack = mob.m_21120_(hand);
        if (!(itemStack.m_41720_() instanceof GunItem gunItem)) {
            return GunShotResult.noShot(ammoCount);
        }
        boolean automatic = isAutomatic(gunItem);
        if (!automatic) {
            // Semi-automatic guns accumulate fractional shots until a full one is due
            double rpm = DynamicFireRate.cooldownTicksToRpm(gunItem.getCooldownTime());
            this.attackCount += DynamicFireRate.getSemiAutoStep(rpm, distance, isStunned);
            if (this.attackCount < 1.0D) {
                return GunShotResult.noShot(ammoCount);
            }
            // Only one whole shot is spent, so the fractional remainder carries over to the next
            // call.
            this.attackCount -= 1.0D;
        }

        GunAimUtil.lookAt(mob, targetPosition);
        float inaccuracy = EventFactory.getModifiedInaccuracy(gunItem.getInaccuracy(target), mob, target, lastTargetPosition);
        if (isStunned) {
            // A stunned mob gets 8 extra inaccuracy on top of the event-modified value.
            inaccuracy += 8.0F;
        }
        GunItem.performShooting(mob.m_9236_(), mob, hand, itemStack, inaccuracy);

        // The caller's count drops by one per call, however many projectiles the gun fires.
        int remainingAmmo = ammoCount - 1;
        ItemStack currentGun = mob.m_21120_(ProjectileUtil.getWeaponHoldingHand(mob, item -> item instanceof GunItem));
        // On running out, the stack loses its charged flag and the accumulator is reset, so the
        // next magazine starts fresh.
        if (remainingAmmo <= 0) {
            GunItem.setCharged(currentGun, false);
            this.attackCount = 0.0D;
            return GunShotResult.depleted();
        }
        if (currentGun.m_41720_() instanceof GunItem gun) {
            // Automatic guns wait out their cooldown; semi-automatic ones are ready at once
            // because the accumulator already throttles them.
            return automatic ? GunShotResult.cooldown(remainingAmmo, gun.getCooldownTime()) : GunShotResult.ready(remainingAmmo);
        }
        // With no gun in hand any more, an automatic result carries a zero cooldown.
        return automatic ? GunShotResult.cooldown(remainingAmmo, 0) : GunShotResult.ready(remainingAmmo);
    }

    private boolean isAutomatic(GunItem gunItem) {
        // Automatic means at most 2 ticks of cooldown and a single projectile; a multi-projectile
        // gun is never automatic.
        return gunItem.getCooldownTime() <= 2 && gunItem.getShotCount() == 1;
    }

    private void setChargingCrossbow(boolean charging) {
        // Mobs that are not CrossbowAttackMob ignore the charging flag.
        if (mob instanceof CrossbowAttackMob crossbowAttackMob) {
            crossbowAttackMob.m_6136_(charging);
        }
    }
}
