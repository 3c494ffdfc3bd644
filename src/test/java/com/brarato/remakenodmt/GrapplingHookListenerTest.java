/*
 * Enables the plug-in once from the main class named in plugin.yml. It then drives the plug-in
 * with stub events and ticks, and checks the action bar, velocity, first potion effect, first
 * sound and particle count it produces. Each test builds its own world and player. Listeners,
 * scheduled tasks and players stay in static stub state across tests.
 */
package com.brarato.remakenodmt;

import static org.bukkit.Material.*;
import static org.bukkit.event.block.Action.*;
import static org.junit.Assert.*;

import java.util.Properties;

import org.bukkit.*;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.*;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.util.Vector;
import org.junit.*;

public class GrapplingHookListenerTest {

    /**
     * Left arrow is the left-click hook and right arrow the right-click hook, §a when hooked and
     * §c when not; the number between them is the one sneaking clicks change.
     */
    private static final String NONE = "§c⇜ §70.0 §c⇝", LEFT = "§a⇜ §70.0 §c⇝", BOTH = "§a⇜ §70.0 §a⇝";

    @BeforeClass
    public static void enable() throws Exception {
        Properties yml = new Properties();
        // Properties accepts ':' as a key separator, so the flat main entry of plugin.yml reads
        // like a YAML key.
        yml.load(GrapplingHookListenerTest.class.getResourceAsStream("/plugin.yml"));
        ((JavaPlugin) Class.forName(yml.getProperty("main")).newInstance()).onEnable();
    }

    // At (0.5, 64.5, 0.5) with leads in both hands, looking along +z at stone 10 blocks on.
    private static Player player() {
        World world = new World();
        world.getBlockAt(0, 64, 10).setType(STONE);
        Player player = new Player(new Location(world, 0.5, 64.5, 0.5));
        player.getInventory().setItemInMainHand(new ItemStack(LEASH));
        player.getInventory().setItemInOffHand(new ItemStack(LEASH));
        // The stub never removes players, so those of earlier tests stay in this list too.
        Bukkit.addPlayer(player);
        return player;
    }

    private static void fire(PlayerEvent event) {
        Bukkit.getPluginManager().callEvent(event);
    }

    private static boolean click(Player player, Action action) {
        PlayerInteractEvent event = new PlayerInteractEvent(player, action);
        fire(event);
        return event.isCancelled();
    }

    /**
     * Runs one tick of every scheduled task first, so the bar reflects the state after the last
     * event.
     */
    private static String bar(Player player) {
        BukkitRunnable.tick();
        return player.getActionBar();
    }

    // A move sets the velocity to this length along (-0.5, -0.5, z).
    private static void assertPull(Player player, double length, double z) {
        fire(new PlayerMoveEvent(player));
        Vector expected = new Vector(-0.5, -0.5, z).normalize().multiply(length);
        // Cloned because the stub's subtract changes its own vector and getVelocity returns the
        // player's own vector, whose value the next pull builds on.
        assertEquals(0, player.getVelocity().clone().subtract(expected).length(), 1e-9);
    }

    @Test
    public void enabledPluginShowsActionBarEachTick() {
        assertEquals(NONE, bar(player()));
    }

    @Test
    public void clickWithLeadHooksTargetedBlockOnItsSide() {
        Player player = player();
        player.getInventory().setItemInMainHand(new ItemStack(STONE));
        assertFalse(click(player, LEFT_CLICK_AIR));
        player.getInventory().setItemInMainHand(new ItemStack(LEASH));
        // Facing -z nothing solid lies within range, so the right click is not cancelled.
        player.getLocation().setDirection(new Vector(0, 0, -1));
        assertFalse(click(player, RIGHT_CLICK_AIR));
        player.getLocation().setDirection(new Vector(0, 0, 1));
        assertTrue(click(player, LEFT_CLICK_AIR));
        assertEquals(LEFT, bar(player));
        assertTrue(click(player, RIGHT_CLICK_AIR));
        assertEquals(BOTH, bar(player));
    }

    @Test
    public void sneakingClickChangesSavedDistanceNotBelowZero() {
        Player player = player();
        player.setSneaking(true);
        click(player, LEFT_CLICK_AIR);
        assertEquals("§c⇜ §711.0 §c⇝", bar(player));
        // Twelve sneaking right clicks must stop the number at 0.0, not push it negative.
        for (int i = 0; i < 12; i++) click(player, RIGHT_CLICK_AIR);
        assertEquals(NONE, bar(player));
    }

