// Stand-in for Vindicators Rumble: a seat, driving or holding weapons; not the real code.
package com.zalretix.vindicatorsrumble.api.vehicle;
import java.util.List;
public record SeatHandle(boolean canDrive, List<WeaponHandle> weapons) { public boolean hasWeapon() { return !weapons.isEmpty(); } }
