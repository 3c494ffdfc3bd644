/*
 * Implements a two-hook grappling mechanic driven by Bukkit events, with all four maps keyed by
 * player UUID and shared between a repeating task and the handlers. Clicking with the material
 * looked up by id 420 in the main hand anchors a left or right hook on the targeted block.
 * Clicking while sneaking instead raises or lowers a per-player slack distance, and pressing sneak
 * releases a hook chosen by which side was set last. On each move with that material in the off
 * hand, the player is pulled toward one hook, or the midpoint of both, whenever farther away than
 * the slack. A per-tick task drops hooks whose rope crosses terrain, draws each rope with
 * particles and shows hook state and slack on the action bar.
 */
package com.brarato.remakenodmt;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerToggleSneakEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.util.Vector;

public class GrapplingHookListener implements Listener {
    
    /**
     * Two-hook pull scale: the raw force is multiplied by 3.0 / 100.0 = 0.03.
     */
    private static final double BASE_DOWN_CENTER = 3.0; //强拉中心点
    private static final double BASE_BIG_CENTER = 100.0;
    
    /**
     * Single-hook pull scale, 4.0 / 100.0 = 0.04; for example, 10 blocks away gives (0.1 + 10) *
     * 0.04 = 0.404.
     */
    private static final double BASE_DOWN = 4.0; //强拉单个钩
    private static final double BASE_BIG = 100.0;
    
    //方向看视线
    private static final boolean DIRECTION_LOOK = false;
    
    /**
     * Anchor block locations; a player holds at most one left and one right hook at a time.
     */
    private Map<UUID, Location> leftHooks = new HashMap<>();
    private Map<UUID, Location> rightHooks = new HashMap<>();
    /**
     * Side set most recently, "left" or "right"; read only by the sneak handler to decide which
     * hook to release.
     */
    private Map<UUID, String> lastHooks = new HashMap<>();
    /**
     * Slack in blocks; a missing entry reads as 0 in the task and the move handler but as 10 when
     * adjusted by clicking.
     */
    private Map<UUID, Integer> distance = new HashMap<>();
    
    public GrapplingHookListener() {
        // Zero delay and zero period make this repeat every server tick.
        new BukkitRunnable() {
            
            @Override
            public void run() {
                for (Player all : Bukkit.getOnlinePlayers()) {
                     
                    Location left = getHook(leftHooks, all);
                    if(left != null) {
                        // More than five sample points inside non-air blocks (roughly one sample
                        // per block of rope) means the rope passes through terrain, so the hook is
                        // dropped.
                        int c = countWithinSolids(all.getLocation(), left);
                        if(c > 5) {
                            leftHooks.remove(all.getUniqueId());
                        }
                        
                        drawLineWithParticles(all.getLocation(), left);
                    }
                    
                    Location right = getHook(rightHooks, all);
                    if(right != null) {
                        int c = countWithinSolids(all.getLocation(), right);
                        if(c > 5) {
                            rightHooks.remove(all.getUniqueId());
                        }
                        
                        drawLineWithParticles(all.getLocation(), right);
                    }

                    // Shown as a double, so a slack of 10 displays as "10.0".
                    double d = distance.getOrDefault(all.getUniqueId(), 0);

                    // Green arrows mark set hooks and red arrows empty ones, with the left side
                    // shown first.
                    if(right != null && left == null) {
                        ActionBarUtil.sendActionbar(all, "§c⇜ §7"+d+" §a⇝");
                    }else if(left != null && right == null) {
                        ActionBarUtil.sendActionbar(all, "§a⇜ §7"+d+" §c⇝");
                    }else if (left != null && right != null) {
                        ActionBarUtil.sendActionbar(all, "§a⇜ §7"+d+" §a⇝");
                    }else {
                        ActionBarUtil.sendActionbar(all, "§c⇜ §7"+d+" §c⇝");
                    }
                }
                
            }
        }.runTaskTimer(RemakeNoDMT.instance, 0, 0);
    }

    @EventHandler
    public void onPlayerToggleSneakEvent(PlayerToggleSneakEvent e) {
        Player p = e.getPlayer();
        // Only pressing sneak acts; releasing it is ignored.
        if(!e.isSneaking()) return;
        
        String last = lastHooks.getOrDefault(p.getUniqueId(), "none");
        // After a left hook was set last, sneaking releases the right hook first if present, else
        // the left; the right branch mirrors this, and "none" releases nothing.
        if(last.contains("left")) {
            if(rightHooks.containsKey(p.getUniqueId())) {
                rightHooks.remove(p.getUniqueId());
            }else {
                leftHooks.remove(p.getUniqueId());
            }
        }else if(last.contains("right")) {
            if(leftHooks.containsKey(p.getUniqueId())) {
                leftHooks.remove(p.getUniqueId());
            }else {
                rightHooks.remove(p.getUniqueId());
            }
        }
        
    }
    
    @EventHandler
    public void onPlayerInteract(PlayerInteractEvent event) {
        Player player = event.getPlayer();
        
        if (player.getItemInHand().getType() == Material.getMaterial(420)) {
            UUID uuid = player.getUniqueId();
            
            if(player.isSneaking()) {
                // Unset slack starts at 10; a left click adds one and any other action subtracts
                // one, floored at 0, so the first right click stores 9.
                int v = distance.getOrDefault(uuid, 10);
                
                // Only LEFT_CLICK_AIR and LEFT_CLICK_BLOCK contain "LEFT"; every other action,
                // PHYSICAL included, takes the right-hand path.
                if(event.getAction().toString().contains("LEFT")) {
                    distance.put(uuid, v + 1);
                }else {
                    distance.put(uuid, Math.max(0, v - 1));
                }
                
                
                return;
            }
            
            // Looks up to 100 blocks; with a null set only air is see-through, and a miss yields
            // an air block, which the next check rejects.
            Block block = player.getTargetBlock(null, 100);
            if (block != null && block.getType() != Material.AIR) {
                if (event.getAction().toString().contains("LEFT")) {
                    leftHooks.put(uuid, block.getLocation());
                    lastHooks.put(uuid, "left");
                } else {
                    rightHooks.put(uuid, block.getLocation());
                    lastHooks.put(uuid, "right");
                }
                // Cancelling stops the click's normal effect on the targeted block.
                event.setCancelled(true);
            }
        }
    }

