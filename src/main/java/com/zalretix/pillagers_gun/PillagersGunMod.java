/*
 * Mod entry point whose constructor does all load-time wiring. It registers the COMMON config
 * spec, attaches the item, entity and sound deferred registers to the mod event bus, and hooks
 * EventHandler to the game-wide Forge bus.
 */
package com.zalretix.pillagers_gun;

import com.zalretix.pillagers_gun.config.CommonConfig;
import com.zalretix.pillagers_gun.event.EventHandler;
import com.zalretix.pillagers_gun.init.*;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Mod(PillagersGunMod.MODID)
public class PillagersGunMod {
    public static final String MODID = "pillagers_gun";
    public static final Logger LOGGER = LoggerFactory.getLogger(MODID);

    public PillagersGunMod() {
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, CommonConfig.SPEC);
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        PillagersGunItems.ITEMS.register(modBus);
        PillagersGunEntities.ENTITIES.register(modBus);
        PillagersGunSounds.SOUNDS.register(modBus);
        // Registered as a class, so only its static subscriber methods are hooked.
        MinecraftForge.EVENT_BUS.register(EventHandler.class);
    }
}
