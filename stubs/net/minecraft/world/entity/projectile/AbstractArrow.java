// Stand-in for Minecraft 1.20.1: AbstractArrow; not the real code.
package net.minecraft.world.entity.projectile;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.*;
import net.minecraft.world.phys.*;
public abstract class AbstractArrow extends Projectile {
    static final SoundEvent HIT = SoundEvent.m_262824_(new ResourceLocation("entity.arrow.hit"));
    public boolean f_36703_;
    double baseDamage = 2;
    boolean crit;
    protected AbstractArrow(EntityType<? extends AbstractArrow> type, Level level) { super(type, level); }
    protected AbstractArrow(EntityType<? extends AbstractArrow> type, double x, double y, double z, Level level) { this(type, level); m_6034_(x, y, z); }
    protected AbstractArrow(EntityType<? extends AbstractArrow> type, LivingEntity shooter, Level level) {
        this(type, shooter.m_20185_(), shooter.m_146892_().f_82480_ - 0.1, shooter.m_20189_(), level);
        owner = shooter;
    }
    public void m_36781_(double d) { baseDamage = d; }
    public double m_36789_() { return baseDamage; }
    public void m_36762_(boolean b) { crit = b; }
    protected abstract ItemStack m_7941_();
    protected void m_7761_(LivingEntity e) {}
    public void m_8119_() {
        super.m_8119_();
        // A stuck arrow stops ticking for good here; in Minecraft it keeps aging and is removed
        // after 1200 ticks, and it falls again if its block goes.
        if (f_36703_) return;
        Vec3 from = m_20182_(), v = m_20184_();
        HitResult hit = m_9236_().m_45547_(new ClipContext(from, from.m_82549_(v), ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, this));
        EntityHitResult e = ProjectileUtil.m_37304_(m_9236_(), this, from, hit.m_82450_(), m_20191_().m_82369_(v).m_82400_(1), this::m_5603_);
        if (e != null) hit = e;
        if (hit.m_6662_() != HitResult.Type.MISS) m_6532_(hit);
        if (m_213877_() || f_36703_) return;
        v = m_20184_();
        m_6034_(from.f_82479_ + v.f_82479_, from.f_82480_ + v.f_82480_, from.f_82481_ + v.f_82481_);
        v = v.m_82490_(m_20072_() ? 0.6 : 0.99);
        m_20256_(m_20068_() ? v : v.m_82520_(0, -0.05, 0));
    }
    protected void m_5790_(EntityHitResult r) {
        Entity target = r.m_82443_();
        // The crit flag adds nothing here; in Minecraft a critical arrow adds a random bonus from
        // zero to half this damage plus one.
        int damage = (int) Math.ceil(Math.max(0, m_20184_().m_82553_() * baseDamage));
        if (target.m_6469_(new DamageSource(owner == null ? this : owner), damage)) {
            if (target instanceof LivingEntity l) {
                if (!m_9236_().f_46443_) l.m_21317_(l.m_21234_() + 1);
                m_7761_(l);
            }
            m_146870_();
        } else m_20256_(m_20184_().m_82490_(-0.1));
    }
    protected void m_8060_(BlockHitResult r) {
        Vec3 at = r.m_82450_();
        m_6034_(at.f_82479_, at.f_82480_, at.f_82481_);
        m_20256_(Vec3.f_82478_);
        f_36703_ = true;
        m_5496_(HIT, 1, 1.2F / (float) (f_19796_.m_188500_() * 0.2 + 0.9));
    }
}
