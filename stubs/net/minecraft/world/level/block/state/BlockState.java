// Stand-in for Minecraft 1.20.1: BlockState, one per block; not the real code.
package net.minecraft.world.level.block.state;
import net.minecraft.core.BlockPos;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.*;
import net.minecraft.world.phys.shapes.*;
public class BlockState {
    final Block block;
    public BlockState(Block block) { this.block = block; }
    public Block m_60734_() { return block; }
    /**
     * Only this air counts; Minecraft also counts cave and void air.
     */
    public boolean m_60795_() { return block == Blocks.f_50016_; }
    public VoxelShape m_60812_(Level level, BlockPos pos) { return block.solid ? Shapes.m_83144_() : Shapes.m_83040_(); }
    public boolean m_204336_(TagKey<Block> tag) { return block.tags.contains(tag); }
}
