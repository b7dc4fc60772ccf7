/*
 * Declares one sound event, bullet_hit_ground, in a deferred register under the mod id; its
 * supplier builds the event from a ResourceLocation with that same path, so the sound's definition
 * must use that name.
 */
package com.zalretix.pillagers_gun.init;

import com.zalretix.pillagers_gun.PillagersGunMod;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class PillagersGunSounds {
    public static final DeferredRegister<SoundEvent> SOUNDS = DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, PillagersGunMod.MODID);
    public static final RegistryObject<SoundEvent> bullet_hit_ground = SOUNDS.register("bullet_hit_ground",
            () -> SoundEvent.m_262824_(new ResourceLocation(PillagersGunMod.MODID, "bullet_hit_ground")));
}
