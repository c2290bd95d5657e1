package cn.gardario.proguard;

import android.content.Context;

import cn.gardario.preference.PreferenceDefaults;

/**
 * A search with a time limit: its timeout task runs (on the caller's looper) when the search
 * neither finishes nor is cancelled within PreferenceDefaults.timeout.
 */
public class BaseSearch {
	protected Context context;
	Runnable timeoutTask;
	boolean timedOut = false;
	boolean cancelled = false;
	boolean finished = false;
	private SearchHandler handler = new SearchHandler(this);

	public BaseSearch(Context context) {
		this.context = context;
	}

	public boolean isCancelled() {
		return cancelled;
	}

	public boolean isTimedOut() {
		return timedOut;
	}

	protected void startTimeout(Runnable task) {
		handler.removeMessages(0);
		timeoutTask = task;
		timedOut = false;
		cancelled = false;
		finished = false;
		handler.sendEmptyMessageDelayed(0, PreferenceDefaults.timeout);
	}

	protected void cancelTimeout() {
		cancelled = true;
		handler.removeMessages(0);
	}

	protected void finish() {
		finished = true;
		handler.removeMessages(0);
	}

	public void stop() {
		cancelTimeout();
	}

	public void release() {
		cancelTimeout();
		timeoutTask = null;
	}
}
