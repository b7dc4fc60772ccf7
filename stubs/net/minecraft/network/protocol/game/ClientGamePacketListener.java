// Stand-in for Minecraft 1.20.1: ClientGamePacketListener; not the real code.
package net.minecraft.network.protocol.game;
public interface ClientGamePacketListener {}
