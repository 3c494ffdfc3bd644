// Stand-in for Bukkit.
package org.bukkit;

public enum Sound {
    BLOCK_LAVA_EXTINGUISH
}
