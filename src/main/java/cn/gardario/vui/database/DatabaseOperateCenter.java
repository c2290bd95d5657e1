/*
 * Queues DatabaseTask objects in a list locked on itself and starts a named, maximum-priority
 * DatabaseOperateRunnable thread whenever a task is added while running is false.
 */
package cn.gardario.vui.database;

import android.content.Context;

import java.util.LinkedList;

public class DatabaseOperateCenter {
	LinkedList taskQueue = new LinkedList();

	Context context = null;
	boolean running = false;
	private Thread thread = null;

	public DatabaseOperateCenter(Context context) {
		this.context = context;
	}

	public void addTask(DatabaseTask databaseTask) {
		synchronized (taskQueue) {
			taskQueue.add(databaseTask);
			// running is set and cleared by the worker thread, so each add made while it reads
			// false starts another thread.
			if (!running) {
				thread = new Thread(new DatabaseOperateRunnable(this));
				thread.setPriority(Thread.MAX_PRIORITY);
				thread.setName("DataBaseOperateCenter");
				thread.start();
			}
		}
	}
}
