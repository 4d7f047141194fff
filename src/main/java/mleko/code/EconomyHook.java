/*
 * Reaches the Vault economy through Bukkit's services manager so the rest of the plugin can check,
 * take and pay money. setup must run first; while it has found no provider, has answers false, and
 * withdraw and deposit do nothing.
 */
package mleko.code;

import net.milkbowl.vault.economy.Economy;
import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class EconomyHook {

    private final MlekoSlot plugin;
    private Economy economy;

    public EconomyHook(MlekoSlot plugin) {
        this.plugin = plugin;
    }

    public boolean setup() {
        economy = Bukkit.getServicesManager().load(Economy.class);
        return economy != null;
    }

    public boolean has(Player player, double amount) {
        return economy != null && economy.has(player, amount);
    }

    public void withdraw(Player player, double amount) {
        if (economy != null) economy.withdrawPlayer(player, amount);
    }

    public void deposit(Player player, double amount) {
        if (economy != null) economy.depositPlayer(player, amount);
    }
}
