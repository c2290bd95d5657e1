/*
 * Reacts to changes under the watched media URI by asking the model to resync, throttled by the
 * refresh interval from SyncPreference.
 */
package cn.gardario.proguard;

import android.database.ContentObserver;
import android.os.Handler;

import cn.gardario.common.util.LogUtil;
import cn.gardario.preference.SyncPreference;

final class MediaContentObserver extends ContentObserver {

	@Override
	public void onChange(boolean selfChange) {
		super.onChange(selfChange);
		
		LogUtil.d("MediaDataModel", "onChange:selfChange " + selfChange);
		long nowTime = System.currentTimeMillis();
		int timeInterval = SyncPreference.getRefreshInterval();
		LogUtil.i("MediaDataModel", "----" + (nowTime -mDataModel.lastChangeTime) + "  " + (nowTime -mDataModel.lastChangeTime)/ 1000 + " " +timeInterval);
		// Elapsed time is truncated to whole seconds before the strict comparison: with an
		// interval of 30, a gap of 30999 ms gives 30 and is skipped, while 31000 ms gives 31 and
		// resyncs; a zero lastChangeTime always resyncs.
		if (mDataModel.lastChangeTime == 0	|| (nowTime - mDataModel.lastChangeTime) / 1000 > timeInterval) {
			mDataModel.stop();
		}
		
	}
	final MediaDataModel mDataModel;
	
	MediaContentObserver(MediaDataModel param, Handler param2) {
		super(param2);
		mDataModel = param;
	}
}
