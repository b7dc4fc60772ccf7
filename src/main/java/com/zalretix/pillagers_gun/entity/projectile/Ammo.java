/*
 * Abstract AbstractArrow base for the gun projectiles, combining a friendly-fire rule, hit effects
 * and a lifetime cap. Every constructor makes the same four setter calls after its super call.
 * m_5603_ only passes a target when there is an owner and checkFriendlyFire does not exclude it.
 * Block hits break blocks in the GLASS or GLASS_PANES tags when BREAK_GLASS is on, and otherwise
 * play a hit sound. Entity hits mark the target with a "ShootByGun" flag, and m_8119_ counts calls
 * in life so the projectile is removed after 80.
 */
package com.zalretix.pillagers_gun.entity.projectile;

import com.zalretix.pillagers_gun.config.CommonConfig;
import com.zalretix.pillagers_gun.init.PillagersGunSounds;
import com.zalretix.pillagers_gun.util.AllegianceUtil;

import javax.annotation.Nullable;

import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraftforge.network.NetworkHooks;

public abstract class Ammo extends AbstractArrow {
    /**
     * Counts m_8119_ calls on this instance, and only m_8119_ reads or changes it.
     */
    private int life = 0;

    protected Ammo(EntityType<? extends AbstractArrow> entityType, Level level) {
        super(entityType, level);
        // The same four calls follow the super call in all three constructors, so a change here
        // must be repeated in the other two.
        this.m_20242_(true);
        this.m_36762_(false);
        this.m_36781_(0);
        this.m_20225_(true);
    }

    protected Ammo(EntityType<? extends AbstractArrow> entityType, double x, double y, double z, Level level) {
        super(entityType, x, y, z, level);
        this.m_20242_(true);
        this.m_36762_(false);
        this.m_36781_(0);
        this.m_20225_(true);
    }

    protected Ammo(EntityType<? extends AbstractArrow> entityType, LivingEntity shooter, Level level) {
        super(entityType, shooter, level);
        this.m_20242_(true);
        this.m_36762_(false);
        this.m_36781_(0);
        this.m_20225_(true);
    }

    @Override
    protected boolean m_5603_(Entity entity) {
        // An ownerless projectile gets false before any other check runs, and the base rule is
        // asked only after the friendly-fire check passes.
        return this.m_19749_() != null && !checkFriendlyFire(entity, this.m_19749_()) && super.m_5603_(entity);
    }

    public Packet<ClientGamePacketListener> m_5654_() {
        return NetworkHooks.getEntitySpawningPacket(this);
    }

    @Override
    protected ItemStack m_7941_() {
        return ItemStack.f_41583_;
    }

    @Override
    protected void m_7761_(LivingEntity entity) {
        super.m_7761_(entity);
        // After the base handling, the struck entity's arrow count is lowered by one.
        entity.m_21317_(entity.m_21234_() - 1);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // The constructor setter is applied again after super.m_8119_, so the value holds even if
        // the base call changed it.
        this.m_20242_(true);
        // Either condition removes the projectile, whatever its age.
        if (this.f_36703_ || this.m_20072_()) {
            this.m_146870_();
        }
        life++;
        // life is raised before this test, so the 81st call is the first where life > 80 and
        // m_146870_ is reached.
        if (life > 80) {
            this.m_146870_();
        }
    }

    /**
     * Returns true only when the target should be ignored. A null entity or owner, an owner that
     * is a Player, or FRIEND_FIRE switched on all give false, so player shots and
     * friendly-fire-enabled worlds are never filtered. Only a non-player owner with FRIEND_FIRE
     * off is passed on to AllegianceUtil.
     */
    public static boolean checkFriendlyFire(@Nullable Entity entity, @Nullable Entity owner) {
        if (entity == null || owner == null || owner instanceof Player || CommonConfig.FRIEND_FIRE.get()) {
            return false;
        }
        return AllegianceUtil.shouldProjectileIgnoreTarget(entity, owner);
    }

    @Override
    protected void m_8060_(BlockHitResult result) {
        super.m_8060_(result);
        BlockState blockState = this.m_9236_().m_8055_(result.m_82425_());
        // The block state is read at the hit position after the base handling. Glass is broken
        // only when BREAK_GLASS is on; otherwise, including for any non-glass block, the sound
        // plays at the projectile's position instead.
        if (CommonConfig.BREAK_GLASS.get() && (blockState.m_204336_(GLASS) || blockState.m_204336_(GLASS_PANES))) {
            this.m_9236_().m_46953_(result.m_82425_(), false, this);
        } else {
            this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(), PillagersGunSounds.bullet_hit_ground.get(), this.m_5720_(), 1, 1);
        }

    }

    @Override
    protected void m_5790_(EntityHitResult entityHitResult) {
        super.m_5790_(entityHitResult);
        // The flag is written only when f_46443_ is false. It stays in the struck entity's
        // persistent data under "ShootByGun" for other code to read.
        if (!this.m_9236_().f_46443_) {
            entityHitResult.m_82443_().getPersistentData().m_128379_("ShootByGun", true);
        }
    }

    /**
     * Block tags looked up by name in the forge namespace; the block-hit check uses both.
     */
    public static final TagKey<Block> GLASS = BlockTags.create(new ResourceLocation("forge:glass"));
    public static final TagKey<Block> GLASS_PANES = BlockTags.create(new ResourceLocation("forge:glass_panes"));
}
