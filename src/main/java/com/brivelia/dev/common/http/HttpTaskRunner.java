package com.brivelia.dev.common.http;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Runs tasks off the main thread, at once or after a delay.
 */
public class HttpTaskRunner {

	private static ScheduledExecutorService executor = Executors.newScheduledThreadPool(2);

	public static void execute(Runnable task) {
		executor.execute(task);
	}

	public static void runDelayed(Runnable task, int delayMs) {
		executor.schedule(task, delayMs, TimeUnit.MILLISECONDS);
	}
}
