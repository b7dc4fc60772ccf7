// Stand-in for Minecraft 1.20.1: UseAnim; not the real code.
package net.minecraft.world.item;
public enum UseAnim { NONE, EAT, DRINK, BLOCK, BOW, SPEAR, CROSSBOW }
