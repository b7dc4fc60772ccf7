// Stand-in for Minecraft 1.20.1: WorldBorder, the default one around 0,0; not the real code.
package net.minecraft.world.level.border;
import net.minecraft.core.BlockPos;
public class WorldBorder {
    public boolean m_61937_(BlockPos p) { return Math.abs(p.m_123341_() + 0.5) < 3E7 && Math.abs(p.m_123343_() + 0.5) < 3E7; }
}
