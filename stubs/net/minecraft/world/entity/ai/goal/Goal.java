// Stand-in for Minecraft 1.20.1: Goal; not the real code.
package net.minecraft.world.entity.ai.goal;
import java.util.EnumSet;
public abstract class Goal {
    final EnumSet<Flag> flags = EnumSet.noneOf(Flag.class);
    public abstract boolean m_8036_();
    public boolean m_8045_() { return m_8036_(); }
    public void m_8056_() {}
    public void m_8041_() {}
    public boolean m_183429_() { return false; }
    public void m_8037_() {}
    public void m_7021_(EnumSet<Flag> f) { flags.clear(); flags.addAll(f); }
    public EnumSet<Flag> m_7684_() { return flags; }
    public enum Flag { MOVE, LOOK, JUMP, TARGET }
}
