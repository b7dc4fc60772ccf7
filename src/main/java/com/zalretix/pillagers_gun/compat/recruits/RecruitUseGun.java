/*
 * Recruits-mod checks for gun use: isPlayerAlly tests whether an entity is a recruit, and when
 * isOwner is set, one owned by the player; checkFriendlyFire flags recruit shots at recruits,
 * villagers or iron golems.
 */
package com.zalretix.pillagers_gun.compat.recruits;

import com.talhanation.recruits.entities.AbstractRecruitEntity;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.animal.IronGolem;
import net.minecraft.world.entity.npc.AbstractVillager;
import net.minecraft.world.entity.player.Player;

public class RecruitUseGun {
    public static boolean isPlayerAlly(Entity self, Player player, boolean isOwner) { return self instanceof AbstractRecruitEntity recruit && (!isOwner || recruit.isOwnedBy(player));}

    /**
     * Only a recruit shooter can trigger this; any other shooter returns false whatever the
     * attacker is.
     */
    public static boolean checkFriendlyFire(Entity attacker, Entity shooter) {
        return shooter instanceof AbstractRecruitEntity && (attacker instanceof AbstractRecruitEntity || attacker instanceof AbstractVillager || attacker instanceof IronGolem );
    }
}
