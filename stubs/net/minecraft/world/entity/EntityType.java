// Stand-in for Minecraft 1.20.1: EntityType; tags come from data JSON on the classpath; not the real code.
package net.minecraft.world.entity;
import com.google.gson.*;
import java.io.*;
import java.util.*;
import java.util.function.BiFunction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.animal.IronGolem;
import net.minecraft.world.entity.monster.*;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.network.PlayMessages;
public class EntityType<T extends Entity> {
    public static final EntityType<Pillager> f_20513_ = vanilla("pillager", Pillager::new, 0.6F, 1.95F);
    public static final EntityType<IronGolem> f_20460_ = vanilla("iron_golem", IronGolem::new, 1.4F, 2.7F);
    public static final EntityType<Villager> f_20492_ = vanilla("villager", Villager::new, 0.6F, 1.95F);
    public static final EntityType<Vex> f_20491_ = vanilla("vex", Vex::new, 0.4F, 0.8F);
    public static final EntityType<Player> f_20532_ = vanilla("player", (t, l) -> new Player(l), 0.6F, 1.8F);
    static final Map<ResourceLocation, Set<String>> TAGS = new HashMap<>();
    final EntityFactory<T> factory;
    final float width, height;
    EntityType(EntityFactory<T> factory, float width, float height) { this.factory = factory; this.width = width; this.height = height; }
    static <T extends Entity> EntityType<T> vanilla(String name, EntityFactory<T> f, float w, float h) {
        EntityType<T> t = new EntityType<>(f, w, h);
        BuiltInRegistries.f_256780_.register(new ResourceLocation(name), t);
        return t;
    }
    public T m_20615_(Level level) { return factory.m_20721_(this, level); }
    public boolean m_204039_(TagKey<EntityType<?>> tag) { return members(tag.f_203868_()).contains(String.valueOf(BuiltInRegistries.f_256780_.m_7981_(this))); }
    // The tag's values from data/<ns>/tags/entity_types/<path>.json, read once.
    static Set<String> members(ResourceLocation tag) {
        return TAGS.computeIfAbsent(tag, k -> {
            Set<String> s = new HashSet<>();
            InputStream in = EntityType.class.getResourceAsStream("/data/" + k.m_135827_() + "/tags/entity_types/" + k.m_135815_() + ".json");
            if (in != null) try (Reader r = new InputStreamReader(in)) {
                // Each value must be a plain id: a "#" tag reference fails the id check, and an
                // object entry fails getAsString. Minecraft resolves both.
                for (JsonElement e : JsonParser.parseReader(r).getAsJsonObject().getAsJsonArray("values")) s.add(new ResourceLocation(e.getAsString()).toString());
            } catch (IOException e) { throw new UncheckedIOException(e); }
            return s;
        });
    }
    public interface EntityFactory<T extends Entity> { T m_20721_(EntityType<T> type, Level level); }
    public static class Builder<T extends Entity> {
        final EntityFactory<T> factory;
        float width = 0.6F, height = 1.8F;
        Builder(EntityFactory<T> factory) { this.factory = factory; }
        /**
         * The category is dropped here; Minecraft keeps it on the built type.
         */
        public static <T extends Entity> Builder<T> m_20704_(EntityFactory<T> factory, MobCategory category) { return new Builder<>(factory); }
        public Builder<T> m_20699_(float w, float h) { width = w; height = h; return this; }
        /**
         * The factory is ignored here; Forge uses it to build the entity on the client.
         */
        public Builder<T> setCustomClientFactory(BiFunction<PlayMessages.SpawnEntity, Level, T> f) { return this; }
        public EntityType<T> m_20712_(String id) { return new EntityType<>(factory, width, height); }
    }
}
