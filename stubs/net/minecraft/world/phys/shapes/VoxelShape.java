// Stand-in for Minecraft 1.20.1: VoxelShape (a full block or nothing); not the real code.
package net.minecraft.world.phys.shapes;
public class VoxelShape {
    private final boolean empty;
    VoxelShape(boolean empty) { this.empty = empty; }
    public boolean m_83281_() { return empty; }
}
