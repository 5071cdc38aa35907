/*
 * End-to-end tests that drive MinecraftServer.main through play. The commands go in as
 * newline-joined standard input with a fresh world folder, and all printed text comes back for the
 * assertions. When the input runs out, the run stops and saves the ledger, so a second play on the
 * same folder sees the first run's data. entry builds the exact text that one ledger entry prints.
 */
package net.prinenor.findme;

import static org.junit.jupiter.api.Assertions.*;

import java.io.*;
import java.nio.file.*;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.minecraft.server.MinecraftServer;

// Each test starts the stand-in game as the README's start does, and types commands into it.
class FindMeTest {
    @TempDir
    Path world;

    private String play(String... commands) throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setIn(new ByteArrayInputStream(String.join("\n", commands).getBytes()));
        System.setOut(new PrintStream(printed, true));
        try {
            MinecraftServer.main(new String[] {world.toString(), "Steve"});
        } finally {
            System.setOut(out);
        }
        return printed.toString();
    }

    private static String entry(String name, String dimension, int x, int y, int z) {
        // For example, entry("al", "Overworld", 3, 4, 5) gives al, then Overworld, then X: 3  Y: 4
        // Z: 5 with two spaces between the axes, then a line holding a single space.
        return name + "\n" + dimension + "\nX: " + x + "  Y: " + y + "  Z: " + z + "\n \n";
    }

    @Test
    void theConfigScreenOpensThroughTheRegisteredFactory() throws Exception {
        assertEquals("findme configuration\n", play("config"));
    }

    @Test
    void theBookListsEveryoneByNameFourToAPageWithTheUserWhereTheyStand() throws Exception {
        // Names sort ignoring case, giving Al, bob, cy, dee, Eve; four fit on a page, so Eve opens
        // page 2; time 48000 gives Day 2; and the_nether, the_end and mymod:deep_caves print as
        // Nether, The End and Deep Caves.
        String printed = play("time 48000", "join bob", "join Al", "join cy", "join dee", "join Eve",
                "tp Al 1 2 3 minecraft:the_nether", "kill Al", "tp bob 4 5 6 minecraft:the_end", "kill bob",
                "tp cy 7 8 9 mymod:deep_caves", "kill cy", "tp dee 1 1 1", "use dee", "use Eve");
        String header = "LOCATION LEDGER\nDay 2\n\n";
        assertTrue(printed.startsWith("Location Ledger by dee\n--- Page 1 ---\n" + header + entry("Al", "Nether", 1, 2, 3)
                + entry("bob", "The End", 4, 5, 6) + entry("cy", "Deep Caves", 7, 8, 9) + entry("dee", "Overworld", 1, 1, 1)
                + "\n--- Page 2 ---\n" + header + entry("Eve", "Overworld", 0, 64, 0)));
        // In Eve's book, dee's entry is the login spot, 0 64 0, because only the book's own user
        // is shown at the current position.
        assertTrue(printed.contains(entry("dee", "Overworld", 0, 64, 0)));
    }

    @Test
    void theFirstLoginRecordsAPlayerAndALaterOneKeepsTheEntry() throws Exception {
        // al is first recorded at login, at 0 64 0; leaving at 3 4 5 records that spot, and the
        // later login leaves it unchanged.
        String printed = play("time 0", "join al", "tp al 3 4 5", "join sam", "use sam", "leave al", "join al", "use sam");
        assertTrue(printed.contains(entry("al", "Overworld", 0, 64, 0)));
        assertTrue(printed.contains(entry("al", "Overworld", 3, 4, 5)));
    }

    @Test
    void aLogoutRecordsWhereThePlayerLeft() throws Exception {
        assertTrue(play("join al", "tp al 7 8 9 minecraft:the_nether", "leave al", "join sam", "use sam")
                .contains(entry("al", "Nether", 7, 8, 9)));
    }

    @Test
    void aDeathRecordsWhereThePlayerDied() throws Exception {
        assertTrue(play("join al", "tp al 1 2 3", "kill al", "tp al 9 9 9", "join sam", "use sam")
                .contains(entry("al", "Overworld", 1, 2, 3)));
    }

    @Test
    void aSnapshotRecordsEveryoneOnANewDayOrAClockSetBackButNotOnTheSameDay() throws Exception {
        // time 24000 makes the next tick fall on day 1, which records al at 1 2 3; the same-day
        // move to 4 5 6 stays unrecorded until time 9 sets the clock back.
        String printed = play("time 0", "join al", "join sam", "tp al 1 2 3", "time 24000", "tp al 4 5 6", "use sam", "time 9",
                "use sam");
        assertTrue(printed.contains(entry("al", "Overworld", 1, 2, 3)));
        assertTrue(printed.contains(entry("al", "Overworld", 4, 5, 6)));
    }

    @Test
    void theLedgerIsReadBackAfterARestart() throws Exception {
        // The end of this run writes the ledger file that is checked below.
        play("join al", "tp al 1 2 3 minecraft:the_end", "leave al");
        assertTrue(Files.readString(world.resolve("data/findme/location_ledger.json")).endsWith(
                "\":{\"name\":\"al\",\"x\":1,\"y\":2,\"z\":3,\"dimension\":\"minecraft:the_end\",\"day\":0}},\"last_snapshot_day\":0}"));
        // Were the snapshot day lost, the first tick would record al where he logs in.
        assertTrue(play("join al", "join sam", "use sam").contains(entry("al", "The End", 1, 2, 3)));
    }
}
