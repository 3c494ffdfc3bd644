// Stand-in for Bukkit.
package org.bukkit;

/**
 * Holds three materials, unlike Bukkit's full list.
 */
public enum Material {
    AIR(0), STONE(1), LEASH(420);

    private final int id;

    Material(int id) { this.id = id; }

    public static Material getMaterial(int id) {
        for (Material material : values()) {
            if (material.id == id) return material;
        }
        return null;
    }
}
