/*
 * Runs tasks on 10 core threads and up to 15 in all, with a 10-slot queue; threads beyond the core
 * exit after 1 ms idle. beforeExecute and afterExecute keep the static activeTasks record of
 * running tasks, and RetryOldestRejectPolicy evicts from it when the queue is empty.
 */
package com.brivelia.sport.util;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class TaskThreadPool extends ThreadPoolExecutor {

	protected static int corePoolSize = 10;
	protected static int maximumPoolSize = 15;
	protected static int queueCapacity = 10;
	
	// tasks currently being executed
	final static BlockingQueue activeTasks = new ArrayBlockingQueue(
			maximumPoolSize + queueCapacity);
	
	/**
	 * Static, so every pool instance shares it, as it does activeTasks.
	 */
	private static DiscardOldestPolicy rejectPolicy = new RetryOldestRejectPolicy();

	public TaskThreadPool() {
		super(corePoolSize, maximumPoolSize, 1, TimeUnit.MILLISECONDS,
				new ArrayBlockingQueue(queueCapacity), rejectPolicy);
	}

	@Override
	protected void afterExecute(Runnable r, Throwable t) {
		super.afterExecute(r, t);
		activeTasks.remove(r);
	}

	@Override
	protected void beforeExecute(Thread t, Runnable r) {
		super.beforeExecute(t, r);
		activeTasks.add(r);
	}

	@Override
	public void execute(Runnable command) {
		super.execute(command);
	}

}
