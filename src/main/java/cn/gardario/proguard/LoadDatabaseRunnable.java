/*
 * Background reload for the custom source: empties both in-memory lists, then refills them from
 * the media database.
 */
package cn.gardario.proguard;

class LoadDatabaseRunnable implements Runnable {

	@Override
	public void run() {
		mDataModel.mediaList.clear();
		mDataModel.syncedMediaList.clear();
		mDataModel.loadMediaFromDatabase();
	}

	final MediaDataModel mDataModel;

	LoadDatabaseRunnable(MediaDataModel param) {
		mDataModel = param;
	}
}
