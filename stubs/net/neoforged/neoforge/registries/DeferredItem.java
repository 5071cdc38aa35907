// Stand-in for NeoForge's DeferredItem, never read back.
package net.neoforged.neoforge.registries;

import net.minecraft.world.item.Item;

public class DeferredItem<T extends Item> {
}
