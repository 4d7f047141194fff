// Stand-in for Bukkit's Player: an offline-mode player of the console server.
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.*;

import org.bukkit.*;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.*;

public class Player extends CommandSender implements OfflinePlayer {

    private final Set<String> permissions;
    private boolean op;
    private InventoryView view;

    public Player(String name, Set<String> permissions) {
        super(name);
        this.permissions = permissions;
    }

    public UUID getUniqueId() {
        return UUID.nameUUIDFromBytes(("OfflinePlayer:" + getName()).getBytes(StandardCharsets.UTF_8));
    }

    public void setOp(boolean op) { this.op = op; }
    public boolean hasPermission(String name) { return op || permissions.contains(name); }
    public InventoryView openInventory(Inventory inventory) { return view = new InventoryView(inventory); }
    /**
     * Null before any openInventory; Bukkit always gives a view, at least the player's own
     * inventory.
     */
    public InventoryView getOpenInventory() { return view; }
    public Location getLocation() { return new Location(); }
    public World getWorld() { return new World(); }

    public void playSound(Location location, Sound sound, float volume, float pitch) {
        System.out.println("* " + sound + " -> " + getName());
    }

    public void spawnParticle(Particle particle, Location location, int count) {
        System.out.println("* " + particle + " -> " + getName());
    }
}
