// Stand-in for Minecraft 1.20.1: RandomSource; not the real code.
package net.minecraft.util;
import java.util.Random;
/**
 * A class over java.util.Random here; Minecraft's RandomSource is an interface.
 */
public class RandomSource {
    private final Random r = new Random();
    public static RandomSource m_216327_() { return new RandomSource(); }
    public double m_188500_() { return r.nextDouble(); }
    public double m_188583_() { return r.nextGaussian(); }
    public int m_188503_(int bound) { return r.nextInt(bound); }
}
