/*
 * Tests the plugin end to end. Each test writes an optional config.yml into a fresh temporary
 * folder, loads the plugin through ConsoleServer and feeds it text lines. It then checks what
 * senders received, the save file, balances and Jan's PlayerData. outcome builds the expected
 * result line from the reels left in Jan's chest, since those reels are random.
 */
package mleko.code;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.*;
import java.util.List;

import net.milkbowl.vault.economy.Economy;
import org.bukkit.Bukkit;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.*;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import stubs.ConsoleServer;

class SlotTest {

    /**
     * Assertions count every line, so it must hold only this test's output.
     */
    static final List<String> console = ConsoleServer.console.messages;
    static final String P = "§6[Slot] §r";

    @TempDir
    Path folder;
    MlekoSlot plugin;
    Player jan;

    void start(String... config) throws Exception {
        // Lines given become the whole config.yml. With none, the file already there stays, so a
        // second start keeps earlier edits.
        if (config.length > 0) Files.write(folder.resolve("config.yml"), List.of(config));
        plugin = (MlekoSlot) ConsoleServer.load(folder.toFile());
        jan = ConsoleServer.player("Jan");
    }

    void type(String... lines) {
        for (String line : lines) ConsoleServer.run(plugin, line);
    }

    String last(List<String> messages) { return messages.get(messages.size() - 1); }
    PlayerData data() { return plugin.getSaveManager().getData(jan.getUniqueId()); }
    double balance() { return Bukkit.getServicesManager().load(Economy.class).getBalance(jan); }

    String outcome(String otherwise) {
        Inventory reels = jan.getOpenInventory().getTopInventory();
        boolean jackpot = reels.getItem(11).getType() == reels.getItem(13).getType()
                && reels.getItem(13).getType() == reels.getItem(15).getType();
        return P + (jackpot ? "§6§lJACKPOT! §aWygrałeś 5,000$!" : otherwise);
    }

    @Test
    void startAutosaveStopAndRestartKeepStats() throws Exception {
        start();
        Path save = folder.resolve("save.yml");
        type("Jan slot daily");
        // save.yml is empty right after start, and it holds a key for Jan's UUID once wait 6000
        // has let the autosave run.
        assertEquals("", Files.readString(save));
        type("wait 6000");
        assertTrue(Files.readString(save).contains(jan.getUniqueId() + ":"));
        type("console slot give Jan 250", "Jan slot");
        // A second start in the same folder must still see the daily claim and one spin, so both
        // come back from save.yml.
        plugin.onDisable();
        start();
        type("Jan slot daily");
        assertTrue(last(jan.messages).startsWith(P + "§cDzienną nagrodę odbierzesz za "));
        assertEquals(1, data().getSpins());
    }

    @Test
    void helpSendsTheHelpLines() throws Exception {
        start();
        type("console slot help");
        assertEquals(6, console.size());
        assertEquals("§e/slot top §7- najwięksi wygrani", console.get(2));
    }

    @Test
    void reloadNeedsPermissionAndAppliesTheNewCost() throws Exception {
        start();
        Path config = folder.resolve("config.yml");
        Files.writeString(config, Files.readString(config).replace("cost: 250", "cost: 100"));
        // Jan's reload is refused and the console's applies the edited cost, so Jan's 100 buys
        // exactly one spin.
        type("console slot give Jan 100", "Jan slot reload", "console slot reload", "Jan slot");
        assertEquals(P + "§cNie masz uprawnień.", jan.messages.get(1));
        assertEquals(P + "§aPrzeładowano pliki.", last(console));
        assertEquals(0, balance());
        assertEquals(100, data().getMoneySpent());
    }

    @Test
    void topListsTheTenBiggestWinners() throws Exception {
        start();
        type("console slot top");
        assertEquals(List.of(P + "§7Nikt jeszcze nie grał."), console);
        // Eleven winners of 1,000 to 11,000: the list keeps ten, so P1 drops out and P2 is tenth.
        for (int i = 1; i <= 11; i++) {
            plugin.getSaveManager().getData(ConsoleServer.player("P" + i).getUniqueId()).addMoneyWon(i * 1000);
        }
        type("console slot top");
        assertEquals(12, console.size());
        // Two lines come before the entries, so place n sits at index n + 1.
        assertEquals("§e1. §fP11 §7- §a11,000$", console.get(2));
        assertEquals("§e10. §fP2 §7- §a2,000$", console.get(11));
    }

