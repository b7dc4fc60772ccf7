// Stand-in for Minecraft 1.20.1: Packet; not the real code.
package net.minecraft.network.protocol;
public interface Packet<T> {}
