// Stand-in for Minecraft 1.20.1: ItemLike; not the real code.
package net.minecraft.world.level;
public interface ItemLike { net.minecraft.world.item.Item m_5456_(); }
