// Stand-in for Bukkit.
package org.bukkit;

import org.bukkit.block.Block;
import org.bukkit.util.Vector;

public class Location {

    private final World world;
    private final double x, y, z;
    // Yaw 0 and pitch 0 look along +z.
    private Vector direction = new Vector(0, 0, 1);

    public Location(World world, double x, double y, double z) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public World getWorld() { return world; }
    public double getX() { return x; }
    public double getY() { return y; }
    public double getZ() { return z; }

    public Block getBlock() {
        return world.getBlockAt((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    public double distance(Location other) {
        if (other.world != world) throw new IllegalArgumentException("Locations in different worlds");
        return toVector().subtract(other.toVector()).length();
    }

    public Vector toVector() { return new Vector(x, y, z); }
    public Vector getDirection() { return direction.clone(); }
    /**
     * Keeps the normalized vector and returns nothing; Bukkit turns it into yaw and pitch and
     * returns this location.
     */
    public void setDirection(Vector vector) { direction = vector.clone().normalize(); }
}
