// Stand-in for Minecraft 1.20.1: ItemStack (one item, no count); not the real code.
package net.minecraft.world.item;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.ItemLike;
public final class ItemStack {
    private static final Item AIR = new Item(new Item.Properties());
    public static final ItemStack f_41583_ = new ItemStack(AIR);
    private final Item item;
    private CompoundTag tag;
    public ItemStack(ItemLike item) { this.item = item == null ? AIR : item.m_5456_(); }
    public Item m_41720_() { return item; }
    /**
     * Only the air item makes a stack empty here; Minecraft also counts a count of zero or less.
     */
    public boolean m_41619_() { return item == AIR; }
    public CompoundTag m_41783_() { return tag; }
    public CompoundTag m_41784_() { return tag == null ? tag = new CompoundTag() : tag; }
    public int m_41773_() { return tag == null ? 0 : tag.m_128451_("Damage"); }
    public void m_41721_(int damage) { m_41784_().m_128405_("Damage", Math.max(0, damage)); }
    public int m_41776_() { return item.m_41462_(); }
}
