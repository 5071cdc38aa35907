// Stand-in for NeoForge.
package net.neoforged.neoforge.client.gui;

import net.neoforged.fml.ModContainer;

public interface IConfigScreenFactory {
    ConfigurationScreen createScreen(ModContainer container, Object parent);
}
