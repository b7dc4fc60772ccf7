// Stand-in for Forge 47: IForgeRegistry; not the real code.
package net.minecraftforge.registries;
public interface IForgeRegistry<T> { void register(net.minecraft.resources.ResourceLocation id, T value); }
