/*
 * Handles a player's interaction while holding a stick. It refuses with a configured message if
 * the player is on cooldown or if another jailed player in the same world is too close. Otherwise
 * it puts the player on cooldown and builds a sphere through CreateSphere. The cooldown list is
 * shared state kept by the plugin.
 */
package me.quabetro.palolol.Events;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import me.quabetro.palolol.Palolol;
import me.quabetro.palolol.Sphere.CreateSphere;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.minimessage.MiniMessage;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.scheduler.BukkitRunnable;

public class RightClickEvent implements Listener {

    private final Palolol plugin;

    public RightClickEvent(Palolol plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void RightClick(PlayerInteractEvent event) {
        MiniMessage miniMessage = MiniMessage.miniMessage();
        // Both messages are read and parsed on every interact event, before any filtering. A
        // missing config key makes requireNonNull throw.
        Component Msg_enCooldown = miniMessage.deserialize(Objects.requireNonNull(plugin.getConfig().getString("en-cooldown")));
        Component Msg_muyCerca = miniMessage.deserialize(Objects.requireNonNull(plugin.getConfig().getString("muy-cerca")));
        Player player = event.getPlayer();

        // Only left-click actions are dropped, so right clicks and physical actions continue.
        if (event.getAction().isLeftClick()) return;
        // The item is null when the hand is empty.
        if (event.getItem() == null) return;
        if (event.getItem().getType() != Material.STICK) return;

        // Verificar si el jugador está en cooldown
        if (IsInCooldown(player)) {
            player.sendMessage(Msg_enCooldown);

        } else if (!IsInCooldown(player)) {
            // The cooldown is added before the sphere is built, so the player stays on cooldown
            // even if Create fails.
            if (IsSafeToCreate(player)) {
                // Lógica para ejecutar si están lejos

                // Añadir el jugador al cooldown
                AddToCooldown(player);

                // Crear la esfera
                new CreateSphere(plugin).Create(player);
            } else {
                // Lógica para ejecutar si están cerca
                player.sendMessage(Msg_muyCerca);
            }
        }
    }

    private void AddToCooldown(Player player) {
        List<Player> playersOnCooldown = plugin.getPlayersOnCooldown();

        playersOnCooldown.add(player);

        // The config value is in seconds, at 20 ticks per second: a value of 5 gives 100 ticks.
        long cooldown = plugin.getConfig().getLong("cooldown") * 20L; // Convertir a ticks

        // The delayed task removes this same player object once the delay ends.
        new BukkitRunnable() {
            @Override
            public void run() {
                // Eliminar al jugador de la lista después del cooldown
                playersOnCooldown.remove(player);
            }
        }.runTaskLater(plugin, cooldown);
    }

    private boolean IsInCooldown(Player player) {
        return plugin.getPlayersOnCooldown().contains(player);
    }

    private boolean IsSafeToCreate(Player player) {
        double minDistance = plugin.getConfig().getDouble("distancia");
        List<Player> nearbyPlayers = new ArrayList<>();

        for (Player other : plugin.getPlayersOnJail()) {
            // Los jugadores de otros mundos no pueden estar cerca
            if (other != player && other.getWorld().equals(player.getWorld())) {
                double distance = player.getLocation().distance(other.getLocation());
                // The limit is inclusive: with distancia 10, a player exactly 10 blocks away
                // counts as near.
                if (distance <= minDistance) {
                    nearbyPlayers.add(other);
                }
            }
        }

        // An empty jail list always returns true.
        return nearbyPlayers.isEmpty();
    }

}
