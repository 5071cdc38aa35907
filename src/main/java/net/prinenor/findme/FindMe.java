/*
 * Mod entry point for the id findme, whose only startup step hands the mod event bus to
 * ModItems.register.
 */
package net.prinenor.findme;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.prinenor.findme.item.ModItems;

@Mod("findme")
public class FindMe {
    public static final Logger LOGGER = LoggerFactory.getLogger(FindMe.class);

    // The loader hands in the mod event bus.
    public FindMe(IEventBus modEventBus) {
        ModItems.register(modEventBus);
    }
}
