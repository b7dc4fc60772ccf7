/*
 * Carries one shot's spread through the Forge event bus: the constructor fixes the shooting mob,
 * its possibly null target and last target position, and a starting spread. Listeners may replace
 * only the spread, which the poster then reads back with getInaccuracy.
 */
package com.zalretix.pillagers_gun.event;

import javax.annotation.Nullable;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.eventbus.api.Event;

// Posted before a gunner mob fires; listeners may change the spread the shot gets.
public class GunInaccuracyEvent extends Event {
    private final Mob mob;
    @Nullable private final LivingEntity target;
    @Nullable private final Vec3 lastTargetPosition;
    private float inaccuracy;

    public GunInaccuracyEvent(Mob mob, @Nullable LivingEntity target, @Nullable Vec3 lastTargetPosition, float inaccuracy) {
        this.mob = mob;
        this.target = target;
        this.lastTargetPosition = lastTargetPosition;
        this.inaccuracy = inaccuracy;
    }
    public Mob getMob() { return mob; }
    @Nullable public LivingEntity getTarget() { return target; }
    @Nullable public Vec3 getLastTargetPosition() { return lastTargetPosition; }
    public float getInaccuracy() { return inaccuracy; }
    /**
     * Any value is kept unchecked; a listener setting 0 asks for no spread.
     */
    public void setInaccuracy(float inaccuracy) { this.inaccuracy = inaccuracy; }
}
