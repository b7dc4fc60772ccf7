/*
 * Lets listeners adjust a mob's shot spread by posting a GunInaccuracyEvent on the Forge bus and
 * reading back the value they leave.
 */
package com.zalretix.pillagers_gun.event;

import javax.annotation.Nullable;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;

public final class EventFactory {
    private EventFactory() {}

    // Returns the inaccuracy the GunInaccuracyEvent listeners leave.
    public static float getModifiedInaccuracy(float inaccuracy, Mob mob, @Nullable LivingEntity target, @Nullable Vec3 lastTargetPosition) {
        // Target and last position may be null and are handed to listeners as given.
        GunInaccuracyEvent event = new GunInaccuracyEvent(mob, target, lastTargetPosition, inaccuracy);
        MinecraftForge.EVENT_BUS.post(event);
        return event.getInaccuracy();
    }
}
