// Stand-in for Minecraft 1.20.1: Blocks, the few the host builds with; not the real code.
package net.minecraft.world.level.block;
public class Blocks {
    public static final Block f_50016_ = new Block(false), f_50069_ = new Block(true), f_50058_ = new Block(true, "forge:glass"), f_49990_ = new Block(false);
}
