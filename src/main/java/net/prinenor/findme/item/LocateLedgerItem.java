/*
 * Builds a readable written book of every player's last recorded position when the ledger item is
 * used on the server. It takes its rows from LedgerSavedData.entriesForViewer, which adds the
 * viewer's live position and sorts the rows by name. The rows are packed four to a page under a
 * heading with the current day. The result is written into the held stack's written-book content,
 * synced to the client and opened.
 */
package net.prinenor.findme.item;

import java.util.ArrayList;
import java.util.List;

import net.prinenor.findme.ledger.LedgerEntry;
import net.prinenor.findme.ledger.LedgerSavedData;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.network.Filterable;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.component.WrittenBookContent;
import net.minecraft.world.level.Level;

public class LocateLedgerItem extends Item {
    public LocateLedgerItem(Properties properties) {
        // The item never stacks, so the book content written on each use belongs to one item.
        super(properties.stacksTo(1).rarity(Rarity.UNCOMMON).useCooldown(1.0F));
    }

    @Override
    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        // Only the server reads the ledger and rewrites the book, and the client still returns
        // SUCCESS so the use goes through on both sides.
        if (!level.isClientSide() && player instanceof ServerPlayer serverPlayer) {
            LedgerSavedData ledger = LedgerSavedData.get(serverPlayer.level().getServer());
            List<Filterable<Component>> pages = new ArrayList<>();
            // The day counts whole 24000-tick days on the overworld clock, so a clock time of
            // 50000 gives day 2.
            long currentDay = serverPlayer.level().getServer().overworld().getOverworldClockTime() / 24000L;
            StringBuilder page = new StringBuilder("LOCATION LEDGER\n");
            page.append("Day ").append(currentDay).append("\n\n");
            int entriesOnPage = 0;

            for (LedgerEntry entry : ledger.entriesForViewer(serverPlayer, currentDay)) {
                // A page is closed before a fifth entry is added, so each page holds at most four
                // entries under a repeated header.
                if (entriesOnPage == 4) {
                    pages.add(Filterable.passThrough(Component.literal(page.toString())));
                    page = new StringBuilder("LOCATION LEDGER\n");
                    page.append("Day ").append(currentDay).append("\n\n");
                    entriesOnPage = 0;
                }

                page.append(entry.name()).append('\n');
                page.append(displayDimension(entry.dimension())).append('\n');
                page.append("X: ").append(entry.x()).append("  Y: ").append(entry.y()).append("  Z: ").append(entry.z()).append("\n \n");
                entriesOnPage++;
            }

            // This closes the last, partly filled page, so nine entries give pages of 4, 4 and 1.
            if (entriesOnPage > 0) {
                pages.add(Filterable.passThrough(Component.literal(page.toString())));
            }

            if (pages.isEmpty()) {
                pages.add(Filterable.passThrough(Component.literal("LOCATION LEDGER\n\nNo locations recorded.")));
            }

            ItemStack ledgerBook = player.getItemInHand(hand);
            // The arguments are the title, the player's name as author, generation 0, the pages,
            // and the resolved flag set to true.
            ledgerBook.set(DataComponents.WRITTEN_BOOK_CONTENT, new WrittenBookContent(
                    Filterable.passThrough("Location Ledger"),
                    player.getName().getString(),
                    0,
                    pages,
                    true
            ));
            // The changed stack is sent to the client before the screen opens, so the book shows
            // the new pages.
            serverPlayer.containerMenu.broadcastChanges();
            player.openItemGui(ledgerBook, hand);
        }
        return InteractionResult.SUCCESS;
    }

    /**
     * The three vanilla dimension ids get fixed labels, and any other id is derived from its path.
     */
    private static String displayDimension(String dimension) {
        return switch (dimension) {
            case "minecraft:overworld" -> "Overworld";
            case "minecraft:the_nether" -> "Nether";
            case "minecraft:the_end" -> "The End";
            default -> formatDimensionName(dimension);
        };
    }

    /**
     * The namespace is dropped, underscores become spaces, and each word is capitalised, so
     * "mymod:deep_caves" becomes "Deep Caves". An id with no colon gets an indexOf result of -1
     * plus 1, which keeps the whole string.
     */
    private static String formatDimensionName(String dimension) {
        String path = dimension.substring(dimension.indexOf(':') + 1).replace('_', ' ');
        StringBuilder formatted = new StringBuilder(path.length());
        boolean capitalizeNext = true;
        for (char character : path.toCharArray()) {
            formatted.append(capitalizeNext ? Character.toUpperCase(character) : character);
            capitalizeNext = character == ' ';
        }
        return formatted.toString();
    }
}
