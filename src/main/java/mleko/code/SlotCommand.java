/*
 * Handles the /slot command and its tab completion. With no arguments, or an unrecognised first
 * argument, it opens the slot GUI for a player after checking permission and the spin cooldown.
 * The help, reload, top, daily and give subcommands each check their own permissions and reply
 * with texts from MessageManager. onCommand always returns true, so Bukkit never prints the
 * command's usage text. Tab completion offers only the subcommands the sender's permissions allow.
 */
package mleko.code;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Collectors;

import mleko.code.util.Utils;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;

public class SlotCommand implements CommandExecutor, TabCompleter {

    private final MlekoSlot plugin;

    public SlotCommand(MlekoSlot plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // /slot - open GUI
        if (args.length == 0) {
            openSlot(sender);
            return true;
        }

        // Lowercasing makes subcommands case-insensitive, so "/slot TOP" works.
        switch (args[0].toLowerCase()) {
            case "help":
                sendHelp(sender);
                break;
            case "reload":
                handleReload(sender);
                break;
            case "top":
                handleTop(sender);
                break;
            case "daily":
                handleDaily(sender);
                break;
            case "give":
                handleGive(sender, args);
                break;
            default:
                // Unknown subcommand opens the slot
                openSlot(sender);
                break;
        }

        return true;
    }

    private void openSlot(CommandSender sender) {
        // The pattern binds player only for in-game senders; the console gets the player-only
        // message.
        if (!(sender instanceof Player player)) {
            sender.sendMessage(plugin.getMessageManager().get("player-only"));
            return;
        }

        if (!player.hasPermission("mlekocode.slot.use")) {
            player.sendMessage(plugin.getMessageManager().get("no-permission"));
            return;
        }

        UUID uuid = player.getUniqueId();

        // Check cooldown
        long remaining = plugin.getCooldownManager().getSpinCooldownRemaining(uuid);
        // The remaining time is inserted as a raw number of seconds, unlike the daily message,
        // which uses formatTime.
        if (remaining > 0) {
            player.sendMessage(plugin.getMessageManager().get("cooldown", "{time}", String.valueOf(remaining)));
            return;
        }

        // The configured cost is passed as the bet. This method checks the spin cooldown but does
        // not call setSpinNow.
        double bet = plugin.getConfigManager().getCost();
        plugin.getGui().open(player, bet);
    }

    private void sendHelp(CommandSender sender) {
        for (String line : plugin.getMessageManager().getList("help")) {
            sender.sendMessage(line);
        }
    }

    private void handleReload(CommandSender sender) {
        // Either the reload or the admin permission is enough, matching the rule used for tab
        // completion below.
        if (!sender.hasPermission("mlekocode.slot.reload") && !sender.hasPermission("mlekocode.slot.admin")) {
            sender.sendMessage(plugin.getMessageManager().get("no-permission"));
            return;
        }

        // Only config and messages are reloaded; player data stays as it is in memory.
        plugin.getConfigManager().reload();
        plugin.getMessageManager().reload();
        sender.sendMessage(plugin.getMessageManager().get("reload-success"));
    }

    private void handleTop(CommandSender sender) {
        if (!sender.hasPermission("mlekocode.slot.top")) {
            sender.sendMessage(plugin.getMessageManager().get("no-permission"));
            return;
        }

        // Use in-memory data
        Map<UUID, PlayerData> allData = plugin.getSaveManager().getAllData();

        // The map is empty only when no player record has been loaded or looked up.
        if (allData.isEmpty()) {
            sender.sendMessage(plugin.getMessageManager().get("top-empty"));
            return;
        }

        // Sort by money won, take top 10
        List<Map.Entry<UUID, PlayerData>> sorted = allData.entrySet().stream()
                .sorted((a, b) -> Long.compare(b.getValue().getMoneyWon(), a.getValue().getMoneyWon()))
                .limit(10)
                .collect(Collectors.toList());

        // The comparator compares b to a, so the list runs from most to least money won and is cut
        // to at most 10 entries; ties follow the map's iteration order.
        sender.sendMessage(plugin.getMessageManager().get("top-header"));

        int position = 1;
        for (Map.Entry<UUID, PlayerData> entry : sorted) {
            // Looked up by UUID; the name can be null for a player the server has no name for, in
            // which case the fixed fallback text is used.
            OfflinePlayer op = Bukkit.getOfflinePlayer(entry.getKey());
            String name = op.getName() != null ? op.getName() : "Nieznany";

            // Placeholders are filled by hand on the raw template; position starts at 1 and grows
            // by one per printed line.
            String line = plugin.getMessageManager().getRaw("top-format")
                    .replace("{position}", String.valueOf(position))
                    .replace("{player}", name)
                    .replace("{amount}", Utils.formatMoney(entry.getValue().getMoneyWon()));

            sender.sendMessage(line);
            position++;
        }
    }

