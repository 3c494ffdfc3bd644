// Stand-in for Bukkit: the scheduler.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.java.JavaPlugin;

public abstract class BukkitRunnable implements Runnable {

    private static final List<BukkitRunnable> TASKS = new ArrayList<>();

    /**
     * Ignores delay and period; tick runs each task once.
     */
    public void runTaskTimer(JavaPlugin plugin, long delay, long period) { TASKS.add(this); }

    /** Scene: one server tick. */
    public static void tick() {
        TASKS.forEach(BukkitRunnable::run);
    }
}
