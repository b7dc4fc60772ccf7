package com.zalretix.pillagers_gun.item.gun;

// Quick to reload, paced single shots.
public class PistolItem extends GunItem {
    public PistolItem() { super(12, 10, 1, 30, 5.0F, 1.2F, 3.5F); }
}
