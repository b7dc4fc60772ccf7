// Stand-in for Vindicators Rumble: a vehicle's seats and weapons as seen by a mob; not the real code.
package com.zalretix.vindicatorsrumble.api.vehicle;
import java.util.*;
import net.minecraft.world.entity.Mob;
public interface VehicleController {
    Optional<SeatHandle> seatOf(Mob mob);
    List<WeaponHandle> weapons(Mob mob);
    WeaponStatus weaponStatus(Mob mob, WeaponHandle weapon);
    record WeaponStatus(boolean hasAmmo) {}
}
