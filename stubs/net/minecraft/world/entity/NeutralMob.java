// Stand-in for Minecraft 1.20.1: NeutralMob, angry at its anger target; not the real code.
package net.minecraft.world.entity;
import java.util.UUID;
public interface NeutralMob {
    UUID m_6120_();
    void m_6925_(UUID target);
    default boolean m_21674_(LivingEntity e) { return e.m_20148_().equals(m_6120_()); }
}
