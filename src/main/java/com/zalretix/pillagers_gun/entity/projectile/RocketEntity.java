/*
 * Rocket projectile built on Ammo. On a hit it emits a game event for the struck entity or block.
 * Where m_5776_ is false, it then makes an explosion at the hit location, sized by
 * BAZOOKA_EXPLOSION_LEVEL, and removes itself. Where m_5776_ is true, each m_8119_ call draws a
 * trail of ten particles along the last step.
 */
package com.zalretix.pillagers_gun.entity.projectile;

import com.zalretix.pillagers_gun.config.CommonConfig;
import com.zalretix.pillagers_gun.init.PillagersGunEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.PlayMessages;

public class RocketEntity extends Ammo {

    public RocketEntity(EntityType<? extends AbstractArrow> type, Level world) {
        super(type, world);
    }

    /**
     * The packet's contents are not read, and the type is always ROCKET.
     */
    public RocketEntity(PlayMessages.SpawnEntity packet, Level world) {
        super(PillagersGunEntities.ROCKET.get(), world);
    }

    public RocketEntity(Level world, LivingEntity entity) {
        super(PillagersGunEntities.ROCKET.get(), entity, world);
    }

    public RocketEntity(Level world, double x, double y, double z) {
        super(PillagersGunEntities.ROCKET.get(), x, y, z, world);
    }

    @Override
    public void m_6532_(HitResult hitResult) {
        HitResult.Type hitType = hitResult.m_6662_();
        // Entity hits report the hit location with no block state, and block hits report the block
        // position with the state found there. Any other hit type emits no event but still reaches
        // the explosion step.
        if (hitType == HitResult.Type.ENTITY) {
            this.m_9236_().m_214171_(GameEvent.f_157777_, hitResult.m_82450_(), GameEvent.Context.m_223719_(this, null));
        } else if (hitType == HitResult.Type.BLOCK) {
            BlockHitResult blockHitResult = (BlockHitResult)hitResult;
            BlockPos blockPos = blockHitResult.m_82425_();
            this.m_9236_().m_220407_(GameEvent.f_157777_, blockPos, GameEvent.Context.m_223719_(this, this.m_9236_().m_8055_(blockPos)));
        }
        if (!this.m_9236_().m_5776_()) {
            Vec3 location = hitResult.m_82450_();
            // BAZOOKA_BREAK picks MOB interaction, while with it off NONE is used. The owner from
            // m_19749_ is passed as the explosion's source.
            Level.ExplosionInteraction explosionInteraction = CommonConfig.BAZOOKA_BREAK.get()? Level.ExplosionInteraction.MOB : Level.ExplosionInteraction.NONE;
            this.m_9236_().m_254849_(this.m_19749_(), location.f_82479_, location.f_82480_, location.f_82481_, CommonConfig.BAZOOKA_EXPLOSION_LEVEL.get(), explosionInteraction);
            this.m_146870_();
        }
    }



    @Override
    public void m_8119_() {
        super.m_8119_();
        // For i = 0..9 the point sits i/10 of the way from (f_19854_, f_19855_, f_19856_) to the
        // current position. For example, a move from x=0 to x=1 puts particles at 0, 0.1, …, 0.9,
        // never at the end point.
        if (this.m_9236_().m_5776_()) {
            for (int i = 0; i < 10; i++) {
                double distanceX = this.m_20185_() - this.f_19854_;
                double distanceY = this.m_20186_() - this.f_19855_;
                double distanceZ = this.m_20189_() - this.f_19856_;
                this.m_9236_().m_7107_(ParticleTypes.f_123757_, this.f_19854_ + i / 10.0 * distanceX, this.f_19855_ + i / 10.0 * distanceY, this.f_19856_ + i / 10.0 * distanceZ, 0, 0, 0);
            }
        }
    }
}
