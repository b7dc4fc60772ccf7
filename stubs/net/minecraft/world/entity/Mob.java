// Stand-in for Minecraft 1.20.1: Mob; not the real code.
package net.minecraft.world.entity;
import net.minecraft.world.entity.ai.control.LookControl;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.ai.sensing.Sensing;
import net.minecraft.world.level.Level;
public abstract class Mob extends LivingEntity implements Targeting {
    public final GoalSelector f_21345_ = new GoalSelector();
    final PathNavigation navigation = new PathNavigation(this, level);
    final LookControl look = new LookControl(this);
    final Sensing sensing = new Sensing(this);
    LivingEntity target;
    boolean aggressive;
    protected Mob(EntityType<? extends Mob> type, Level level) { super(type, level); }
    public LivingEntity m_5448_() { return target; }
    public void m_6710_(LivingEntity t) { target = t; }
    public PathNavigation m_21573_() { return navigation; }
    public LookControl m_21563_() { return look; }
    public Sensing m_21574_() { return sensing; }
    public void m_21561_(boolean b) { aggressive = b; }
    public boolean m_5912_() { return aggressive; }
    /**
     * Only goals, navigation and looking run here; Minecraft's Mob also runs its target selector,
     * movement and jump controls.
     */
    public void m_8119_() {
        super.m_8119_();
        if (removed || level.f_46443_) return;
        f_21345_.m_25373_();
        navigation.m_7638_();
        look.m_8128_();
    }
}
