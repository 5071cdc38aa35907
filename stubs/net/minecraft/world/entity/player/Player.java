// Stand-in for Minecraft's Player. Its book screen prints.
package net.minecraft.world.entity.player;

import java.util.UUID;

import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.WrittenBookContent;
import net.minecraft.world.level.Level;

public class Player {
    public String name;
    public Level level;
    public int x;
    public int y = 64;
    public int z;
    public ItemStack mainHand;
    // No client is there to sync.
    public final Menu containerMenu = () -> { };

    public Component getName() {
        return Component.literal(name);
    }

    // As on an offline server, the id comes from the name.
    public UUID getUUID() {
        return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes());
    }

    public int getBlockX() {
        return x;
    }

    public int getBlockY() {
        return y;
    }

    public int getBlockZ() {
        return z;
    }

    public Level level() {
        return level;
    }

    /**
     * The hand argument is ignored and the main-hand stack is always returned, where the game
     * returns the off-hand stack for OFF_HAND.
     */
    public ItemStack getItemInHand(InteractionHand hand) {
        return mainHand;
    }

    public void openItemGui(ItemStack stack, InteractionHand hand) {
        WrittenBookContent book = stack.get(DataComponents.WRITTEN_BOOK_CONTENT);
        System.out.println(book.title().raw() + " by " + book.author());
        for (int page = 0; page < book.pages().size(); page++) {
            System.out.println("--- Page " + (page + 1) + " ---\n" + book.pages().get(page).raw().getString());
        }
    }

    public interface Menu {
        void broadcastChanges();
    }
}
