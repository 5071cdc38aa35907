// Stand-in for Minecraft.
package net.minecraft.server.network;

/**
 * Holds only the raw value, unlike the game's Filterable, which also carries an optional filtered
 * one.
 */
public record Filterable<T>(T raw) {
    public static <T> Filterable<T> passThrough(T raw) {
        return new Filterable<>(raw);
    }
}
