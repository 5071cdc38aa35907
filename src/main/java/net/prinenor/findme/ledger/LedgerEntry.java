/*
 * An immutable record of one player's name, block position, dimension id and the day it was taken.
 * CODEC stores all six fields and requires every one of them when loading.
 */
package net.prinenor.findme.ledger;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.server.level.ServerPlayer;

public record LedgerEntry(String name, int x, int y, int z, String dimension, long day) {
    public static final Codec<LedgerEntry> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            Codec.STRING.fieldOf("name").forGetter(LedgerEntry::name),
            Codec.INT.fieldOf("x").forGetter(LedgerEntry::x),
            Codec.INT.fieldOf("y").forGetter(LedgerEntry::y),
            Codec.INT.fieldOf("z").forGetter(LedgerEntry::z),
            Codec.STRING.fieldOf("dimension").forGetter(LedgerEntry::dimension),
            Codec.LONG.fieldOf("day").forGetter(LedgerEntry::day)
    ).apply(instance, LedgerEntry::new));

    /**
     * Coordinates are block positions, and the dimension is the full namespaced id such as
     * "minecraft:overworld", which is the form LocateLedgerItem matches on.
     */
    public static LedgerEntry capture(ServerPlayer player, long day) {
        return new LedgerEntry(
                player.getName().getString(),
                player.getBlockX(),
                player.getBlockY(),
                player.getBlockZ(),
                player.level().dimension().identifier().toString(),
                day
        );
    }
}
