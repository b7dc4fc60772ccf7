// Stand-in for Minecraft 1.20.1: DamageSource, naming the causing entity; not the real code.
package net.minecraft.world.damagesource;
import net.minecraft.world.entity.Entity;
public class DamageSource {
    final Entity causing;
    public DamageSource(Entity causing) { this.causing = causing; }
    public Entity m_7639_() { return causing; }
}
