// Stand-in for Bukkit: each operation changes this vector and returns it.
package org.bukkit.util;

import org.bukkit.Location;
import org.bukkit.World;

/**
 * Mutable vector whose operations change and return itself; offers just a few of Bukkit Vector's
 * methods.
 */
public class Vector {

    private double x, y, z;

    public Vector(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public Vector add(Vector other) {
        x += other.x;
        y += other.y;
        z += other.z;
        return this;
    }

    public Vector subtract(Vector other) { return add(other.clone().multiply(-1)); }

    public Vector multiply(double factor) {
        x *= factor;
        y *= factor;
        z *= factor;
        return this;
    }

    public Vector normalize() { return multiply(1 / length()); }
    public double length() { return Math.sqrt(x * x + y * y + z * z); }

    @Override
    public Vector clone() { return new Vector(x, y, z); }
    public Location toLocation(World world) { return new Location(world, x, y, z); }

    @Override
    public String toString() { return x + "," + y + "," + z; }
}
