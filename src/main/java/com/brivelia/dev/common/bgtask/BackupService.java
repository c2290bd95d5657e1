package com.brivelia.dev.common.bgtask;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;

import com.brivelia.dev.common.analytics.AnalyticsTask;
import com.brivelia.dev.common.logging.TaskExecutor;
import com.brivelia.dev.common.update.UpdateChecker;
import com.brivelia.dev.common.weather.WeatherTask;

import java.util.ArrayList;

/**
 * Runs the library's background tasks (update check, weather, analytics upload), each once at
 * start and then at its own interval. The extras of each start are handed to every task.
 */
public class BackupService extends Service {

	private final ArrayList<BackgroundTask> tasks = new ArrayList<BackgroundTask>();
	private final Handler handler = new Handler();

	@Override
	public void onCreate() {
		super.onCreate();
		tasks.add(new UpdateChecker(this));
		tasks.add(new WeatherTask(this));
		tasks.add(new AnalyticsTask(this));
		for (BackgroundTask task : tasks) {
			handler.post(new TaskTicker(task));
		}
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		Bundle extras = intent == null ? null : intent.getExtras();
		if (extras != null) {
			for (BackgroundTask task : tasks) {
				task.setExtras(extras);
			}
		}
		return START_STICKY;
	}

	@Override
	public void onDestroy() {
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	/** Hands its task to a worker thread and comes back after the task's interval. */
	private class TaskTicker implements Runnable {
		final BackgroundTask task;

		TaskTicker(BackgroundTask task) {
			this.task = task;
		}

		@Override
		public void run() {
			TaskExecutor.execute(task);
			handler.postDelayed(this, task.getInterval());
		}
	}
}