    @Test
    void dailyResetsTheSpinCooldownOncePerCooldown() throws Exception {
        start();
        // The console is refused, Jan's first spin goes through, and his second meets the
        // cooldown.
        type("console slot daily", "console slot give Jan 1000", "Jan slot", "Jan slot");
        assertEquals(P + "§cTa komenda jest tylko dla graczy.", console.get(0));
        assertTrue(last(jan.messages).startsWith(P + "§cPoczekaj jeszcze "));
        // Daily clears the cooldown for one more spin. The second daily is refused, so spins stay
        // at 2.
        type("Jan slot daily", "Jan slot", "Jan slot daily");
        assertEquals(2, data().getSpins());
        assertTrue(last(jan.messages).contains("odbierzesz za "));
    }

    @Test
    void giveDepositsAndRefusesBadInput() throws Exception {
        start();
        // In order: Jan lacks permission, then no arguments, an unknown player, a non-number and a
        // good amount. Only the success line carries the prefix.
        type("Jan slot give Jan 5", "console slot give", "console slot give Nikt 5", "console slot give Jan x",
                "console slot give Jan 1500");
        assertEquals(List.of("§cUżycie: /slot give <gracz> <kwota>", "§cGracz nie jest online.", "§cNieprawidłowa kwota.",
                P + "§aDano 1,500$ graczowi Jan."), console);
        assertEquals(List.of(P + "§cNie masz uprawnień.", P + "§aOtrzymałeś 1,500$."), jan.messages);
        assertEquals(1500, balance());
    }

    @Test
    void tabCompletesWhatThePermissionsAllow() throws Exception {
        start();
        type("op Ola");
        PluginCommand slot = plugin.getCommand("slot");
        Player ola = ConsoleServer.player("Ola");
        assertEquals(List.of("help", "top", "daily"), slot.tabComplete(jan, "slot", new String[] {""}));
        assertEquals(List.of("reload"), slot.tabComplete(ola, "slot", new String[] {"r"}));
        // Names are matched by prefix regardless of case, and only Ola matches o.
        assertEquals(List.of("Ola"), slot.tabComplete(ola, "slot", new String[] {"give", "o"}));
    }

    @Test
    void spinChargesCountsPaysOutAndGuardsItsInventory() throws Exception {
        // A 100 percent small-win chance makes every spin that isn't a jackpot a small win.
        start("rewards:", "  small-win-chance: 100");
        type("console slot", "Jan slot");
        assertEquals(P + "§cTa komenda jest tylko dla graczy.", last(console));
        // Jan has no money yet, so the 250$ spin is refused.
        assertEquals(List.of(P + "§cNie stać cię na spin (250$)."), jan.messages);
        type("console slot give Jan 1000", "Jan slot");
        assertEquals(750, balance());
        InventoryClickEvent click = new InventoryClickEvent(jan.getOpenInventory());
        InventoryClickEvent other = new InventoryClickEvent(new InventoryView(new Inventory(9, "Skrzynia")));
        Bukkit.getPluginManager().callEvent(click);
        Bukkit.getPluginManager().callEvent(other);
        // Only the slot chest's click is cancelled; the chest titled Skrzynia keeps its click.
        assertTrue(click.isCancelled() && !other.isCancelled());
        type("wait 60");
        assertEquals(outcome("§aWygrałeś 750$!"), last(jan.messages));
        assertEquals(1, data().getWins());
        // The balance is 750 plus the payout: 750 for a small win, 5,000 for a jackpot.
        assertEquals(750 + data().getMoneyWon(), balance());
        type("Jan slot");
        assertEquals(1, data().getSpins());
        assertTrue(last(jan.messages).startsWith(P + "§cPoczekaj jeszcze "));
    }

    @Test
    void atChanceZeroOnlyThreeEqualReelsWinAndEconomyOffPaysNothing() throws Exception {
        start("settings:", "  economy: false", "  cooldown: 0", "rewards:", "  small-win-chance: 0");
        int spins = 0;
        int jackpots = 0;
        // Spins until at least one jackpot and one loss have been seen, at most 500 times. At 1 in
        // 25, both come early.
        while (spins < 500 && (jackpots == 0 || jackpots == spins)) {
            type("Jan slot", "wait 60");
            spins++;
            String expected = outcome("§7Nic z tego, spróbuj jeszcze raz.");
            // Only the loss line ends in raz., so any other line is a jackpot.
            if (!expected.endsWith("raz.")) jackpots++;
            assertEquals(expected, last(jan.messages));
        }
        assertTrue(jackpots > 0 && jackpots < spins);
        assertEquals(jackpots, data().getJackpots());
        assertEquals(jackpots, data().getWins());
        assertEquals(5000L * jackpots, data().getMoneyWon());
        // Economy is off, so the wins counted in moneyWon were never paid.
        assertEquals(0, balance());
    }
}
