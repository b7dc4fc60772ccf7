// Stand-in for Minecraft 1.20.1: Pillager; not the real code.
package net.minecraft.world.entity.monster;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.npc.InventoryCarrier;
import net.minecraft.world.level.Level;
public class Pillager extends AbstractIllager implements CrossbowAttackMob, InventoryCarrier {
    boolean charging;
    public Pillager(EntityType<? extends Pillager> type, Level level) { super(type, level); }
    public boolean m_33309_() { return charging; }
    public void m_6136_(boolean b) { charging = b; }
    /**
     * CROSSBOW_HOLD never comes back here; Minecraft gives it while a crossbow is held but not
     * being charged.
     */
    public IllagerArmPose m_6768_() { return charging ? IllagerArmPose.CROSSBOW_CHARGE : m_5912_() ? IllagerArmPose.ATTACKING : IllagerArmPose.NEUTRAL; }
}
