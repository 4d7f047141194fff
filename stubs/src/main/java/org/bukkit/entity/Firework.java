// Stand-in for Bukkit's Firework entity.
package org.bukkit.entity;

public class Firework {
}
