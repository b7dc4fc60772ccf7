package com.zalretix.pillagers_gun.compat.guardvillagers;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.animal.IronGolem;
import net.minecraft.world.entity.npc.AbstractVillager;
import net.minecraft.world.entity.player.Player;

import tallestegg.guardvillagers.common.entities.Guard;

public class GuardUseGun {
    /**
     * With isOwner false any guard counts as an ally; with isOwner true, only guards whose owner
     * UUID is this player's.
     */
    public static boolean isPlayerAlly(Entity self, Player player, boolean isOwner) { return self instanceof Guard guard && (!isOwner || player.m_20148_().equals(guard.getOwnerId()));}

    public static boolean checkFriendlyFire(Entity attacker, Entity shooter) {
        // Shooters other than guards always give false here.
        return shooter instanceof Guard && (attacker instanceof Guard || attacker instanceof AbstractVillager || attacker instanceof IronGolem);
    }
}
