// Stand-in for Bukkit's scheduler: tasks run when the console server's clock ticks.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import org.bukkit.plugin.Plugin;

public class BukkitScheduler {

    private final List<BukkitTask> tasks = new ArrayList<>();
    private long now;

    /**
     * The plugin argument is ignored here, while Bukkit rejects a null or disabled plugin.
     */
    public void runTaskTimer(Plugin plugin, Consumer<? super BukkitTask> task, long delay, long period) {
        tasks.add(new BukkitTask(task, now + delay, Math.max(1, period)));
    }

    public void tick(long ticks) {
        for (long i = 0; i < ticks; i++) {
            now++;
            tasks.removeIf(BukkitTask::isCancelled);
            for (BukkitTask task : new ArrayList<>(tasks)) {
                if (!task.isCancelled() && task.next <= now) {
                    task.next += task.period;
                    task.run.accept(task);
                }
            }
        }
    }
}
