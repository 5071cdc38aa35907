/*
 * Holds the server-wide ledger in the overworld's data storage, with one entry per player UUID
 * where the newest write replaces the old one. It also stores the day of the last full snapshot,
 * which LedgerEvents compares to decide when to record everyone. Every change calls setDirty so
 * the data is written out on save.
 */
package net.prinenor.findme.ledger;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.UUIDUtil;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraft.world.level.saveddata.SavedDataType;

public class LedgerSavedData extends SavedData {
    /**
     * Player UUIDs are saved as strings. A missing last_snapshot_day loads as -1.
     */
    private static final Codec<LedgerSavedData> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            Codec.unboundedMap(UUIDUtil.STRING_CODEC, LedgerEntry.CODEC).fieldOf("entries").forGetter(data -> data.entries),
            Codec.LONG.optionalFieldOf("last_snapshot_day", -1L).forGetter(data -> data.lastSnapshotDay)
    ).apply(instance, LedgerSavedData::new));

    public static final SavedDataType<LedgerSavedData> TYPE = new SavedDataType<>(
            Identifier.fromNamespaceAndPath("findme", "location_ledger"),
            LedgerSavedData::new,
            CODEC
    );

    private final Map<UUID, LedgerEntry> entries;
    private long lastSnapshotDay;

    /**
     * A value of -1 means no snapshot has been taken, so needsDailySnapshot asks for one at the
     * first check.
     */
    public LedgerSavedData() {
        this(new HashMap<>(), -1L);
    }

    private LedgerSavedData(Map<UUID, LedgerEntry> entries, long lastSnapshotDay) {
        // The map is copied into a HashMap so later puts work whatever map type the codec decoded.
        this.entries = new HashMap<>(entries);
        this.lastSnapshotDay = lastSnapshotDay;
    }

    /**
     * The instance is created with the no-argument constructor if none is stored yet, and later
     * calls return the same instance.
     */
    public static LedgerSavedData get(MinecraftServer server) {
        return server.overworld().getDataStorage().computeIfAbsent(TYPE);
    }

    public void publish(ServerPlayer player, long day) {
        this.entries.put(player.getUUID(), LedgerEntry.capture(player, day));
        this.setDirty();
    }

    public void publishAll(List<ServerPlayer> players, long day) {
        for (ServerPlayer player : players) {
            this.entries.put(player.getUUID(), LedgerEntry.capture(player, day));
        }
        this.lastSnapshotDay = day;
        this.setDirty();
    }

    public boolean needsDailySnapshot(long day) {
        return this.lastSnapshotDay != day;
    }

    public boolean hasEntry(UUID playerId) {
        return this.entries.containsKey(playerId);
    }

    public List<LedgerEntry> entries() {
        return this.entries.values().stream()
                .sorted(Comparator.comparing(LedgerEntry::name, String.CASE_INSENSITIVE_ORDER))
                .toList();
    }

    /**
     * The viewer's live position replaces their stored entry in a copy only, so viewing never
     * changes or dirties the saved ledger. Names are compared without case, so "alex" and "Bob"
     * sort in that order.
     */
    public List<LedgerEntry> entriesForViewer(ServerPlayer viewer, long day) {
        Map<UUID, LedgerEntry> displayEntries = new HashMap<>(this.entries);
        displayEntries.put(viewer.getUUID(), LedgerEntry.capture(viewer, day));
        return displayEntries.values().stream()
                .sorted(Comparator.comparing(LedgerEntry::name, String.CASE_INSENSITIVE_ORDER))
                .toList();
    }
}
