// Stand-in for Minecraft 1.20.1: GameEvent; nothing listens here; not the real code.
package net.minecraft.world.level.gameevent;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.state.BlockState;
public class GameEvent {
    public static final GameEvent f_157777_ = new GameEvent();
    public static class Context { public static Context m_223719_(Entity e, BlockState s) { return new Context(); } }
}
