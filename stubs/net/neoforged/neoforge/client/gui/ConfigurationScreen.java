// Stand-in for NeoForge's config screen, drawn as its title alone.
package net.neoforged.neoforge.client.gui;

import net.minecraft.network.chat.Component;
import net.neoforged.fml.ModContainer;

public record ConfigurationScreen(ModContainer container, Object parent) {
    public Component getTitle() {
        return Component.literal(container.modId() + " configuration");
    }
}
