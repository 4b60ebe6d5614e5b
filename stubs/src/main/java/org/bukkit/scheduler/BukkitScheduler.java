// Stand-in for the Bukkit API (Minecraft server), which no registry we reach serves: only the members
// that RokianPerms and the stand-in server call.
package org.bukkit.scheduler;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.logging.Level;

import org.bukkit.plugin.Plugin;

/**
 * Runs asynchronous tasks on a pool of daemon threads.
 */
public class BukkitScheduler {
    private final ExecutorService pool = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "Scheduler");
        thread.setDaemon(true);
        return thread;
    });
    private final Queue<Future<?>> running = new ConcurrentLinkedQueue<>();

    public BukkitTask runTaskAsynchronously(Plugin plugin, Runnable task) {
        this.running.add(this.pool.submit(() -> {
            try {
                task.run();
            } catch (RuntimeException e) {
                plugin.getLogger().log(Level.WARNING, "Exception while executing task", e);
            }
        }));
        return new BukkitTask() { };
    }

    /**
     * Waits until every task started so far, and each task they started, has ended.
     */
    public void awaitTasks() throws InterruptedException, ExecutionException {
        Future<?> task;
        while ((task = this.running.poll()) != null) {
            task.get();
        }
    }
}
