/*
 * Adds a nullable position slot to every Mob and exposes it through the IMob getter and setter,
 * which read and write the same field. The gun inaccuracy mixin reads it and passes it on with the
 * mob's current target.
 */
package com.zalretix.pillagers_gun.mixin;

import com.zalretix.pillagers_gun.api.IMob;

import javax.annotation.Nullable;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.Targeting;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;

@Mixin(Mob.class)
public abstract class MobMixin extends LivingEntity implements Targeting, IMob {
    /**
     * Starts as null and stays null until the setter is called, so readers must handle a missing
     * position.
     */
    @Unique
    @Nullable
    private Vec3 pillagersGun$targetLastPositon;

    protected MobMixin(EntityType<? extends LivingEntity> entityType, Level level) {
        super(entityType, level);
    }

    @Override
    @Unique
    @Nullable
    public Vec3 getPillagersGun$targetLastPositon() {
        return pillagersGun$targetLastPositon;
    }

    @Override
    @Unique
    public void setPillagersGun$targetLastPositon(@Nullable Vec3 vec3) {
        this.pillagersGun$targetLastPositon = vec3;
    }
}
