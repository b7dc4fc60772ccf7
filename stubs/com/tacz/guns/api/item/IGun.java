// Stand-in for TACZ: the gun item interface, gun id in tag "GunId"; not the real code.
package com.tacz.guns.api.item;
import javax.annotation.Nullable;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
public interface IGun {
    @Nullable static IGun getIGunOrNull(@Nullable ItemStack stack) { return stack != null && stack.m_41720_() instanceof IGun g ? g : null; }
    @Nullable default ResourceLocation getGunId(ItemStack stack) { return ResourceLocation.m_135820_(stack.m_41784_().m_128461_("GunId")); }
}
