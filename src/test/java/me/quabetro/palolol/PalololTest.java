/*
 * Drives the plug-in through the stub server: each test sends right or left clicks as a player,
 * then checks blocks in the stub world and the chat lines that the stubs print to standard output.
 * Each test gets a fresh world, player and output buffer, and start builds a server over a new
 * temporary plugins folder, enabling the plug-in before any test body runs. Scheduled cage
 * removals and cooldowns move only when a test calls server.advance, with seconds passed as ticks
 * (seconds times 20).
 */
package me.quabetro.palolol;

import static org.bukkit.Material.*;
import static org.bukkit.event.block.Action.*;
import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PalololTest {

    @TempDir Path plugins;
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    World world = new World();
    Player alice = new Player("alice");
    Server server;

    @BeforeEach
    void start() throws Exception {
        // Output is redirected before the server starts, so lines printed during enable also reach
        // out, and later assertions can search it for player messages.
        System.setOut(new PrintStream(out));
        server = new Server(plugins);
    }

    /**
     * Teleports the player to (x, 64, 0), fires one interact event (a null item means an empty
     * hand), and returns the block two above the feet, which is the cage roof: GLASS means a cage
     * went up at that spot, AIR means none did.
     */
    Material click(Player player, World in, int x, Action action, Material item) throws Exception {
        player.teleport(new Location(in, x, 64, 0));
        server.getPluginManager().callEvent(new PlayerInteractEvent(player, action, item == null ? null : new ItemStack(item)));
        return in.getBlockAt(x, 66, 0).getType();
    }

    @Test
    void enableWritesTheConfigThatLaterStartsUse() throws Exception {
        Path config = plugins.resolve("Palolol/config.yml");
        // Edits the file saved by the first start and then restarts, so STONE in the roof shows
        // that the new server read the edited file rather than the jar defaults.
        Files.writeString(config, Files.readString(config).replace("bloque: GLASS", "bloque: STONE"));
        server = new Server(plugins);
        assertEquals(STONE, click(alice, world, 0, RIGHT_CLICK_BLOCK, STICK));
    }

    @Test
    void cageIsBuiltAroundThePlayerAndTakenDown() throws Exception {
        // The floor under the feet, four sides at both body heights, and the roof; the first entry
        // is the floor.
        int[][] cage = {{0, 63, 0}, {1, 64, 0}, {1, 65, 0}, {-1, 64, 0}, {-1, 65, 0}, {0, 64, 1}, {0, 65, 1}, {0, 64, -1}, {0, 65, -1}, {0, 66, 0}};
        world.getBlockAt(0, 63, 0).setType(STONE);
        click(alice, world, 0, RIGHT_CLICK_AIR, STICK);
        // A player teleported to x=0 is moved to the centre of its block, 0.5 64.5 0.5.
        assertEquals("0.5 64.5 0.5", alice.getLocation().toString());
        for (int[] b : cage) assertEquals(GLASS, world.getBlockAt(b[0], b[1], b[2]).getType());
        server.advance(5 * 20);
        // After five seconds the floor returns to the STONE placed there beforehand and every
        // other block returns to AIR, so removal restores what the cage replaced.
        for (int[] b : cage) assertEquals(b == cage[0] ? STONE : AIR, world.getBlockAt(b[0], b[1], b[2]).getType());
        // A player two blocks away is caged once the first cage is gone, so the nearness check
        // ends with the cage.
        assertEquals(GLASS, click(new Player("bob"), world, 2, RIGHT_CLICK_AIR, STICK));
    }

    @Test
    void cooldownRefusesCagesUntilItEnds() throws Exception {
        click(alice, world, 0, RIGHT_CLICK_AIR, STICK);
        // At x=20, away from the first cage, the refusal can only come from the cooldown.
        assertEquals(AIR, click(alice, world, 20, RIGHT_CLICK_AIR, STICK));
        assertTrue(out.toString().contains("alice: <red>Espera el cooldown"));
        server.advance(10 * 20);
        assertEquals(GLASS, click(alice, world, 20, RIGHT_CLICK_AIR, STICK));
    }

    @Test
    void noCageNearAJailedPlayerOfTheSameWorld() throws Exception {
        click(alice, world, 0, RIGHT_CLICK_AIR, STICK);
        assertEquals(AIR, click(new Player("bob"), world, 2, RIGHT_CLICK_AIR, STICK));
        assertTrue(out.toString().contains("bob: <red>Muy cerca"));
        // The same coordinates in another World do get a cage, so nearness is checked only within
        // one world.
        assertEquals(GLASS, click(new Player("bob"), new World(), 2, RIGHT_CLICK_AIR, STICK));
    }

    @Test
    void leftClicksEmptyHandsAndOtherItemsAreIgnored() throws Exception {
        // Each of these three clicks leaves x=0 uncaged.
        assertEquals(AIR, click(alice, world, 0, LEFT_CLICK_BLOCK, STICK));
        assertEquals(AIR, click(alice, world, 0, RIGHT_CLICK_AIR, null));
        assertEquals(AIR, click(alice, world, 0, RIGHT_CLICK_AIR, STONE));
    }
}
