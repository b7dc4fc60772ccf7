package com.zalretix.pillagers_gun.item.gun;

// Eight spread pellets a shot.
public class ShotgunItem extends GunItem {
    public ShotgunItem() { super(6, 20, 8, 60, 12.0F, 0.6F, 3.0F); }
}
