// Stand-in for Bukkit.
package org.bukkit;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

public final class Bukkit {

    private static final PluginManager PLUGIN_MANAGER = new PluginManager();
    private static final List<Player> PLAYERS = new ArrayList<>();

    public static PluginManager getPluginManager() { return PLUGIN_MANAGER; }
    /**
     * Gives out the mutable list; Bukkit's view is unmodifiable.
     */
    public static Collection<? extends Player> getOnlinePlayers() { return PLAYERS; }

    /** Scene: the player joins. */
    public static void addPlayer(Player player) { PLAYERS.add(player); }
}
