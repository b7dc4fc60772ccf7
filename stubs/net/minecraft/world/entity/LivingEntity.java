// Stand-in for Minecraft 1.20.1: LivingEntity; not the real code.
package net.minecraft.world.entity;
import java.util.function.Predicate;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
public abstract class LivingEntity extends Entity {
    public int f_20916_;
    public float f_20883_, f_20885_;
    float health = m_21233_();
    int arrows, useLeft;
    ItemStack main = ItemStack.f_41583_, off = ItemStack.f_41583_, using = ItemStack.f_41583_;
    InteractionHand usedHand;
    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) { super(type, level); }
    public float m_21233_() { return 20; }
    public float m_21223_() { return health; }
    public void m_21153_(float h) { health = Math.max(0, Math.min(h, m_21233_())); }
    public boolean m_6084_() { return super.m_6084_() && health > 0; }
    /**
     * The full amount lands on every call here; Minecraft also applies armor and a short
     * invulnerability after a hit, which blocks or reduces repeats.
     */
    public boolean m_6469_(DamageSource source, float amount) {
        if (level.f_46443_ || !m_6084_()) return false;
        f_20916_ = 10;
        m_21153_(health - amount);
        return true;
    }
    public void m_5616_(float r) { f_20885_ = r; }
    public ItemStack m_21120_(InteractionHand h) { return h == InteractionHand.MAIN_HAND ? main : off; }
    public void m_21008_(InteractionHand h, ItemStack s) { if (h == InteractionHand.MAIN_HAND) main = s; else off = s; }
    public ItemStack m_21205_() { return main; }
    public boolean m_21093_(Predicate<ItemStack> p) { return p.test(main) || p.test(off); }
    public int m_21234_() { return arrows; }
    public void m_21317_(int n) { arrows = n; }
    public void m_6672_(InteractionHand h) {
        ItemStack s = m_21120_(h);
        int d = s.m_41720_().m_8105_(s);
        if (!m_6117_() && d > 0) { using = s; useLeft = d; usedHand = h; }
    }
    public boolean m_6117_() { return !using.m_41619_(); }
    public ItemStack m_21211_() { return using; }
    public int m_21252_() { return m_6117_() ? using.m_41720_().m_8105_(using) - useLeft : 0; }
    public void m_21253_() { if (m_6117_()) using.m_41720_().m_5551_(using, level, this, useLeft); m_5810_(); }
    public void m_5810_() { using = ItemStack.f_41583_; useLeft = 0; }
    public void m_8119_() {
        super.m_8119_();
        if (f_20916_ > 0) f_20916_--;
        if (m_6117_()) { if (m_21120_(usedHand) != using) m_5810_(); else useLeft--; }
        // Removal happens at once here; Minecraft keeps a dead entity for a 20-tick death
        // animation first.
        if (health <= 0) m_146870_();
    }
}
