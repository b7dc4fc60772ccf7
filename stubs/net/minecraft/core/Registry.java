// Stand-in for Minecraft 1.20.1: Registry (also Forge's IForgeRegistry); not the real code.
package net.minecraft.core;
import java.util.*;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.IForgeRegistry;
public class Registry<T> implements IForgeRegistry<T> {
    private final Map<ResourceLocation, T> byId = new LinkedHashMap<>();
    private final Map<T, ResourceLocation> byValue = new IdentityHashMap<>();
    public void register(ResourceLocation id, T value) {
        if (byId.putIfAbsent(id, value) != null) throw new IllegalStateException("Duplicate id " + id);
        byValue.put(value, id);
    }
    public ResourceLocation m_7981_(T value) { return byValue.get(value); }
    /**
     * An unknown id gives null here; Minecraft's defaulted registries, such as items, give their
     * default entry.
     */
    public T m_7745_(ResourceLocation id) { return byId.get(id); }
}
