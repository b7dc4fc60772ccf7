// Stand-in for Minecraft 1.20.1: Item; not the real code.
package net.minecraft.world.item;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.*;
public class Item implements ItemLike {
    private final int maxDamage;
    /**
     * The max stack size from Properties is not kept, unlike Minecraft's Item.
     */
    public Item(Properties properties) { maxDamage = properties.maxDamage; }
    public Item m_5456_() { return this; }
    public int m_41462_() { return maxDamage; }
    public int m_8105_(ItemStack stack) { return 0; }
    public UseAnim m_6164_(ItemStack stack) { return UseAnim.NONE; }
    public void m_5551_(ItemStack stack, Level level, LivingEntity entity, int timeLeft) {}
    public static class Properties {
        int maxStackSize = 64, maxDamage;
        public Properties m_41487_(int size) { maxStackSize = size; return this; }
        public Properties m_41503_(int durability) { maxDamage = durability; maxStackSize = 1; return this; }
    }
}
