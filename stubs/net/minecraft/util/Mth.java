// Stand-in for Minecraft 1.20.1: Mth; not the real code.
package net.minecraft.util;
public final class Mth {
    public static double m_14136_(double y, double x) { return Math.atan2(y, x); }
    public static double m_14008_(double v, double min, double max) { return v < min ? min : Math.min(v, max); }
    public static float m_14036_(float v, float min, float max) { return v < min ? min : Math.min(v, max); }
}
