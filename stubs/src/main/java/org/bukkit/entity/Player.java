// Stand-in for Bukkit.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.block.Block;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.potion.PotionEffect;
import org.bukkit.util.Vector;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.BaseComponent;

public class Player {

    private final UUID uuid = UUID.randomUUID();
    private Location location;
    private final PlayerInventory inventory = new PlayerInventory();
    private final List<PotionEffect> effects = new ArrayList<>();
    private final List<Sound> sounds = new ArrayList<>();
    private Vector velocity = new Vector(0, 0, 0);
    private boolean sneaking;
    private String actionBar;

    public Player(Location location) { this.location = location; }
    public UUID getUniqueId() { return uuid; }
    /**
     * Hands out the live location, so changing its direction turns the player; Bukkit returns a
     * copy.
     */
    public Location getLocation() { return location; }
    public boolean teleport(Location location) { this.location = location; return true; }
    public PlayerInventory getInventory() { return inventory; }
    public ItemStack getItemInHand() { return inventory.getItemInMainHand(); }
    public boolean isSneaking() { return sneaking; }
    public void setSneaking(boolean sneaking) { this.sneaking = sneaking; }
    public Vector getVelocity() { return velocity; }
    public void setVelocity(Vector velocity) { this.velocity = velocity; }
    public void addPotionEffect(PotionEffect effect) { effects.add(effect); }
    public List<PotionEffect> getActivePotionEffects() { return effects; }

    /**
     * Only records the sound.
     */
    public void playSound(Location location, Sound sound, float volume, float pitch) {
        sounds.add(sound);
    }

    public List<Sound> getSounds() { return sounds; }

    /** Steps a tenth of a block along the look to the first non-air block; air at maxDistance. */
    public Block getTargetBlock(Set<Material> transparent, int maxDistance) {
        Vector step = location.getDirection().multiply(0.1);
        Vector at = location.toVector();
        Block block = location.getBlock();
        for (int i = 0; i < maxDistance * 10 && block.getType() == Material.AIR; i++) {
            block = at.add(step).toLocation(location.getWorld()).getBlock();
        }
        return block;
    }

    public Spigot spigot() { return new Spigot(); }

    /** Scene: the last action-bar text. */
    public String getActionBar() { return actionBar; }

    public class Spigot {

        public void sendMessage(ChatMessageType position, BaseComponent... components) {
            if (position == ChatMessageType.ACTION_BAR) actionBar = BaseComponent.toLegacyText(components);
        }
    }
}
