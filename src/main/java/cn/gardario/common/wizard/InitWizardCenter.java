package cn.gardario.common.wizard;

import android.content.Context;

/**
 * Runs first-start steps one after another on its own worker thread.
 */
public class InitWizardCenter {
	private static InitWizardCenter instance;

	private final Object queueLock = new Object();
	private Thread lastThread;

	public static synchronized InitWizardCenter getInitWizardCenter(Context context) {
		if (instance == null)
			instance = new InitWizardCenter();
		return instance;
	}

	public void addOperate(final String name, int priority, final IInitWizardOperate operate) {
		synchronized (queueLock) {
			final Thread previous = lastThread;
			Thread thread = new Thread(new Runnable() {
				@Override
				public void run() {
					if (previous != null) {
						boolean interrupted = false;
						while (previous.isAlive()) {
							try {
								previous.join();
							} catch (InterruptedException e) {
								interrupted = true;
							}
						}
						if (interrupted)
							Thread.currentThread().interrupt();
					}
					synchronized (InitWizardCenter.this) {
						operate.initialization();
					}
				}
			}, name);
			thread.setPriority(Math.max(Thread.MIN_PRIORITY, Math.min(Thread.MAX_PRIORITY, priority)));
			lastThread = thread;
			thread.start();
		}
	}
}
