// Stand-in for Minecraft 1.20.1: Block, a solid cube or nothing, with tags; not the real code.
package net.minecraft.world.level.block;
import java.util.*;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.*;
import net.minecraft.world.level.block.state.BlockState;
public class Block {
    public final boolean solid;
    public final Set<TagKey<Block>> tags = new HashSet<>();
    final BlockState state = new BlockState(this);
    public Block(boolean solid, String... tags) { this.solid = solid; for (String t : tags) this.tags.add(BlockTags.create(new ResourceLocation(t))); }
    public BlockState m_49966_() { return state; }
}
