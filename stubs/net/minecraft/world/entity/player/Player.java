// Stand-in for Minecraft 1.20.1: Player, built straight on a level; not the real code.
package net.minecraft.world.entity.player;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.Level;
public class Player extends LivingEntity {
    public Player(Level level) { super(EntityType.f_20532_, level); f_19816_ = 1.62F; }
}
