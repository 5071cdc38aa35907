// Stand-in for NeoForge's DeferredRegister, and the game's item registry, which it fills on the registry event.
package net.neoforged.neoforge.registries;

import java.util.*;
import java.util.function.Function;

import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;
import net.neoforged.bus.api.*;

public interface DeferredRegister {
    Map<Identifier, Item> ITEM_REGISTRY = new HashMap<>();

    static Items createItems(String modId) {
        return new Items(modId, new HashMap<>());
    }

    record Items(String modId, Map<Identifier, Function<Identifier, ? extends Item>> factories) {
        public <I extends Item> DeferredItem<I> register(String name, Function<Identifier, ? extends I> factory) {
            factories.put(Identifier.fromNamespaceAndPath(modId, name), factory);
            return new DeferredItem<>();
        }

        public void register(IEventBus modBus) {
            // This fills on every RegisterEvent, whatever its registry; NeoForge acts only on the
            // item registry's event.
            modBus.addListener(RegisterEvent.class, event ->
                    factories.forEach((id, factory) -> ITEM_REGISTRY.put(id, factory.apply(id))));
        }
    }

    class RegisterEvent extends Event {
    }
}
