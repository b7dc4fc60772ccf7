// Stand-in for Minecraft 1.20.1: IronGolem; not the real code.
package net.minecraft.world.entity.animal;
import java.util.UUID;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.Level;
public class IronGolem extends PathfinderMob implements NeutralMob {
    UUID angerTarget;
    public IronGolem(EntityType<? extends IronGolem> type, Level level) { super(type, level); }
    /**
     * This is fixed at 100 here, whereas Minecraft reads the max-health attribute, which is 100
     * for golems.
     */
    public float m_21233_() { return 100; }
    public UUID m_6120_() { return angerTarget; }
    public void m_6925_(UUID target) { angerTarget = target; }
}
