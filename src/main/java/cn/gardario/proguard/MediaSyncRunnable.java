/*
 * Background sync for the system source: clears both lists, reloads them from the media store,
 * then commits so the database task rewrites storage.
 */
package cn.gardario.proguard;

import cn.gardario.common.util.LogUtil;

class MediaSyncRunnable implements Runnable {

	/**
	 * Set true in the constructor; if it were false, the reload would stay in memory only.
	 */
	private boolean shouldCommit = true;

	@Override
	public void run() {
		mDataModel.mediaList.clear();
		mDataModel.syncedMediaList.clear();
		mDataModel.loadMediaFromSystem();
		LogUtil.d("MediaDataModel", "SyncRunnable mMediaInfoList.size()=" + mDataModel.mediaList.size()+ ",mMediaInfoList_Syc.size()" + mDataModel.syncedMediaList.size());
		if (shouldCommit)
			mDataModel.commitMediaList();
		
	}

	final MediaDataModel mDataModel;

	MediaSyncRunnable(MediaDataModel param) {
		mDataModel = param;
		shouldCommit = true;
	}
}
