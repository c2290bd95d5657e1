/*
 * Runs background tasks on one lazily created cached thread pool, which starts threads on demand
 * and reuses idle ones. execute prints and swallows any Throwable, including a rejected
 * submission, so a task that fails to start is not reported to its caller.
 */
package com.brivelia.dev.common.logging;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TaskExecutor {

    private static volatile ExecutorService executor;


    private static ExecutorService getExecutor() {
        if (executor == null) {
            synchronized (TaskExecutor.class) {
                if (executor == null) {
                    executor = Executors.newCachedThreadPool();
                }
            }
        }
        return executor;
    }

    /**
     * execute Runnable
     *
     * @param runnable
     */
    public static void execute(Runnable runnable) {
        try {
            executor = getExecutor();
            executor.execute(runnable);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }
}
