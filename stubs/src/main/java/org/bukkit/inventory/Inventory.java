// Stand-in for Bukkit's Inventory: a titled row of slots.
package org.bukkit.inventory;

import java.util.StringJoiner;

/**
 * Bukkit's Inventory is an interface; here it is a plain class whose toString lists the filled
 * slots.
 */
public class Inventory {

    final String title;
    private final ItemStack[] items;

    public Inventory(int size, String title) {
        this.items = new ItemStack[size];
        this.title = title;
    }

    public ItemStack getItem(int index) { return items[index]; }
    public void setItem(int index, ItemStack item) { items[index] = item; }

    @Override
    public String toString() {
        StringJoiner joiner = new StringJoiner(" ");
        for (int i = 0; i < items.length; i++) {
            if (items[i] != null) joiner.add(i + "=" + items[i].getType());
        }
        return joiner.toString();
    }
}
