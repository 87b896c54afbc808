/*
 * Bukkit plugin entry point: enabling it registers the right-click listener with a reference back
 * to the plugin and writes the default config to disk. It also holds two player lists that the
 * listener and CreateSphere share and change in place.
 */
package me.quabetro.palolol;

import java.util.ArrayList;
import java.util.List;

import me.quabetro.palolol.Events.RightClickEvent;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public final class Palolol extends JavaPlugin {

    FileConfiguration configuration = getConfig();

    private List<Player> playersOnCooldown = new ArrayList<>();
    /**
     * Players currently enclosed; CreateSphere adds them when it builds the shell, and its delayed
     * task removes them when the blocks are restored.
     */
    private List<Player> playersOnJail = new ArrayList<>();

    @Override
    public void onEnable() {
        getServer().getPluginManager().registerEvents(new RightClickEvent(this),this);
        saveDefaultConfig();
        configuration.options().copyDefaults(true);
        saveConfig();
        configuration.addDefault("cooldown",10);

    }

    @Override
    public void onDisable() {
    }

    /**
     * Returns the live list, not a copy; callers such as RightClickEvent add to it directly.
     */
    public List<Player> getPlayersOnCooldown() {
        return playersOnCooldown;
    }

    public List<Player> getPlayersOnJail() {
        return playersOnJail;
    }
}
