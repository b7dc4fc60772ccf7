/*
 * Five rounds a charge, one projectile, spread 0.5, damage 4.0.
 */
package com.zalretix.pillagers_gun.item.gun;

// Slow, accurate, hard-hitting.
public class SnipersRifleItem extends GunItem {
    public SnipersRifleItem() { super(5, 30, 1, 60, 0.5F, 4.0F, 6.0F); }
}
