/*
 * Enables the plugin. onEnable builds each manager, the economy hook and the slot GUI around this
 * one plugin, then loads config, messages and saves. It registers the slot command and the GUI
 * click listener and starts a repeating autosave, and onDisable saves once more. The other classes
 * reach one another's state through the getters.
 */
package mleko.code;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class MlekoSlot extends JavaPlugin {

    private ConfigManager configManager;
    private MessageManager messageManager;
    private SaveManager saveManager;
    private CooldownManager cooldownManager;
    private EconomyHook economyHook;
    private SlotGui gui;

    @Override
    public void onEnable() {
        configManager = new ConfigManager(this);
        messageManager = new MessageManager(this);
        saveManager = new SaveManager(this);
        cooldownManager = new CooldownManager(this);
        economyHook = new EconomyHook(this);
        gui = new SlotGui(this);

        // Config loads first, since the economy check and the autosave period below read it.
        configManager.load();
        messageManager.load();
        saveManager.load();

        // setup always runs; the warning appears only when economy is switched on in config.
        if (!economyHook.setup() && configManager.isEconomy()) {
            getLogger().warning("Nie znaleziono ekonomii (Vault)!");
        }

        SlotCommand slotCommand = new SlotCommand(this);
        getCommand("slot").setExecutor(slotCommand);
        getCommand("slot").setTabCompleter(slotCommand);
        Bukkit.getPluginManager().registerEvents(gui, this);

        // Autozapis (sekundy * 20 ticków)
        long period = configManager.getSaveEvery() * 20L;
        // The first save also waits a full period: a 300-second interval gives 6000 ticks.
        Bukkit.getScheduler().runTaskTimer(this, task -> saveManager.save(), period, period);
    }

    @Override
    public void onDisable() {
        saveManager.save();
    }

    // Gettery
    public ConfigManager getConfigManager() { return configManager; }
    public MessageManager getMessageManager() { return messageManager; }
    public SaveManager getSaveManager() { return saveManager; }
    public CooldownManager getCooldownManager() { return cooldownManager; }
    public EconomyHook getEconomyHook() { return economyHook; }
    public SlotGui getGui() { return gui; }
}
