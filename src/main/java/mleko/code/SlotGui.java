/*
 * Plays one slot spin per call to open. It charges the bet, records the spin and the cooldown, and
 * shows three random reels in a chest. It re-rolls them every STEP ticks until the spin time has
 * passed, and then finish pays out and sends the result. The reels array is shared by open's
 * repeating task and finish, and onClick keeps the reel items in place by cancelling clicks.
 */
package mleko.code;

import java.util.Random;

import mleko.code.util.Utils;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.boss.BarColor;
import org.bukkit.boss.BarStyle;
import org.bukkit.boss.BossBar;
import org.bukkit.entity.Firework;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class SlotGui implements Listener {

    /**
     * Five equally likely symbols, so three equal reels come up with chance 5/125, which is 1 in
     * 25.
     */
    private static final Material[] SYMBOLS = {
        Material.DIAMOND, Material.EMERALD, Material.GOLD_INGOT, Material.IRON_INGOT, Material.COAL
    };
    /**
     * The middle row of the 27-slot chest, in reel order.
     */
    private static final int[] REEL_SLOTS = {11, 13, 15};
    // Co ile ticków zmieniają się bębny
    private static final int STEP = 5;

    private final MlekoSlot plugin;
    private final Random random = new Random();

    public SlotGui(MlekoSlot plugin) {
        this.plugin = plugin;
    }

    public void open(Player player, double bet) {
        ConfigManager config = plugin.getConfigManager();
        MessageManager messages = plugin.getMessageManager();

        // Opłata
        if (config.isEconomy()) {
            if (!plugin.getEconomyHook().has(player, bet)) {
                // The cast drops any fraction, so a 250.9 bet is shown and counted as 250.
                player.sendMessage(messages.get("no-money", "{cost}", Utils.formatMoney((long) bet)));
                return;
            }
            plugin.getEconomyHook().withdraw(player, bet);
        }

        // Statystyki i cooldown od razu
        PlayerData data = plugin.getSaveManager().getData(player.getUniqueId());
        data.incrementSpins();
        data.addMoneySpent((long) bet);
        plugin.getCooldownManager().setSpinNow(player.getUniqueId());

        // No holder: onClick knows this chest only by its title.
        Inventory inventory = Bukkit.createInventory(null, 27, messages.getRaw("gui-title"));
        Material[] reels = new Material[3];
        roll(inventory, reels);
        player.openInventory(inventory);

        BossBar bar = config.isBossbar()
                ? Bukkit.createBossBar(messages.getRaw("gui-title"), BarColor.YELLOW, BarStyle.SOLID) : null;
        if (bar != null) bar.addPlayer(player);

        // An array, so the lambda can change the count it captures.
        int[] elapsed = {0};
        // With a spin time of 60 the task runs at 5, 10 … 60 ticks. Eleven runs roll and click,
        // and the twelfth rolls again and finishes, so that last roll decides the result.
        Bukkit.getScheduler().runTaskTimer(plugin, task -> {
            elapsed[0] += STEP;
            roll(inventory, reels);
            // The spin time is read on every run. One that isn't a multiple of STEP ends at the
            // next multiple, so 62 ends at 65.
            if (elapsed[0] < config.getSpinTime()) {
                if (config.isSounds()) player.playSound(player.getLocation(), Sound.UI_BUTTON_CLICK, 1f, 1f);
                if (bar != null) bar.setProgress((double) elapsed[0] / config.getSpinTime());
                return;
            }
            task.cancel();
            if (bar != null) bar.removeAll();
            finish(player, reels);
        }, STEP, STEP);
    }

    private void roll(Inventory inventory, Material[] reels) {
        for (int i = 0; i < reels.length; i++) {
            reels[i] = SYMBOLS[random.nextInt(SYMBOLS.length)];
            inventory.setItem(REEL_SLOTS[i], new ItemStack(reels[i]));
        }
    }

    // === Wynik ===
    private void finish(Player player, Material[] reels) {
        ConfigManager config = plugin.getConfigManager();
        PlayerData data = plugin.getSaveManager().getData(player.getUniqueId());
        String key = "lose";
        long reward = 0;

        if (reels[0] == reels[1] && reels[1] == reels[2]) {
            key = "jackpot";
            reward = config.getJackpotReward();
            data.incrementJackpots();
            if (config.isFirework()) player.getWorld().spawn(player.getLocation(), Firework.class);
        } else if (random.nextInt(100) < config.getSmallWinChance()) {
            key = "small-win";
            reward = config.getSmallWinReward();
        }

        boolean won = !key.equals("lose");
        if (won) {
            data.incrementWins();
            data.addMoneyWon(reward);
            // moneyWon grows even with economy off, though nothing is paid.
            if (config.isEconomy()) plugin.getEconomyHook().deposit(player, reward);
            if (config.isParticles()) player.spawnParticle(Particle.HEART, player.getLocation(), 20);
        }
        if (config.isSounds()) {
            player.playSound(player.getLocation(), won ? Sound.ENTITY_PLAYER_LEVELUP : Sound.ENTITY_VILLAGER_NO, 1f, 1f);
        }
        player.sendMessage(plugin.getMessageManager().get(key, "{amount}", Utils.formatMoney(reward)));
    }

    @EventHandler
    public void onClick(InventoryClickEvent event) {
        // Any other view with the same title text is locked as well.
        if (event.getView().getTitle().equals(plugin.getMessageManager().getRaw("gui-title"))) {
            event.setCancelled(true);
        }
    }
}
