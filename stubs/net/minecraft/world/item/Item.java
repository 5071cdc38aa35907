// Stand-in for Minecraft.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public abstract class Item {
    protected Item(Properties properties) {
    }

    public abstract InteractionResult use(Level level, Player player, InteractionHand hand);

    public static class Properties {
        /**
         * These setters drop their arguments, unlike the game's Properties, which keep them.
         */
        public Properties setId(ResourceKey id) {
            return this;
        }

        public Properties useCooldown(float seconds) {
            return this;
        }

        public Properties stacksTo(int maxStackSize) {
            return this;
        }

        public Properties rarity(Rarity rarity) {
            return this;
        }
    }
}
