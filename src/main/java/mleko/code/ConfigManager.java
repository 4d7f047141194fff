/*
 * Reads the plugin's YAML configuration into typed fields so other classes read settings through
 * getters instead of touching the file. load() copies the bundled config.yml into the data folder
 * on first run, parses it, and assigns every field, using a built-in default for any missing key.
 * reload() only repeats load(), so values change only when one of the two is called. Until load()
 * has run, every getter returns 0 or false.
 */
package mleko.code;

import java.io.File;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class ConfigManager {

    private final MlekoSlot plugin;
    private FileConfiguration config;
    private File configFile;

    /**
     * Seconds between spins; CooldownManager multiplies it by 1000L to get milliseconds.
     */
    private int cooldown;
    private int spinTime;
    private long cost;
    private boolean economy;
    private boolean bossbar;
    private boolean firework;
    private boolean particles;
    private boolean sounds;
    private int saveEvery;
    /**
     * Seconds between daily claims, converted to milliseconds the same way; the default 86400 is
     * one day.
     */
    private long dailyCooldown;

    // Nagrody
    private long jackpotReward;
    private long smallWinReward;
    /**
     * Read as a plain int with default 50; no range is enforced here.
     */
    private int smallWinChance;

    public ConfigManager(MlekoSlot plugin) {
        this.plugin = plugin;
    }

    public void load() {
        configFile = new File(plugin.getDataFolder(), "config.yml");
        if (!configFile.exists()) {
            // Runs only when the file is missing and passes false, so an edited config.yml is
            // never overwritten by the bundled copy.
            plugin.saveResource("config.yml", false);
        }

        // The file is parsed again on every call, so a reload picks up edits made while the server
        // runs.
        config = YamlConfiguration.loadConfiguration(configFile);

        // The second argument is the fallback for an absent key, for example a config without
        // settings.cooldown gives 5 seconds.
        cooldown = config.getInt("settings.cooldown", 5);
        spinTime = config.getInt("settings.spin-time", 60);
        cost = config.getLong("settings.cost", 250);
        economy = config.getBoolean("settings.economy", true);
        bossbar = config.getBoolean("settings.bossbar", true);
        firework = config.getBoolean("settings.firework", true);
        particles = config.getBoolean("settings.particles", true);
        sounds = config.getBoolean("settings.sounds", true);
        saveEvery = config.getInt("settings.save-every", 300);
        dailyCooldown = config.getLong("settings.daily-cooldown", 86400);

        jackpotReward = config.getLong("rewards.jackpot", 5000);
        smallWinReward = config.getLong("rewards.small-win", 750);
        smallWinChance = config.getInt("rewards.small-win-chance", 50);
    }

    public void reload() {
        load();
    }

    // Gettery
    public int getCooldown() { return cooldown; }
    public int getSpinTime() { return spinTime; }
    public long getCost() { return cost; }
    public boolean isEconomy() { return economy; }
    public boolean isBossbar() { return bossbar; }
    public boolean isFirework() { return firework; }
    public boolean isParticles() { return particles; }
    public boolean isSounds() { return sounds; }
    public int getSaveEvery() { return saveEvery; }
    public long getDailyCooldown() { return dailyCooldown; }
    public long getJackpotReward() { return jackpotReward; }
    public long getSmallWinReward() { return smallWinReward; }
    public int getSmallWinChance() { return smallWinChance; }
}
