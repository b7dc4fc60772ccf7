// Stand-in for Minecraft 1.20.1: Entity; not the real code.
package net.minecraft.world.entity;
import java.util.*;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.*;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.*;
import net.minecraft.world.scores.Team;
public abstract class Entity {
    static int ids;
    final int id = ++ids;
    final UUID uuid = UUID.randomUUID();
    final EntityType<?> type;
    final Level level;
    protected final RandomSource f_19796_ = RandomSource.m_216327_();
    protected float f_19816_;
    public double f_19854_, f_19855_, f_19856_;
    Vec3 pos, motion = Vec3.f_82478_;
    AABB box;
    float yRot, xRot;
    boolean removed, silent, noGravity;
    Entity vehicle;
    final List<Entity> passengers = new ArrayList<>();
    CompoundTag data;
    Team team;
    public Entity(EntityType<?> type, Level level) { this.type = type; this.level = level; f_19816_ = type.height * 0.85F; m_6034_(0, 0, 0); }
    public double m_20185_() { return pos.f_82479_; }
    public double m_20186_() { return pos.f_82480_; }
    public double m_20189_() { return pos.f_82481_; }
    public Vec3 m_20182_() { return pos; }
    public BlockPos m_20183_() { return BlockPos.m_274561_(pos.f_82479_, pos.f_82480_, pos.f_82481_); }
    public void m_6034_(double x, double y, double z) { pos = new Vec3(x, y, z); float w = type.width / 2; box = new AABB(x - w, y, z - w, x + w, y + type.height, z + w); }
    public AABB m_20191_() { return box; }
    public float m_20206_() { return type.height; }
    public float m_20192_() { return f_19816_; }
    public Vec3 m_146892_() { return pos.m_82520_(0, f_19816_, 0); }
    public float m_146908_() { return yRot; }
    public float m_146909_() { return xRot; }
    public void m_146922_(float r) { yRot = r; }
    public void m_146926_(float r) { xRot = r; }
    /**
     * partialTicks is ignored here; Minecraft blends the previous and current rotation by it, so
     * the two agree only at 1.
     */
    public Vec3 m_20252_(float partialTicks) {
        double x = xRot * Math.PI / 180, y = -yRot * Math.PI / 180;
        return new Vec3(Math.sin(y) * Math.cos(x), -Math.sin(x), Math.cos(y) * Math.cos(x));
    }
    public int m_19879_() { return id; }
    public UUID m_20148_() { return uuid; }
    public EntityType<?> m_6095_() { return type; }
    public Level m_9236_() { return level; }
    public CompoundTag getPersistentData() { return data == null ? data = new CompoundTag() : data; }
    public double m_20280_(Entity e) { return pos.m_82557_(e.pos); }
    public float m_20270_(Entity e) { return (float) Math.sqrt(m_20280_(e)); }
    public Vec3 m_20184_() { return motion; }
    public void m_20256_(Vec3 v) { motion = v; }
    public boolean m_6469_(DamageSource source, float amount) { return false; }
    public boolean m_6084_() { return !removed; }
    /**
     * Only this entity dismounts here; Minecraft also unseats its passengers, which here keep this
     * entity as their vehicle.
     */
    public void m_146870_() { removed = true; m_8127_(); }
    public boolean m_213877_() { return removed; }
    /**
     * Only riding oneself is refused here; Minecraft also refuses other cases, such as riding an
     * entity that already rides this one.
     */
    public boolean m_7998_(Entity v, boolean force) { if (v == this) return false; m_8127_(); vehicle = v; v.passengers.add(this); return true; }
    public void m_8127_() { if (vehicle != null) vehicle.passengers.remove(this); vehicle = null; }
    public Entity m_20202_() { return vehicle; }
    public Entity m_20201_() { return vehicle == null ? this : vehicle.m_20201_(); }
    public List<Entity> m_20197_() { return Collections.unmodifiableList(passengers); }
    public boolean m_20159_() { return vehicle != null; }
    public Team m_5647_() { return team; }
    public void setTeam(Team t) { team = t; }
    public boolean m_7307_(Entity e) { return team != null && team.m_83536_(e.m_5647_()); }
    public void m_5496_(SoundEvent s, float volume, float pitch) { if (!silent) level.m_6263_(null, pos.f_82479_, pos.f_82480_, pos.f_82481_, s, m_5720_(), volume, pitch); }
    public SoundSource m_5720_() { return SoundSource.NEUTRAL; }
    public void m_20225_(boolean b) { silent = b; }
    public boolean m_20067_() { return silent; }
    public void m_20242_(boolean b) { noGravity = b; }
    public boolean m_20068_() { return noGravity; }
    /**
     * Only the block at the feet is compared with the water block here; Minecraft tests the fluid
     * the bounding box touches, so waterlogged blocks count there.
     */
    public boolean m_20072_() { return level.m_8055_(m_20183_()).m_60734_() == Blocks.f_49990_; }
    public RandomSource m_217043_() { return f_19796_; }
    public void m_8119_() { f_19854_ = pos.f_82479_; f_19855_ = pos.f_82480_; f_19856_ = pos.f_82481_; }
}
