package com.zalretix.pillagers_gun.api;

import javax.annotation.Nullable;
import net.minecraft.world.phys.Vec3;

// Added to every Mob by MobMixin: where the mob last saw its target's eyes, null when unknown.
public interface IMob {
    @Nullable Vec3 getPillagersGun$targetLastPositon();
    void setPillagersGun$targetLastPositon(@Nullable Vec3 vec3);
}
