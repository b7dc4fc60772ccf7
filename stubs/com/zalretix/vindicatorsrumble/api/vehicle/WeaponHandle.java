// Stand-in for Vindicators Rumble: a seat weapon and its rounds; not the real code.
package com.zalretix.vindicatorsrumble.api.vehicle;
public final class WeaponHandle { public int ammo; public WeaponHandle(int ammo) { this.ammo = ammo; } }
