// Stand-in for Bukkit: empty hands hold air.
package org.bukkit.inventory;

import org.bukkit.Material;

public class PlayerInventory {

    private ItemStack mainHand = new ItemStack(Material.AIR);
    private ItemStack offHand = new ItemStack(Material.AIR);

    public ItemStack getItemInMainHand() { return mainHand; }
    /**
     * Keeps null as given; Bukkit reads it as air.
     */
    public void setItemInMainHand(ItemStack item) { mainHand = item; }
    public ItemStack getItemInOffHand() { return offHand; }
    public void setItemInOffHand(ItemStack item) { offHand = item; }
}
