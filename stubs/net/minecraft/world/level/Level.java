// Stand-in for Minecraft.
package net.minecraft.world.level;

import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;

public record Level(MinecraftServer getServer, ResourceKey dimension) {
    public boolean isClientSide() {
        // Always false here; the game's client levels give true.
        return false;
    }

    public MinecraftServer getDataStorage() {
        return getServer;
    }

    public long getOverworldClockTime() {
        return getServer.clockTime;
    }
}