    private void handleDaily(CommandSender sender) {
        if (!(sender instanceof Player player)) {
            sender.sendMessage(plugin.getMessageManager().get("player-only"));
            return;
        }

        if (!player.hasPermission("mlekocode.slot.daily")) {
            player.sendMessage(plugin.getMessageManager().get("no-permission"));
            return;
        }

        UUID uuid = player.getUniqueId();

        // Readiness is checked first, and the remaining time is then computed again only to build
        // the message.
        if (!plugin.getCooldownManager().isDailyReady(uuid)) {
            long remaining = plugin.getCooldownManager().getDailyCooldownRemaining(uuid);
            String formatted = plugin.getCooldownManager().formatTime(remaining);
            player.sendMessage(plugin.getMessageManager().get("daily-cooldown", "{time}", formatted));
            return;
        }

        // Stamps the daily claim. Setting lastSpin to 0 makes the elapsed time span the whole
        // epoch, so the spin cooldown clamps to 0 and the next /slot opens at once.
        plugin.getCooldownManager().setDailyNow(uuid);
        plugin.getSaveManager().getData(uuid).setLastSpin(0); // Reset slot cooldown too

        // Nothing is deposited here; the only effect of a claim is the cleared spin cooldown.
        player.sendMessage(plugin.getMessageManager().get("daily-success"));
    }

    private void handleGive(CommandSender sender, String[] args) {
        if (!sender.hasPermission("mlekocode.slot.admin")) {
            sender.sendMessage(plugin.getMessageManager().get("no-permission"));
            return;
        }

        // Needs at least "give <player> <amount>"; any extra arguments are ignored.
        if (args.length < 3) {
            sender.sendMessage(ChatColor.RED + "Użycie: /slot give <gracz> <kwota>");
            return;
        }

        // Only players who are online are found.
        Player target = Bukkit.getPlayer(args[1]);
        if (target == null) {
            sender.sendMessage(ChatColor.RED + "Gracz nie jest online.");
            return;
        }

        long amount;
        try {
            // Text that is not a number, or is outside the long range, is rejected with a message.
            amount = Long.parseLong(args[2]);
        } catch (NumberFormatException e) {
            sender.sendMessage(ChatColor.RED + "Nieprawidłowa kwota.");
            return;
        }

        // When economy is disabled, nothing is deposited, but both confirmation messages are still
        // sent.
        if (plugin.getConfigManager().isEconomy()) {
            plugin.getEconomyHook().deposit(target, amount);
        }

        // get fills {amount}, and {player} is then replaced on the returned string.
        sender.sendMessage(plugin.getMessageManager().get("give-success", "{amount}", Utils.formatMoney(amount))
                .replace("{player}", target.getName()));
        target.sendMessage(plugin.getMessageManager().get("give-received", "{amount}", Utils.formatMoney(amount)));
    }

    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args) {
        List<String> completions = new ArrayList<>();

        if (args.length == 1) {
            // Every sender gets these three; reload and give are added only with the matching
            // permissions.
            List<String> subCommands = new ArrayList<>(List.of("help", "top", "daily"));

            if (sender.hasPermission("mlekocode.slot.reload") || sender.hasPermission("mlekocode.slot.admin")) {
                subCommands.add("reload");
            }
            if (sender.hasPermission("mlekocode.slot.admin")) {
                subCommands.add("give");
            }

            // Prefix match on the lowercased input, so an empty argument lists every allowed
            // subcommand.
            String input = args[0].toLowerCase();
            for (String sub : subCommands) {
                if (sub.startsWith(input)) {
                    completions.add(sub);
                }
            }
        } else if (args.length == 2 && args[0].equalsIgnoreCase("give")) {
            // Player names are matched case-insensitively but completed with their real
            // capitalisation.
            String input = args[1].toLowerCase();
            for (Player p : Bukkit.getOnlinePlayers()) {
                if (p.getName().toLowerCase().startsWith(input)) {
                    completions.add(p.getName());
                }
            }
        } else if (args.length == 3 && args[0].equalsIgnoreCase("give")) {
            // Suggest some common amounts
            completions.addAll(List.of("100", "250", "500", "1000"));
        }

        // An empty list means no suggestions for any other argument position.
        return completions;
    }
}
