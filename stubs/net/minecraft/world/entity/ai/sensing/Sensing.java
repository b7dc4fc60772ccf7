// Stand-in for Minecraft 1.20.1: Sensing, line of sight by a block clip eye to eye; not the real code.
package net.minecraft.world.entity.ai.sensing;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.phys.HitResult;
public class Sensing {
    final Mob mob;
    public Sensing(Mob mob) { this.mob = mob; }
    public boolean m_148306_(Entity e) { return mob.m_9236_().m_45547_(new ClipContext(mob.m_146892_(), e.m_146892_(), ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, mob)).m_6662_() == HitResult.Type.MISS; }
}
