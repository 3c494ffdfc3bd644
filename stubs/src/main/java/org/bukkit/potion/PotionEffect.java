// Stand-in for Bukkit.
package org.bukkit.potion;

public class PotionEffect {

    private final PotionEffectType type;

    /**
     * Drops duration, amplifier and ambient.
     */
    public PotionEffect(PotionEffectType type, int duration, int amplifier, boolean ambient) {
        this.type = type;
    }

    public PotionEffectType getType() { return type; }
}
