// Stand-in for Minecraft 1.20.1: ResourceLocation; not the real code.
package net.minecraft.resources;
public class ResourceLocation {
    private final String ns, path;
    public ResourceLocation(String ns, String path) {
        // A bad location throws IllegalArgumentException here; Minecraft throws its own
        // ResourceLocationException.
        if (!(ns + ":" + path).matches("[a-z0-9_.-]+:[a-z0-9_./-]+")) throw new IllegalArgumentException("Bad location " + ns + ":" + path);
        this.ns = ns; this.path = path;
    }
    public ResourceLocation(String id) { this(id.contains(":") ? id.substring(0, id.indexOf(':')) : "minecraft", id.substring(id.indexOf(':') + 1)); }
    public static ResourceLocation m_135820_(String id) { try { return new ResourceLocation(id); } catch (IllegalArgumentException e) { return null; } }
    public String m_135827_() { return ns; }
    public String m_135815_() { return path; }
    public boolean equals(Object o) { return o instanceof ResourceLocation r && r.ns.equals(ns) && r.path.equals(path); }
    public int hashCode() { return 31 * ns.hashCode() + path.hashCode(); }
    public String toString() { return ns + ":" + path; }
}
