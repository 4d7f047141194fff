/*
 * Mutable statistics and two timestamps for one player, held in memory by SaveManager and written
 * to save.yml. The counters change only through increment and add methods. The timestamps are
 * epoch milliseconds set through CooldownManager, and 0 means never, which makes the matching
 * cooldown count as finished.
 */
package mleko.code;

public class PlayerData {

    private int spins;
    private int wins;
    private int jackpots;
    private long moneyWon;
    private long moneySpent;
    /**
     * Epoch milliseconds of the last spin; SlotCommand sets it to 0 to clear the spin cooldown.
     */
    private long lastSpin;
    private long lastDaily;

    public PlayerData() {
        this.spins = 0;
        this.wins = 0;
        this.jackpots = 0;
        this.moneyWon = 0;
        this.moneySpent = 0;
        this.lastSpin = 0;
        this.lastDaily = 0;
    }

    /**
     * Used by SaveManager.load; the argument order must match the keys read there.
     */
    public PlayerData(int spins, int wins, int jackpots, long moneyWon, long moneySpent, long lastSpin, long lastDaily) {
        this.spins = spins;
        this.wins = wins;
        this.jackpots = jackpots;
        this.moneyWon = moneyWon;
        this.moneySpent = moneySpent;
        this.lastSpin = lastSpin;
        this.lastDaily = lastDaily;
    }

    // Gettery i Settery
    public int getSpins() {
        return spins;
    }

    public void incrementSpins() {
        this.spins++;
    }

    public int getWins() {
        return wins;
    }

    public void incrementWins() {
        this.wins++;
    }

    public int getJackpots() {
        return jackpots;
    }

    public void incrementJackpots() {
        this.jackpots++;
    }

    public long getMoneyWon() {
        return moneyWon;
    }

    /**
     * The amount is added as given; there is no sign check.
     */
    public void addMoneyWon(long amount) {
        this.moneyWon += amount;
    }

    public long getMoneySpent() {
        return moneySpent;
    }

    public void addMoneySpent(long amount) {
        this.moneySpent += amount;
    }

    public long getLastSpin() {
        return lastSpin;
    }

    public void setLastSpin(long lastSpin) {
        this.lastSpin = lastSpin;
    }

    public long getLastDaily() {
        return lastDaily;
    }

    public void setLastDaily(long lastDaily) {
        this.lastDaily = lastDaily;
    }
}
