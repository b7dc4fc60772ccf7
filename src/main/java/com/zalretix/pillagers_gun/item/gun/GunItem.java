/*
 * Holds each gun's fixed stats and keeps per-stack state in the item tag: a Charged flag and an
 * Ammo count. Ending use after the charge time, in m_5551_, sets Charged and fills Ammo to the
 * magazine size. Each performShooting call then spawns shotCount projectiles along the shooter's
 * look, spends one round and uncharges the stack when the last goes. Subclasses pass stats to the
 * constructor and may swap createProjectile.
 */
package com.zalretix.pillagers_gun.item.gun;

import com.zalretix.pillagers_gun.entity.projectile.BulletEntity;
import javax.annotation.Nullable;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

// Charged like a crossbow: used for its charge time, it loads a full magazine ("Charged", "Ammo" in the tag).
public abstract class GunItem extends Item {
    /**
     * magazine is rounds per charge and shotCount is projectiles per round; cooldown is only
     * handed out through getCooldownTime.
     */
    private final int magazine, cooldown, shotCount, chargeTicks;
    private final float inaccuracy, damage, velocity;

    protected GunItem(int magazine, int cooldown, int shotCount, int chargeTicks, float inaccuracy, float damage, float velocity) {
        super(new Item.Properties().m_41487_(1));
        this.magazine = magazine; this.cooldown = cooldown; this.shotCount = shotCount; this.chargeTicks = chargeTicks;
        this.inaccuracy = inaccuracy; this.damage = damage; this.velocity = velocity;
    }

    public static boolean isCharged(ItemStack stack) {
        CompoundTag tag = stack.m_41783_();
        return tag != null && tag.m_128471_("Charged");
    }

    // Uncharging also empties the loaded rounds.
    public static void setCharged(ItemStack stack, boolean charged) {
        stack.m_41784_().m_128379_("Charged", charged);
        if (!charged) stack.m_41784_().m_128405_("Ammo", 0);
    }

    public static int getCurrentAmmoCount(ItemStack stack) {
        CompoundTag tag = stack.m_41783_();
        return tag == null ? 0 : tag.m_128451_("Ammo");
    }

    public static void discardLoadedAmmo(ItemStack stack) { setCharged(stack, false); }
    public static int getChargeDuration(ItemStack stack) { return stack.m_41720_() instanceof GunItem gun ? gun.chargeTicks : 0; }
    public int getAmmoCount() { return magazine; }
    public int getCooldownTime() { return cooldown; }
    public int getShotCount() { return shotCount; }
    public float getInaccuracy(@Nullable LivingEntity target) { return inaccuracy; }
    /**
     * Use time is charge time plus 3; for the assault rifle's 50 that gives 53, so an end of use
     * with timeLeft 3 or less counts as charged.
     */
    @Override public int m_8105_(ItemStack stack) { return getChargeDuration(stack) + 3; }
    @Override public UseAnim m_6164_(ItemStack stack) { return UseAnim.CROSSBOW; }

    @Override
    public void m_5551_(ItemStack stack, Level level, LivingEntity entity, int timeLeft) {
        // Elapsed ticks are m_8105_ minus timeLeft; an already charged stack is left alone, so
        // ending use again never refills a part-spent magazine.
        if (m_8105_(stack) - timeLeft >= getChargeDuration(stack) && !isCharged(stack)) {
            setCharged(stack, true);
            stack.m_41784_().m_128405_("Ammo", magazine);
        }
    }

    protected AbstractArrow createProjectile(Level level, LivingEntity shooter) { return new BulletEntity(level, shooter); }

    // One shot: getShotCount() projectiles where the shooter looks; takes one round.
    public static void performShooting(Level level, LivingEntity shooter, InteractionHand hand, ItemStack stack, float inaccuracy) {
        // Nothing is spawned or spent when m_5776_ is true or the stack holds no GunItem.
        if (level.m_5776_() || !(stack.m_41720_() instanceof GunItem gun)) return;
        Vec3 look = shooter.m_20252_(1.0F);
        for (int i = 0; i < gun.shotCount; i++) {
            AbstractArrow projectile = gun.createProjectile(level, shooter);
            // The spread passed in is used, not the gun's field, so changes the caller makes reach
            // every projectile of the shot.
            projectile.m_6686_(look.f_82479_, look.f_82480_, look.f_82481_, gun.velocity, inaccuracy);
            projectile.m_36781_(gun.damage);
            level.m_7967_(projectile);
        }
        // On the last round 1 becomes 0, which uncharges the stack and writes Ammo 0; for example,
        // the shotgun's 6 becomes 5 after one shot.
        int left = getCurrentAmmoCount(stack) - 1;
        if (left > 0) stack.m_41784_().m_128405_("Ammo", left);
        else setCharged(stack, false);
    }
}
