/*
 * Registers the mod's single item, the locate ledger, through a deferred register. Nothing is
 * registered until register is called with the mod event bus.
 */
package net.prinenor.findme.item;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.Item;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModItems {
    public static final DeferredRegister.Items ITEMS = DeferredRegister.createItems("findme");

    /**
     * The registry id is set on the Properties before the item is constructed, because the
     * constructor derives further settings from them.
     */
    public static final DeferredItem<LocateLedgerItem> LOCATE_LEDGER = ITEMS.register("locate_ledger",
            id -> new LocateLedgerItem(new Item.Properties().setId(ResourceKey.create(Registries.ITEM, id))));

    public static void register(IEventBus modEventBus) {
        ITEMS.register(modEventBus);
    }
}
