// Stand-in for Bukkit's Material.
package org.bukkit;

public enum Material {
    DIAMOND, EMERALD, GOLD_INGOT, IRON_INGOT, COAL
}
