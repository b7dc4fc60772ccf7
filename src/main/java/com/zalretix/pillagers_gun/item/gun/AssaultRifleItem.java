package com.zalretix.pillagers_gun.item.gun;

// Automatic: one bullet per shot, 2 ticks apart.
public class AssaultRifleItem extends GunItem {
    public AssaultRifleItem() { super(20, 2, 1, 50, 4.0F, 1.0F, 4.0F); }
}
