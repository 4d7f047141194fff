/*
 * Tracks two per-player timers, spin and daily, by comparing the last-use timestamps in each
 * player's PlayerData with lengths from ConfigManager, and stamps those timestamps with the
 * current time. It also formats second counts for chat messages. Every lookup goes through
 * SaveManager.getData, which creates an empty record, so a player never seen before has timestamp
 * 0 and is ready at once.
 */
package mleko.code;

import java.util.UUID;

public class CooldownManager {

    private final MlekoSlot plugin;

    public CooldownManager(MlekoSlot plugin) {
        this.plugin = plugin;
    }

    // === Cooldown spinu ===
    public long getSpinCooldownRemaining(UUID uuid) {
        PlayerData data = plugin.getSaveManager().getData(uuid);
        // The 1000L literal makes the multiplication use long arithmetic, so large second values
        // do not overflow an int.
        long cooldownMillis = plugin.getConfigManager().getCooldown() * 1000L;
        long elapsed = System.currentTimeMillis() - data.getLastSpin();
        long remaining = cooldownMillis - elapsed;
        // Integer division drops the fraction, so with a 5 s cooldown and 4300 ms elapsed, 700 ms
        // remains and 0 is returned, meaning a last fraction under one second counts as ready;
        // Math.max turns negative remainders into 0.
        return Math.max(0, remaining / 1000);
    }

    public boolean isSpinReady(UUID uuid) {
        return getSpinCooldownRemaining(uuid) <= 0;
    }

    public void setSpinNow(UUID uuid) {
        plugin.getSaveManager().getData(uuid).setLastSpin(System.currentTimeMillis());
    }

    // === Cooldown dziennej nagrody ===
    public long getDailyCooldownRemaining(UUID uuid) {
        PlayerData data = plugin.getSaveManager().getData(uuid);
        // Same calculation as the spin timer, but driven by the daily length and lastDaily.
        long cooldownMillis = plugin.getConfigManager().getDailyCooldown() * 1000L;
        long elapsed = System.currentTimeMillis() - data.getLastDaily();
        long remaining = cooldownMillis - elapsed;
        return Math.max(0, remaining / 1000);
    }

    public boolean isDailyReady(UUID uuid) {
        return getDailyCooldownRemaining(uuid) <= 0;
    }

    public void setDailyNow(UUID uuid) {
        plugin.getSaveManager().getData(uuid).setLastDaily(System.currentTimeMillis());
    }

    // === Formatowanie czasu ===
    public String formatTime(long seconds) {
        if (seconds < 60) {
            return seconds + "s";
        }

        long hours = seconds / 3600;
        long minutes = (seconds % 3600) / 60;
        long secs = seconds % 60;

        StringBuilder sb = new StringBuilder();
        if (hours > 0) {
            sb.append(hours).append("h ");
        }
        if (minutes > 0) {
            sb.append(minutes).append("m ");
        }
        sb.append(secs).append("s");

        return sb.toString();
    }
}
