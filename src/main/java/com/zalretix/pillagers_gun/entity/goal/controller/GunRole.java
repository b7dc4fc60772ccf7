/*
 * Gun categories that select movement bands and tactics per weapon.
 */
package com.zalretix.pillagers_gun.entity.goal.controller;

public enum GunRole {
    RIFLE,
    SNIPER,
    EXPLOSIVE,
    SHOTGUN,
    PISTOL,
    OTHER
}
