// Stand-in for Bukkit's entry point; it also keeps the console server's state.
package org.bukkit;

import java.util.*;

import org.bukkit.boss.*;
import org.bukkit.entity.Player;
import org.bukkit.inventory.*;
import org.bukkit.plugin.*;
import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit {

    public static final Map<String, Player> players = new LinkedHashMap<>();
    private static BukkitScheduler scheduler;
    private static PluginManager pluginManager;
    private static ServicesManager servicesManager;

    public static void reset() {
        players.clear();
        scheduler = new BukkitScheduler();
        pluginManager = new PluginManager();
        servicesManager = new ServicesManager();
    }

    public static Player getPlayer(String name) { return players.get(name.toLowerCase()); }
    public static Collection<? extends Player> getOnlinePlayers() { return players.values(); }
    public static BukkitScheduler getScheduler() { return scheduler; }
    public static PluginManager getPluginManager() { return pluginManager; }
    public static ServicesManager getServicesManager() { return servicesManager; }

    public static OfflinePlayer getOfflinePlayer(UUID uuid) {
        for (Player player : players.values()) {
            if (player.getUniqueId().equals(uuid)) return player;
        }
        return new OfflinePlayer() {
            public String getName() { return null; }
            public UUID getUniqueId() { return uuid; }
        };
    }

    /**
     * This stub drops the owner and accepts any size. Bukkit keeps the owner as holder and rejects
     * a size that isn't a multiple of 9.
     */
    public static Inventory createInventory(InventoryHolder owner, int size, String title) {
        return new Inventory(size, title);
    }

    public static BossBar createBossBar(String title, BarColor color, BarStyle style) {
        return new BossBar();
    }
}
