/*
 * Links mobs to the vehicle API: an entity counts as a vehicle when VehicleControllers.create
 * yields a controller, and canUseGunAttack decides from the mob's seat whether it may fire its own
 * gun.
 */
package com.zalretix.pillagers_gun.compat.vindicatorsrumble;

import com.zalretix.vindicatorsrumble.api.vehicle.SeatHandle;
import com.zalretix.vindicatorsrumble.api.vehicle.VehicleController;
import com.zalretix.vindicatorsrumble.api.vehicle.WeaponHandle;
import com.zalretix.vindicatorsrumble.compat.VehicleControllers;
import com.zalretix.vindicatorsrumble.config.CommonConfig;

import java.util.Optional;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;

public final class VindicatorsRumbleCompat {
    private VindicatorsRumbleCompat() {
    }

    public static boolean isVehicle(Entity entity) {
        return VehicleControllers.create(entity).isPresent();
    }

    public static boolean isVehiclePassenger(Mob mob) {
        return mob.m_20202_() != null && isVehicle(mob.m_20202_());
    }

    /**
     * A mob that forMob finds no controller for may always use its gun.
     */
    public static boolean canUseGunAttack(Mob mob) {
        return VehicleControllers.forMob(mob)
            .map(controller -> VindicatorsRumbleCompat.canUseGunAttack(mob, controller))
            .orElse(true);
    }

    /**
     * Checks run in order: no seat allows it, a driving seat forbids it, a seat without a weapon
     * allows it; if vehicle AI needs no ammo the seat weapon takes over, else the gun is allowed
     * only when every vehicle weapon is out of ammo.
     */
    private static boolean canUseGunAttack(Mob mob, VehicleController controller) {
        Optional<SeatHandle> seat = controller.seatOf(mob);
        if (seat.isEmpty()) {
            return true;
        }
        if (seat.get().canDrive()) {
            return false;
        }
        if (!seat.get().hasWeapon()) {
            return true;
        }
        if (!CommonConfig.VEHICLE_AI_NEEDS_AMMO.get()) {
            return false;
        }
        for (WeaponHandle weapon : controller.weapons(mob)) {
            if (controller.weaponStatus(mob, weapon).hasAmmo()) {
                return false;
            }
        }
        return true;
    }
}
