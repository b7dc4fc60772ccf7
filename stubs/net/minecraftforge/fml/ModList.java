// Stand-in for Forge 47: ModList (the host sets the loaded ids); not the real code.
package net.minecraftforge.fml;
import java.util.*;
public class ModList {
    private static final ModList INSTANCE = new ModList();
    private Set<String> loaded = Set.of();
    public static ModList get() { return INSTANCE; }
    public boolean isLoaded(String modId) { return loaded.contains(modId); }
    public void setLoaded(String... ids) { loaded = Set.of(ids); }
}
