// Stand-in for Superb Warfare: its projectile entity; not the real code.
package com.atsuishio.superbwarfare.entity.projectile;
import com.atsuishio.superbwarfare.world.phys.EntityResult;
import javax.annotation.Nullable;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
public class ProjectileEntity extends Projectile {
    public ProjectileEntity(EntityType<? extends ProjectileEntity> type, Level level) { super(type, level); }
    @Nullable public EntityResult getHitResult(Entity entity, Vec3 from, Vec3 to) {
        return entity.m_20191_().m_82400_(0.3).m_82371_(from, to).map(hit -> new EntityResult(entity, hit)).orElse(null);
    }
}
