// Stand-in for Minecraft 1.20.1: CompoundTag; not the real code.
package net.minecraft.nbt;
import java.util.*;
public class CompoundTag {
    private final Map<String, Object> map = new HashMap<>();
    public void m_128379_(String k, boolean v) { map.put(k, (byte) (v ? 1 : 0)); }
    public boolean m_128471_(String k) { return map.get(k) instanceof Byte b && b != 0; }
    public void m_128405_(String k, int v) { map.put(k, v); }
    /**
     * Only an int value is read here; Minecraft reads any numeric tag, so a byte stored by
     * m_128379_ gives 1 there but 0 here.
     */
    public int m_128451_(String k) { return map.get(k) instanceof Integer i ? i : 0; }
    public void m_128359_(String k, String v) { map.put(k, v); }
    public String m_128461_(String k) { return map.get(k) instanceof String s ? s : ""; }
    public boolean m_128441_(String k) { return map.containsKey(k); }
}