    @Test
    public void sneakReleasesSideOppositeLastPlacedFirst() {
        Player player = player();
        click(player, LEFT_CLICK_AIR);
        click(player, RIGHT_CLICK_AIR);
        fire(new PlayerToggleSneakEvent(player, false));
        // Right was hooked last, so this sneak releases the left hook and keeps the right one.
        fire(new PlayerToggleSneakEvent(player, true));
        assertEquals("§c⇜ §70.0 §a⇝", bar(player));
        assertPull(player, (0.1 + Math.sqrt(90.75)) * 4 / 100, 9.5);
        click(player, LEFT_CLICK_AIR);
        fire(new PlayerToggleSneakEvent(player, true));
        assertEquals(LEFT, bar(player));
        fire(new PlayerToggleSneakEvent(player, true));
        assertEquals(NONE, bar(player));
    }

    @Test
    public void moveWithLeadInOffHandPullsTowardHooks() {
        Player player = player();
        click(player, LEFT_CLICK_AIR);
        player.getInventory().setItemInOffHand(new ItemStack(AIR));
        // With no lead in the off hand, the move leaves the velocity at zero.
        assertPull(player, 0, 1);
        player.getInventory().setItemInOffHand(new ItemStack(LEASH));
        // Distance from (0.5, 64.5, 0.5) to (0, 64, 10) is sqrt(0.25 + 0.25 + 90.25) ≈ 9.526, so
        // pull ≈ (0.1 + 9.526) * 0.04 ≈ 0.385.
        double pull = (0.1 + Math.sqrt(90.75)) * 4 / 100;
        assertPull(player, pull, 9.5);
        assertEquals(PotionEffectType.LEVITATION, player.getActivePotionEffects().get(0).getType());
        assertEquals(Sound.BLOCK_LAVA_EXTINGUISH, player.getSounds().get(0));

        // Hooks at z 10 and 20 pull toward z 15, below the player; speed adds on.
        World world = player.getLocation().getWorld();
        world.getBlockAt(0, 64, 10).setType(AIR);
        world.getBlockAt(0, 64, 20).setType(STONE);
        click(player, RIGHT_CLICK_AIR);
        // (0, 64, 15) lies sqrt(210.75) ≈ 14.517 away, giving (11 + 14.517) * 0.03 + 0.385 / 1.5 ≈
        // 0.766 + 0.257 ≈ 1.022.
        assertPull(player, (11 + Math.sqrt(210.75)) * 3 / 100 + pull / 1.5, 14.5);
        player.setSneaking(true);
        for (int i = 0; i < 5; i++) click(player, LEFT_CLICK_AIR);
        fire(new PlayerMoveEvent(player));
        assertEquals("§c⇜ §715.0 §c⇝", bar(player));
        player.setSneaking(false);
        click(player, LEFT_CLICK_AIR);
        click(player, RIGHT_CLICK_AIR);
        player.teleport(new Location(new World(), 0, 64, 0));
        // No assertion: the move must not throw although the hooks now lie in another world than
        // the player, and the stub's Location.distance throws across worlds.
        fire(new PlayerMoveEvent(player));
    }

    @Test
    public void tickDrawsRopesAndCutsThemPastFiveSolidPoints() {
        Player player = player();
        World world = player.getLocation().getWorld();
        click(player, LEFT_CLICK_AIR);
        click(player, RIGHT_CLICK_AIR);
        // Each rope samples z 0 to 8; the tick that cuts them still shows them.
        for (int z = 1; z <= 5; z++) world.getBlockAt(0, 64, z).setType(STONE);
        assertEquals(BOTH, bar(player));
        // 9 points per rope times 2 ropes; the count is per World, so players of earlier tests,
        // each in their own world, add none.
        assertEquals(18, world.getParticleCount());
        world.getBlockAt(0, 64, 6).setType(STONE);
        assertEquals(BOTH, bar(player));
        assertEquals(NONE, bar(player));
        // A hook left in another world is released.
        click(player, LEFT_CLICK_AIR);
        click(player, RIGHT_CLICK_AIR);
        player.teleport(new Location(new World(), 0, 64, 0));
        assertEquals(NONE, bar(player));
    }
}
