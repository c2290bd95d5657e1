package com.brivelia.dev.common.bgtask;

import android.os.Bundle;

/**
 * A job that BackupService runs off the main thread, again and again at its own interval.
 */
public interface BackgroundTask extends Runnable {

	/** Time between two runs, in milliseconds. */
	int getInterval();

	/** Extras the service was started with, handed on before the runs. */
	void setExtras(Bundle extras);
}
