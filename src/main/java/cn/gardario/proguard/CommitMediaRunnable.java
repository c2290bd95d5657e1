/*
 * Worker-thread body that queues the model's loaded media list for database persistence.
 */
package cn.gardario.proguard;

class CommitMediaRunnable implements Runnable {

	@Override
	public void run() {
		mDataModel.commitMediaList();
	}
	final MediaDataModel mDataModel;

	CommitMediaRunnable(MediaDataModel param) {
		mDataModel = param;
	}
}
