// Stand-in for Bukkit.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

/**
 * Not cancellable, unlike Bukkit's event.
 */
public class PlayerToggleSneakEvent extends PlayerEvent {

    private final boolean sneaking;

    public PlayerToggleSneakEvent(Player player, boolean sneaking) {
        super(player);
        this.sneaking = sneaking;
    }

    public boolean isSneaking() { return sneaking; }
}
