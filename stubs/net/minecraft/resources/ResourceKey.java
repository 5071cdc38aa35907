// Stand-in for Minecraft's ResourceKey. Each registry is a map of its own, so a key keeps its id.
package net.minecraft.resources;

public record ResourceKey(Identifier identifier) {
    public static ResourceKey create(ResourceKey registry, Identifier identifier) {
        return new ResourceKey(identifier);
    }
}
