// Stand-in for Minecraft 1.20.1: BuiltInRegistries; not the real code.
package net.minecraft.core.registries;
import net.minecraft.core.Registry;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
public final class BuiltInRegistries {
    public static final Registry<Item> f_257033_ = new Registry<>();
    public static final Registry<EntityType<?>> f_256780_ = new Registry<>();
    public static final Registry<SoundEvent> f_256894_ = new Registry<>();
}
