// Stands in for the Paper server API.
package org.bukkit;

import org.bukkit.block.Block;

public class Location {

    private final World world;
    private double x, y, z;

    public Location(World world, double x, double y, double z) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public World getWorld() { return world; }

    public Block getBlock() {
        return world.getBlockAt((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    public Location add(double x, double y, double z) {
        this.x += x;
        this.y += y;
        this.z += z;
        return this;
    }

    public Location clone() { return new Location(world, x, y, z); }

    public double distance(Location other) {
        if (other.world != world) throw new IllegalArgumentException("Not in the same world");
        return Math.hypot(Math.hypot(x - other.x, y - other.y), z - other.z);
    }

    public Location toCenterLocation() {
        return getBlock().getLocation().add(0.5, 0.5, 0.5);
    }

    /**
     * Prints only the coordinates, unlike Bukkit's Location, whose text also names the world and
     * includes yaw and pitch.
     */
    @Override
    public String toString() { return x + " " + y + " " + z; }
}
