// Stand-in for Minecraft 1.20.1: Projectile; not the real code.
package net.minecraft.world.entity.projectile;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.*;
public abstract class Projectile extends Entity {
    Entity owner;
    protected Projectile(EntityType<? extends Projectile> type, Level level) { super(type, level); }
    public void m_5602_(Entity e) { owner = e; }
    public Entity m_19749_() { return owner; }
    public void m_6686_(double x, double y, double z, float velocity, float inaccuracy) {
        double g = 0.0075 * inaccuracy;
        Vec3 v = new Vec3(x, y, z).m_82541_().m_82520_(f_19796_.m_188583_() * g, f_19796_.m_188583_() * g, f_19796_.m_188583_() * g).m_82490_(velocity);
        m_20256_(v);
        m_146922_((float) (Mth.m_14136_(v.f_82479_, v.f_82481_) * 57.2957763671875D));
        m_146926_((float) (Mth.m_14136_(v.f_82480_, Math.sqrt(v.f_82479_ * v.f_82479_ + v.f_82481_ * v.f_82481_)) * 57.2957763671875D));
    }
    /**
     * Only living entities count, and the owner never does; Minecraft takes any pickable entity,
     * and the owner once the projectile has left it.
     */
    protected boolean m_5603_(Entity e) { return e instanceof LivingEntity && e.m_6084_() && e != owner; }
    protected void m_6532_(HitResult r) {
        if (r instanceof EntityHitResult e) m_5790_(e);
        else if (r.m_6662_() == HitResult.Type.BLOCK) m_8060_((BlockHitResult) r);
    }
    protected void m_5790_(EntityHitResult r) {}
    protected void m_8060_(BlockHitResult r) {}
}
