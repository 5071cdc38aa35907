// Stand-in for the game: the integrated server, its own player list and data storage, which starts client and mod.
package net.minecraft.server;

import com.google.gson.JsonParser;
import com.mojang.serialization.Codec;

import java.io.IOException;
import java.nio.file.*;
import java.util.*;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.*;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.saveddata.*;
import net.neoforged.bus.api.*;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.prinenor.findme.*;
import net.prinenor.findme.ledger.LedgerEvents;

public class MinecraftServer {
    public long clockTime;
    private final Map<String, ServerPlayer> players = new HashMap<>();
    private final Map<SavedDataType<?>, SavedData> savedData = new HashMap<>();
    private final Level overworld = new Level(this, new ResourceKey(Identifier.fromNamespaceAndPath("minecraft", "overworld")));
    private final Path world;

    private MinecraftServer(Path world) {
        this.world = world;
    }

    // Takes the world folder and the account name, then a command a line.
    public static void main(String[] args) throws IOException {
        // -q quiets slf4j in Maven's JVM, and the bus's log4j has no logger here.
        System.setProperty("org.slf4j.simpleLogger.defaultLogLevel", "info");
        System.setProperty("log4j2.loggerContextFactory", "org.apache.logging.log4j.simple.SimpleLoggerContextFactory");
        Minecraft.instance = new Minecraft(new Minecraft.User(args[1]));
        IEventBus modBus = BusBuilder.builder().build();
        IEventBus gameBus = BusBuilder.builder().build();
        ModContainer container = new ModContainer("findme", new HashMap<>());
        new FindMe(modBus);
        new FindMeClient(container);
        // Mod lifecycle listeners go on the mod bus, the rest on the game bus.
        modBus.register(FindMeClient.class);
        gameBus.register(LedgerEvents.class);
        modBus.post(new DeferredRegister.RegisterEvent());
        modBus.post(new FMLClientSetupEvent());
        new MinecraftServer(Path.of(args[0])).run(gameBus, container);
    }

    private void run(IEventBus gameBus, ModContainer container) throws IOException {
        // One tick passes per command line, not every twentieth of a second as in the game: after
        // each line, even one that failed, the clock goes up by one and a ServerTickEvent.Post is
        // posted.
        for (Scanner in = new Scanner(System.in); in.hasNextLine(); clockTime++, gameBus.post(new ServerTickEvent.Post(this))) {
            String line = in.nextLine();
            String[] words = line.split(" ");
            try {
                switch (words[0]) {
                    case "join" -> {
                        ServerPlayer player = new ServerPlayer();
                        player.name = words[1];
                        player.level = overworld;
                        players.put(player.name, player);
                        gameBus.post(new PlayerEvent.PlayerLoggedInEvent(player));
                    }
                    case "time" -> clockTime = Long.parseLong(words[1]);
                    case "config" -> System.out.println(((IConfigScreenFactory) container.extensionPoints()
                            .get(IConfigScreenFactory.class)).createScreen(container, null).getTitle().getString());
                    case "tp", "kill", "leave", "use" ->
                            play(words, Objects.requireNonNull(players.get(words[1]), words[1] + " is not online"), gameBus);
                    default -> throw new IllegalArgumentException("no such command");
                }
            } catch (RuntimeException e) {
                System.out.println("Can't do '" + line + "': " + e.getMessage());
            }
        }
        // Saved data reaches disk only once the input runs out, and only if it is dirty; the game
        // also saves during play.
        for (SavedDataType<?> type : savedData.keySet()) {
            if (savedData.get(type).dirty) {
                Files.createDirectories(file(type).getParent());
                Files.writeString(file(type), ((Codec<SavedData>) type.codec()).encode().apply(savedData.get(type)).toString());
            }
        }
    }

    private void play(String[] words, ServerPlayer player, IEventBus gameBus) {
        switch (words[0]) {
            case "tp" -> {
                player.x = Integer.parseInt(words[2]);
                player.y = Integer.parseInt(words[3]);
                player.z = Integer.parseInt(words[4]);
                if (words.length > 5) {
                    String[] id = words[5].split(":", 2);
                    // Each teleport builds a new Level, so levels match only by record equality,
                    // where the game keeps one ServerLevel per dimension.
                    player.level = new Level(this, new ResourceKey(Identifier.fromNamespaceAndPath(id[0], id[1])));
                }
            }
            case "kill" -> gameBus.post(new LivingDeathEvent(player));
            case "leave" -> gameBus.post(new PlayerEvent.PlayerLoggedOutEvent(players.remove(words[1])));
            case "use" -> {
                player.mainHand = new ItemStack();
                Item ledger = DeferredRegister.ITEM_REGISTRY.get(Identifier.fromNamespaceAndPath("findme", "locate_ledger"));
                ledger.use(player.level, player, InteractionHand.MAIN_HAND);
            }
        }
    }

    public Level overworld() {
        return overworld;
    }

    /**
     * The server serves as its own player list, where the game returns a separate PlayerList.
     */
    public MinecraftServer getPlayerList() {
        return this;
    }

    public List<ServerPlayer> getPlayers() {
        return List.copyOf(players.values());
    }

    public <T extends SavedData> T computeIfAbsent(SavedDataType<T> type) {
        return (T) savedData.computeIfAbsent(type, key -> {
            try {
                return Files.exists(file(type)) ? type.codec().decode().apply(JsonParser.parseString(Files.readString(file(type))))
                        : type.constructor().get();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        });
    }

    private Path file(SavedDataType<?> type) {
        return world.resolve("data/" + type.id().namespace() + "/" + type.id().path() + ".json");
    }
}
