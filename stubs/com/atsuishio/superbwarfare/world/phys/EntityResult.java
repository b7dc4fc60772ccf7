// Stand-in for Superb Warfare: an entity hit; not the real code.
package com.atsuishio.superbwarfare.world.phys;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;
public record EntityResult(Entity entity, Vec3 hitPos) {}