    @EventHandler
    public void onPlayerMove(PlayerMoveEvent event) {
        Player player = event.getPlayer();
        
        // Pulling only happens while the material is held in the off hand.
        if(player.getInventory().getItemInOffHand().getType() != Material.getMaterial(420)) {
            return;
        }
        
        UUID uuid = player.getUniqueId();
        Location hookLeft = getHook(leftHooks, player);
        Location hookRight = getHook(rightHooks, player);
        
        Location loc = player.getLocation();
        
        int saveDist = distance.getOrDefault(uuid, 0);
        
        // The pull grows with distance to the midpoint, hook spread and how far the midpoint is
        // above the player: d 5, spread 4, midpoint 2 higher gives (1 + 5 + 4 + 2) * 0.03 = 0.36.
        // Coming within the slack releases both hooks.
        if (hookLeft != null && hookRight != null) {
            Location center = getCenter(hookLeft, hookRight);
            double d = loc.distance(center);
            if (d > saveDist) {
                pushPlayer(player, center , (1.0 + d + hookLeft.distance(hookRight) + Math.max(0, center.getY() - loc.getY())) * BASE_DOWN_CENTER / BASE_BIG_CENTER);
            }else {
                leftHooks.remove(uuid);
                rightHooks.remove(uuid);
            }
        }else {
            // At most one hook is set here; reaching within the slack stops the pull but keeps the
            // hook.
            if (hookLeft != null) {
                double d = loc.distance(hookLeft);
                if (d > saveDist) {
                    pushPlayer(player, hookLeft, (0.1 + d) * BASE_DOWN / BASE_BIG);
                }
            }
            if (hookRight != null) {
                double d = loc.distance(hookRight);
                if (d > saveDist) {
                    pushPlayer(player, hookRight, (0.1 + d) * BASE_DOWN / BASE_BIG);
                }
            }
        }
    }

    public void pushPlayer(Player player, Location loc, double force) {
        // Unit vector toward the target, scaled by the force plus two thirds of the current speed
        // so existing momentum adds to the pull.
        Vector velocity = loc.toVector().subtract(player.getLocation().toVector()).normalize()
                .multiply(force + player.getVelocity().length() / 1.5);
        player.setVelocity(velocity);
        
        // Levitation for 40 ticks at amplifier 1, marked ambient, reapplied on every pull.
        player.addPotionEffect(new PotionEffect(PotionEffectType.LEVITATION, 40, 1, true));
        player.playSound(player.getLocation(), Sound.BLOCK_LAVA_EXTINGUISH, 1, 1);
    }

    public Location getHook(Map<UUID, Location> hooks, Player player) {
        // A hook in another world than the player's is released, as no rope reaches across.
        Location hook = hooks.get(player.getUniqueId());
        if(hook != null && hook.getWorld() != player.getLocation().getWorld()) {
            hooks.remove(player.getUniqueId());
            return null;
        }
        return hook;
    }

    /**
     * The midpoint takes the left hook's world.
     */
    public Location getCenter(Location leftLoc, Location rightLoc) {
        return new Location(leftLoc.getWorld(), 
            (leftLoc.getX() + rightLoc.getX()) / 2, 
            (leftLoc.getY() + rightLoc.getY()) / 2,
            (leftLoc.getZ() + rightLoc.getZ()) / 2);
    }
    
    public void drawLineWithParticles(Location start, Location end) {
        
        withinLocations(start, end, (location) -> {
            // Count 0 with zero offsets spawns exactly one note particle at each sample point.
            start.getWorld().spawnParticle(Particle.NOTE, location.getX(), location.getY(), location.getZ(), 0, 0, 0, 0, 0);
        });
    }
    
    public int countWithinSolids(Location start, Location end) {
        // A one-element array lets the lambda increment the count, since captured locals must be
        // effectively final.
        int[] out = new int[]{0};
        withinLocations(start, end, (location) -> {
            if(location.getBlock().getType() != Material.AIR) out[0]++;
        });
        return out[0];
    }
    
    /**
     * Callback run once for each sample point along a segment.
     */
    private interface RunnerMethod {
        void run(Location location);
    }
    
    public void withinLocations(Location start, Location end, RunnerMethod runnerMethod) {
        
        
        World world = start.getWorld();
        double distance = start.distance(end);
        // 计算从起点到终点的方向
        Vector direction = end.toVector().subtract(start.toVector()).normalize();
        // One sample per whole block, truncated, so segments shorter than a block get none; 3.7
        // blocks gives samples at 0, 1.23 and 2.47, including the start but never the end.
        int particleCount = (int) (distance * 1.0); // 你可以调整这个因子，它控制粒子的数量
        // 在起始点和终点之间的每个点上执行回调
        for (int i = 0; i < particleCount; i++) {
            Vector particlePositionVector = start.toVector().add(direction.clone().multiply(distance * ((double) i / particleCount)));
            runnerMethod.run(particlePositionVector.toLocation(world));
        }
    }
}
