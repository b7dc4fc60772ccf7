// Stand-in for Minecraft 1.20.1: SoundSource; not the real code.
package net.minecraft.sounds;
public enum SoundSource { MASTER, BLOCKS, HOSTILE, NEUTRAL, PLAYERS }
