// Stand-in for Bukkit's BukkitTask.
package org.bukkit.scheduler;

import java.util.function.Consumer;

/**
 * Has no task id or owner, unlike Bukkit's BukkitTask.
 */
public class BukkitTask {

    final Consumer<? super BukkitTask> run;
    final long period;
    long next;
    private boolean cancelled;

    BukkitTask(Consumer<? super BukkitTask> run, long next, long period) {
        this.run = run;
        this.next = next;
        this.period = period;
    }

    public void cancel() { cancelled = true; }
    public boolean isCancelled() { return cancelled; }
}
