// Stands in for the Paper server API.
package org.bukkit.entity;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.minimessage.MiniMessage;

import org.bukkit.Location;
import org.bukkit.World;

public class Player {

    private final String name;
    private Location location;

    public Player(String name) { this.name = name; }

    public Location getLocation() { return location.clone(); }

    public World getWorld() { return location.getWorld(); }

    public void teleport(Location location) {
        this.location = location.clone();
        System.out.println(name + " moved to " + location);
    }

    public void sendMessage(Component message) {
        // Prints the message as MiniMessage text instead of sending it to a client.
        System.out.println(name + ": " + MiniMessage.miniMessage().serialize(message));
    }
}
