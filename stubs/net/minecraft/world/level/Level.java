// Stand-in for Minecraft 1.20.1: Level, blocks and entities that the host ticks; not the real code.
package net.minecraft.world.level;
import java.util.*;
import java.util.function.Predicate;
import net.minecraft.core.*;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.sounds.*;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.border.WorldBorder;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.phys.*;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
public class Level {
    public final boolean f_46443_;
    public final List<String> effects = new ArrayList<>();
    final Map<BlockPos, BlockState> blocks = new HashMap<>();
    final List<Entity> entities = new ArrayList<>();
    final WorldBorder border = new WorldBorder();
    long time;
    public Level(boolean isClientSide) { f_46443_ = isClientSide; }
    public boolean m_5776_() { return f_46443_; }
    public long m_46467_() { return time; }
    public WorldBorder m_6857_() { return border; }
    public BlockState m_8055_(BlockPos p) { return blocks.getOrDefault(p, Blocks.f_50016_.m_49966_()); }
    /**
     * This always returns true here; Minecraft returns false when the state is unchanged or the
     * position is invalid.
     */
    public boolean m_46597_(BlockPos p, BlockState s) { if (s.m_60795_()) blocks.remove(p); else blocks.put(p, s); return true; }
    /**
     * The drop and breaker arguments are ignored, and nothing drops or plays, unlike Minecraft.
     */
    public boolean m_46953_(BlockPos p, boolean drop, Entity breaker) { return blocks.remove(p) != null; }
    boolean solid(int x, int y, int z) { BlockPos p = new BlockPos(x, y, z); return !m_8055_(p).m_60812_(this, p).m_83281_(); }
    // Walks the voxels the segment crosses; the first one with a collision shape is hit.
    public BlockHitResult m_45547_(ClipContext c) {
        Vec3 a = c.from, d = c.to.m_82546_(a);
        double[] o = {a.f_82479_, a.f_82480_, a.f_82481_}, v = {d.f_82479_, d.f_82480_, d.f_82481_}, step = new double[3], next = new double[3];
        int[] p = new int[3], s = new int[3];
        int ax = 0;
        for (int i = 0; i < 3; i++) {
            if (Math.abs(v[i]) > Math.abs(v[ax])) ax = i;
            p[i] = (int) Math.floor(o[i]); s[i] = (int) Math.signum(v[i]);
            step[i] = s[i] == 0 ? 1e300 : Math.abs(1 / v[i]);
            next[i] = s[i] == 0 ? 1e300 : (s[i] > 0 ? p[i] + 1 - o[i] : o[i] - p[i]) * step[i];
        }
        for (double t = 0; t <= 1; ) {
            if (solid(p[0], p[1], p[2])) return new BlockHitResult(a.m_82549_(d.m_82490_(t)), face(ax, s[ax]), new BlockPos(p[0], p[1], p[2]), false);
            ax = next[0] < next[1] && next[0] < next[2] ? 0 : next[1] < next[2] ? 1 : 2;
            t = next[ax]; next[ax] += step[ax]; p[ax] += s[ax];
        }
        return BlockHitResult.m_82426_(c.to, face(ax, -s[ax]), BlockPos.m_274561_(c.to.f_82479_, c.to.f_82480_, c.to.f_82481_));
    }
    // The face a ray moving along axis ax in direction s enters.
    static Direction face(int ax, int s) { return Direction.values()[new int[] {4, 0, 2}[ax] + (s > 0 ? 0 : 1)]; }
    public boolean m_45756_(Entity e, AABB b) {
        for (int x = (int) Math.floor(b.f_82288_ + 1e-7); x < b.f_82291_ - 1e-7; x++)
            for (int y = (int) Math.floor(b.f_82289_ + 1e-7); y < b.f_82292_ - 1e-7; y++)
                for (int z = (int) Math.floor(b.f_82290_ + 1e-7); z < b.f_82293_ - 1e-7; z++) if (solid(x, y, z)) return false;
        return true;
    }
    public <T extends Entity> List<T> m_6443_(Class<T> c, AABB b, Predicate<? super T> f) {
        List<T> l = new ArrayList<>();
        for (Entity e : entities) if (!e.m_213877_() && c.isInstance(e) && e.m_20191_().m_82381_(b) && f.test(c.cast(e))) l.add(c.cast(e));
        return l;
    }
    /**
     * The event's cancel result is ignored, so the entity always joins; with Forge a canceled join
     * keeps it out.
     */
    public boolean m_7967_(Entity e) { MinecraftForge.EVENT_BUS.post(new EntityJoinLevelEvent(e, this, false)); return entities.add(e); }
    /**
     * Blocks within power of the center vanish and damage ignores cover; Minecraft casts rays, so
     * walls shield mobs and block loss varies.
     */
    public void m_254849_(Entity source, double x, double y, double z, float power, ExplosionInteraction i) {
        effects.add("explosion " + power + " at " + x + "," + y + "," + z);
        Vec3 c = new Vec3(x, y, z);
        if (i != ExplosionInteraction.NONE) blocks.keySet().removeIf(p -> Vec3.m_82512_(p).m_82554_(c) <= power);
        double r = 2 * power, impact;
        for (LivingEntity e : m_6443_(LivingEntity.class, new AABB(x - r, y - r, z - r, x + r, y + r, z + r), e -> true))
            if ((impact = 1 - e.m_20182_().m_82554_(c) / r) >= 0) e.m_6469_(new DamageSource(source), (int) ((impact * impact + impact) / 2 * 7 * r + 1));
    }
    public void m_6263_(Player p, double x, double y, double z, SoundEvent s, SoundSource src, float vol, float pitch) { effects.add("sound " + s.m_11660_()); }
    public void m_7107_(ParticleOptions o, double x, double y, double z, double dx, double dy, double dz) {}
    public void m_214171_(GameEvent g, Vec3 at, GameEvent.Context c) {}
    public void m_220407_(GameEvent g, BlockPos at, GameEvent.Context c) {}
    public void tick() {
        time++;
        for (Entity e : List.copyOf(entities)) if (!e.m_213877_()) e.m_8119_();
        entities.removeIf(Entity::m_213877_);
    }
    public enum ExplosionInteraction { NONE, BLOCK, MOB, TNT }
}
