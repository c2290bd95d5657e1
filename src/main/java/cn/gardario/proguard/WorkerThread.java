package cn.gardario.proguard;

/**
 * Runs recognizer.wakeup.init() on its own thread once started, so that initialization happens
 * away from the caller's thread.
 */
final class WorkerThread extends Thread {

	final RecognizerTalk recognizer;

	WorkerThread(RecognizerTalk talk) {
		this.recognizer = talk;
	}

	@Override
	public void run() {
		super.run();
		recognizer.wakeup.init();
	}
}
