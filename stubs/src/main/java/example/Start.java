// Example start (stubs/): loads the plug-in jar as a server does and plays a scene.
package example;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Properties;

import org.bukkit.*;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.*;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

public class Start {

    public static void main(String[] args) throws Exception {
        URL[] jar = {new File(args[0]).toURI().toURL()};
        ClassLoader loader = new URLClassLoader(jar, Start.class.getClassLoader());
        Properties yml = new Properties();
        // A server reads plugin.yml as YAML; Properties here handles only flat key: value lines
        // such as main.
        yml.load(loader.getResourceAsStream("plugin.yml"));
        ((JavaPlugin) loader.loadClass(yml.getProperty("main")).newInstance()).onEnable();

        World world = new World();
        world.getBlockAt(0, 64, 5).setType(Material.STONE);
        Player player = new Player(new Location(world, 0.5, 64.5, 0.5));
        player.getInventory().setItemInMainHand(new ItemStack(Material.LEASH));
        player.getInventory().setItemInOffHand(new ItemStack(Material.LEASH));
        Bukkit.addPlayer(player);

        Bukkit.getPluginManager().callEvent(new PlayerInteractEvent(player, Action.LEFT_CLICK_AIR));
        Bukkit.getPluginManager().callEvent(new PlayerMoveEvent(player));
        BukkitRunnable.tick();
        System.out.println("click, move, tick: " + player.getActionBar() + " velocity " + player.getVelocity());
    }
}
