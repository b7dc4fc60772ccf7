// Stand-in for Vindicators Rumble: finds a vehicle's controller; not the real code.
package com.zalretix.vindicatorsrumble.compat;
import com.zalretix.vindicatorsrumble.api.vehicle.VehicleController;
import java.util.Optional;
import net.minecraft.world.entity.*;
public final class VehicleControllers {
    public static Optional<VehicleController> create(Entity e) { return e instanceof VehicleController c ? Optional.of(c) : Optional.empty(); }
    public static Optional<VehicleController> forMob(Mob mob) { return Optional.ofNullable(mob.m_20202_()).flatMap(VehicleControllers::create); }
}
