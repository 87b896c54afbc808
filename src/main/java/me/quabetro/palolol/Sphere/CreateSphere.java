/*
 * Traps a player inside a small shell of blocks for a configured time, then puts the original
 * blocks back. Create adds the player to the plugin's jail list and records the ten surrounding
 * block types. It then fills those spots with the material named by the "bloque" config key. A
 * task scheduled "tiempo" seconds later takes the player off the list and restores the recorded
 * blocks. Finally the player is centred on their block.
 */
package me.quabetro.palolol.Sphere;

import java.util.HashMap;

import me.quabetro.palolol.Palolol;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

public class CreateSphere {

    private final Palolol plugin;

    public CreateSphere(Palolol plugin) {
        this.plugin = plugin;
    }

    public void Create(Player player) {
        plugin.getPlayersOnJail().add(player);

        Location playerLocation = player.getLocation();

        // Define las coordenadas del cubo alrededor del jugador
        Location abajo = playerLocation.clone().add(0,-1,0);
        // The offsets form a floor below the feet, two-high walls on all four sides and a roof at
        // +2, closing in a one-by-two space.
        Location izq = playerLocation.clone().add(1, 0, 0);
        Location izqA = playerLocation.clone().add(1, 1, 0);
        Location der = playerLocation.clone().add(-1, 0, 0);
        Location derA = playerLocation.clone().add(-1, 1, 0);
        Location fre = playerLocation.clone().add(0, 0, 1);
        Location freA = playerLocation.clone().add(0, 1, 1);
        Location atr = playerLocation.clone().add(0, 0, -1);
        Location atrA = playerLocation.clone().add(0, 1, -1);
        Location arriba = playerLocation.clone().add(0, 2, 0);

        Location[] glassLocations = {abajo, izq, izqA, der, derA, fre, freA, atr, atrA, arriba};

        // Guardar información sobre los bloques originales
        HashMap<Location, Material> previousBlocks = new HashMap<>();
        for (Location location : glassLocations) {
            Block block = location.getBlock();
            // Keyed by the block-aligned location, so the restore step writes whole-block
            // coordinates and not the player's fractional position.
            previousBlocks.put(block.getLocation(), block.getType());
        }

        // Fije el material a un nuevo material
        Material material = Material.valueOf(plugin.getConfig().getString("bloque"));
        for (Location location : glassLocations) {
            location.getBlock().setType(material);
        }

        // Converts seconds to server ticks at 20 per second; for example, a tiempo of 5 gives a
        // 100-tick delay.
        long time = plugin.getConfig().getLong("tiempo") * 20L;

        // Programe una tarea para restaurar los bloques originales después de un período de tiempo
        new BukkitRunnable() {
            @Override
            public void run() {
                plugin.getPlayersOnJail().remove(player);
                Delete(previousBlocks);
            }
        }.runTaskLater(plugin, time);

        CorrectPlayerPosition(player);
    }

    private static void Delete(HashMap<Location, Material> previousBlocks) {
        for (Location location : previousBlocks.keySet()) {
            location.getBlock().setType(previousBlocks.get(location));
        }
    }

    private static void CorrectPlayerPosition(Player player) {
        player.teleport(player.getLocation().toCenterLocation());
    }
}
