package com.lanviza.util.threads;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;

/** Runs tasks on a fixed number of daemon threads, in order when there is one. */
public class TaskExecutor {

    private final ExecutorService executor;

    public TaskExecutor(int threads) {
        executor = Executors.newFixedThreadPool(threads, runnable -> {
            Thread thread = new Thread(runnable, "lanviza-tasks");
            thread.setDaemon(true);
            return thread;
        });
    }

    public void execute(Runnable task) {
        try {
            executor.execute(task);
        } catch (RejectedExecutionException e) {
            // shut down: the task is dropped
        }
    }

    public void shutdown() {
        executor.shutdown();
    }
}
