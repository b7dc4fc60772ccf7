// Stand-in for Guard Villagers: the guard entity; not the real code.
package tallestegg.guardvillagers.common.entities;
import java.util.UUID;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.Level;
public class Guard extends PathfinderMob {
    private UUID ownerId;
    public Guard(EntityType<? extends Guard> type, Level level) { super(type, level); }
    public UUID getOwnerId() { return ownerId; }
    public void setOwnerId(UUID id) { ownerId = id; }
}
