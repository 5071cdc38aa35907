// Stand-in for Minecraft.
package net.minecraft.core.registries;

import net.minecraft.resources.*;

public final class Registries {
    public static final ResourceKey ITEM = new ResourceKey(Identifier.fromNamespaceAndPath("minecraft", "item"));
}
