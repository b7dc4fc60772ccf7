// Stand-in for Minecraft 1.20.1: InventoryCarrier (no inventory here); not the real code.
package net.minecraft.world.entity.npc;
public interface InventoryCarrier {}
