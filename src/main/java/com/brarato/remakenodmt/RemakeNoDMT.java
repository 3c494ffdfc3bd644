/*
 * Plugin entry point: stores itself statically before constructing the listener, whose timer
 * schedules against that instance, then registers it.
 */
package com.brarato.remakenodmt;

import org.bukkit.Bukkit;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class RemakeNoDMT extends JavaPlugin implements Listener{
    
    public static RemakeNoDMT instance;

    @Override
    public void onEnable() {
        instance = this;
        Bukkit.getPluginManager().registerEvents(new GrapplingHookListener(), this);
    }
}
