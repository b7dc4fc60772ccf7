// Stand-in for Minecraft 1.20.1: LookControl, turning the mob to the wanted point; not the real code.
package net.minecraft.world.entity.ai.control;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.phys.Vec3;
public class LookControl {
    protected final Mob f_24937_;
    Vec3 wanted;
    public LookControl(Mob mob) { f_24937_ = mob; }
    /**
     * The turn limits are ignored here; Minecraft's look control turns by at most them each tick.
     */
    public void m_24950_(double x, double y, double z, float yMax, float xMax) { wanted = new Vec3(x, y, z); }
    public void m_8128_() {
        if (wanted == null) return;
        Vec3 d = wanted.m_82546_(f_24937_.m_146892_());
        double h = Math.sqrt(d.f_82479_ * d.f_82479_ + d.f_82481_ * d.f_82481_);
        wanted = null;
        if (h < 1e-5) return;
        float y = (float) (Mth.m_14136_(d.f_82481_, d.f_82479_) * 57.2957763671875D) - 90F;
        f_24937_.m_146922_(y); f_24937_.m_5616_(y); f_24937_.f_20883_ = y;
        f_24937_.m_146926_((float) -(Mth.m_14136_(d.f_82480_, h) * 57.2957763671875D));
    }
}
