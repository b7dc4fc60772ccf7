// Stand-in for Minecraft 1.20.1: ParticleTypes; not the real code.
package net.minecraft.core.particles;
public final class ParticleTypes {
    public static final ParticleOptions f_123757_ = new ParticleOptions() {};
}
