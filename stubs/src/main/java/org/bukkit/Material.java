// Stands in for the Paper server API.
package org.bukkit;

public enum Material {
    AIR, STICK, GLASS, STONE
}
