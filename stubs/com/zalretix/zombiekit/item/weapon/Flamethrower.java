// Stand-in for ZombieKit: the flamethrower, its canister kept in the tag; not the real code.
package com.zalretix.zombiekit.item.weapon;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.*;
public class Flamethrower extends Item {
    public Flamethrower(Properties properties) { super(properties); }
    public void putCanister(ItemStack gun, ItemStack canister) {
        gun.m_41784_().m_128359_("Canister", BuiltInRegistries.f_257033_.m_7981_(canister.m_41720_()).toString());
        gun.m_41784_().m_128405_("CanisterDamage", canister.m_41773_());
    }
    // Model 1 fuel, 2 napalm, 3 high temperature, 0 none.
    public void changeTexture(ItemStack gun) {
        String c = gun.m_41784_().m_128461_("Canister");
        gun.m_41784_().m_128405_("CustomModelData", c.isEmpty() ? 0 : c.endsWith("napalm_canister") ? 2 : c.endsWith("high_temperature_canister") ? 3 : 1);
    }
}
