// Stand-in for Minecraft 1.20.1: MobCategory; not the real code.
package net.minecraft.world.entity;
public enum MobCategory { MONSTER, CREATURE, MISC }
