// Stand-in for NeoForge's death event, here of players alone.
package net.neoforged.neoforge.event.entity.living;

import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;

public class LivingDeathEvent extends PlayerEvent {
    public LivingDeathEvent(Player player) {
        super(player);
    }
}
