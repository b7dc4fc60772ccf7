// Stand-in for Minecraft 1.20.1: PathNavigation, walking a straight line on the mob's own y; not the real code.
package net.minecraft.world.entity.ai.navigation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
public class PathNavigation {
    protected final Mob f_26494_;
    Vec3 point;
    Entity entity;
    double speed;
    public PathNavigation(Mob mob, Level level) { f_26494_ = mob; }
    public boolean m_26519_(double x, double y, double z, double speed) { point = new Vec3(x, y, z); entity = null; this.speed = speed; return true; }
    public boolean m_5624_(Entity e, double speed) { point = null; entity = e; this.speed = speed; return true; }
    public boolean m_26571_() { return point == null && entity == null; }
    public void m_26573_() { point = null; entity = null; }
    // speed * 0.25 blocks a tick; done on arrival (at an entity: within a block) or stuck at a wall.
    public void m_7638_() {
        if (m_26571_()) return;
        Mob m = f_26494_;
        Vec3 to = entity != null ? entity.m_20182_() : point;
        double dx = to.f_82479_ - m.m_20185_(), dz = to.f_82481_ - m.m_20189_(), d = Math.sqrt(dx * dx + dz * dz);
        double step = Math.min(speed * 0.25, d), x = dx / d * step, z = dz / d * step;
        if (d < (entity != null ? 1 : 0.01) || entity != null && !entity.m_6084_()) { m_26573_(); return; }
        // Blocked: slide along one axis, else give up.
        Level lv = m.m_9236_();
        if (!lv.m_45756_(m, m.m_20191_().m_82386_(x, 0, z))) {
            if (lv.m_45756_(m, m.m_20191_().m_82386_(x, 0, 0))) z = 0;
            else if (lv.m_45756_(m, m.m_20191_().m_82386_(0, 0, z))) x = 0;
            else { m_26573_(); return; }
        }
        m.m_6034_(m.m_20185_() + x, m.m_20186_(), m.m_20189_() + z);
        m.m_146922_((float) (Mth.m_14136_(dz, dx) * 57.2957763671875D) - 90F);
    }
}
