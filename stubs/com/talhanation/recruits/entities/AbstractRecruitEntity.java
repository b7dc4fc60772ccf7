// Stand-in for Recruits: the recruit base entity; state set by the host; not the real code.
package com.talhanation.recruits.entities;
import java.util.UUID;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.Level;
public abstract class AbstractRecruitEntity extends PathfinderMob {
    public UUID owner;
    public int followState;
    public boolean needsFood, shouldMount, strategicFire;
    public BlockPos strategicFirePos;
    protected AbstractRecruitEntity(EntityType<? extends AbstractRecruitEntity> type, Level level) { super(type, level); }
    public boolean isOwnedBy(LivingEntity e) { return e.m_20148_().equals(owner); }
    public int getFollowState() { return followState; }
    public boolean needsToGetFood() { return needsFood; }
    public boolean getShouldMount() { return shouldMount; }
    public boolean getShouldStrategicFire() { return strategicFire; }
    public BlockPos getStrategicFirePos() { return strategicFirePos; }
}
