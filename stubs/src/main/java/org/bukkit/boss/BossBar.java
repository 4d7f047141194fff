// Stand-in for Bukkit's BossBar: each change prints one line.
package org.bukkit.boss;

import org.bukkit.entity.Player;

public class BossBar {

    public void addPlayer(Player player) { System.out.println("* pasek -> " + player.getName()); }
    public void setProgress(double progress) { System.out.printf("* pasek %.0f%%%n", progress * 100); }
    public void removeAll() { System.out.println("* pasek usunięty"); }
}
