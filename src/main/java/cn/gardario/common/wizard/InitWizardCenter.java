package cn.gardario.common.wizard;

import android.content.Context;

/**
 * Runs first-start steps one after another on its own worker thread.
 */
public class InitWizardCenter {
	private static InitWizardCenter instance;

	public static synchronized InitWizardCenter getInitWizardCenter(Context context) {
		if (instance == null)
			instance = new InitWizardCenter();
		return instance;
	}

	public void addOperate(final String name, int priority, final IInitWizardOperate operate) {
		Thread thread = new Thread(new Runnable() {
			@Override
			public void run() {
				synchronized (InitWizardCenter.this) {
					operate.initialization();
				}
			}
		}, name);
		thread.setPriority(Math.max(Thread.MIN_PRIORITY, Math.min(Thread.MAX_PRIORITY, priority)));
		thread.start();
	}
}
