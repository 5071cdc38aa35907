/*
 * Server-side handlers keep the shared ledger current. A login adds an entry only when the player
 * has none, while a logout or a player's death overwrites it. On the first tick of each new
 * overworld day, every online player is recorded. Days are always the overworld clock time divided
 * by 24000.
 */
package net.prinenor.findme.ledger;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

@EventBusSubscriber(modid = "findme")
public final class LedgerEvents {
    private LedgerEvents() {
    }

    @SubscribeEvent
    public static void onPlayerLogin(PlayerEvent.PlayerLoggedInEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            LedgerSavedData ledger = LedgerSavedData.get(server(player));
            // An existing entry is left as it is, so a returning player keeps the position from
            // their last logout, death or snapshot.
            if (!ledger.hasEntry(player.getUUID())) {
                ledger.publish(player, currentDay(player));
            }
        }
    }

    @SubscribeEvent
    public static void onPlayerLogout(PlayerEvent.PlayerLoggedOutEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            LedgerSavedData.get(server(player)).publish(player, currentDay(player));
        }
    }

    @SubscribeEvent
    public static void onPlayerDeath(LivingDeathEvent event) {
        // LivingDeathEvent fires for any living entity, so only server players are recorded here,
        // at the place where they died.
        if (event.getEntity() instanceof ServerPlayer player) {
            LedgerSavedData.get(server(player)).publish(player, currentDay(player));
        }
    }

    @SubscribeEvent
    public static void onServerTick(ServerTickEvent.Post event) {
        // This runs every tick but only writes when the stored snapshot day differs. That also
        // covers the first tick after loading data with no snapshot (-1), or a clock set back to
        // an earlier day.
        long day = event.getServer().overworld().getOverworldClockTime() / 24000L;
        LedgerSavedData ledger = LedgerSavedData.get(event.getServer());
        if (ledger.needsDailySnapshot(day)) {
            ledger.publishAll(event.getServer().getPlayerList().getPlayers(), day);
        }
    }

    private static long currentDay(ServerPlayer player) {
        return server(player).overworld().getOverworldClockTime() / 24000L;
    }

    private static MinecraftServer server(ServerPlayer player) {
        return player.level().getServer();
    }
}
