// Stand-in for Minecraft 1.20.1: BlockHitResult; not the real code.
package net.minecraft.world.phys;
import net.minecraft.core.*;
public class BlockHitResult extends HitResult {
    private final Direction dir;
    private final BlockPos pos;
    private final boolean miss;
    /**
     * The inside flag is dropped; Minecraft keeps it for isInside.
     */
    public BlockHitResult(Vec3 location, Direction dir, BlockPos pos, boolean inside) { this(location, dir, pos, inside, false); }
    private BlockHitResult(Vec3 location, Direction dir, BlockPos pos, boolean inside, boolean miss) { super(location); this.dir = dir; this.pos = pos; this.miss = miss; }
    public static BlockHitResult m_82426_(Vec3 location, Direction dir, BlockPos pos) { return new BlockHitResult(location, dir, pos, false, true); }
    public BlockPos m_82425_() { return pos; }
    public Type m_6662_() { return miss ? Type.MISS : Type.BLOCK; }
}
