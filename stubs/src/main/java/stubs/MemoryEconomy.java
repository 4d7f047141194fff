// Stand-in for an economy plug-in behind Vault: balances in memory, each starting at 0.
package stubs;

import java.util.*;

import net.milkbowl.vault.economy.*;
import org.bukkit.OfflinePlayer;

public class MemoryEconomy implements Economy {

    private final Map<UUID, Double> balances = new HashMap<>();

    public double getBalance(OfflinePlayer player) { return balances.getOrDefault(player.getUniqueId(), 0.0); }
    public boolean has(OfflinePlayer player, double amount) { return getBalance(player) >= amount; }

    public EconomyResponse withdrawPlayer(OfflinePlayer player, double amount) {
        // Short of funds, it deposits 0 and returns the same response as a success.
        return depositPlayer(player, has(player, amount) ? -amount : 0);
    }

    public EconomyResponse depositPlayer(OfflinePlayer player, double amount) {
        balances.put(player.getUniqueId(), getBalance(player) + amount);
        System.out.println("* saldo " + player.getName() + ": " + getBalance(player));
        return new EconomyResponse();
    }
}
