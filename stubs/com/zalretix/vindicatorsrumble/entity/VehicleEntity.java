// Stand-in for Vindicators Rumble: a vehicle; passenger i sits on seats[i]; not the real code.
package com.zalretix.vindicatorsrumble.entity;
import com.zalretix.vindicatorsrumble.api.vehicle.*;
import java.util.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.Level;
public class VehicleEntity extends Entity implements VehicleController {
    public final List<SeatHandle> seats = new ArrayList<>();
    public VehicleEntity(EntityType<? extends VehicleEntity> type, Level level) { super(type, level); }
    public Optional<SeatHandle> seatOf(Mob mob) { int i = m_20197_().indexOf(mob); return i < 0 || i >= seats.size() ? Optional.empty() : Optional.of(seats.get(i)); }
    public List<WeaponHandle> weapons(Mob mob) { return seatOf(mob).map(SeatHandle::weapons).orElse(List.of()); }
    public WeaponStatus weaponStatus(Mob mob, WeaponHandle weapon) { return new WeaponStatus(weapon.ammo > 0); }
}
