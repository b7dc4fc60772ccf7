// Stand-in for Minecraft 1.20.1: Team, allied only with itself; not the real code.
package net.minecraft.world.scores;
public class Team {
    public boolean m_83536_(Team t) { return t == this; }
}
