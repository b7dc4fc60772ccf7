// Stand-in for Minecraft 1.20.1: Targeting; not the real code.
package net.minecraft.world.entity;
public interface Targeting { LivingEntity m_5448_(); }
