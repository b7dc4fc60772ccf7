// Stand-in for Minecraft 1.20.1: CrossbowAttackMob; not the real code.
package net.minecraft.world.entity.monster;
public interface CrossbowAttackMob { void m_6136_(boolean charging); }
