/*
 * Handles timeout messages for a BaseSearch on the handler's looper thread. Message 0 sets
 * timedOut even if the search was cancelled, but runs the timeout task only if it was neither
 * cancelled nor finished.
 */
package cn.gardario.proguard;

import android.os.Handler;
import android.os.Message;

import cn.gardario.common.util.LogUtil;

final class SearchHandler extends Handler {
	final BaseSearch search;

	SearchHandler(BaseSearch search) {
		this.search = search;
	}

	@Override
	public void handleMessage(Message message) {
		LogUtil.d("BaseAsyncSearch", "handleMessage:" + "msg " + message);
		switch (message.what) {
		default:
			break;

		// the search has timed out
		case 0:
			search.timedOut = true;
			if (search.timeoutTask != null && !search.cancelled
					&& !search.finished) {
				search.timeoutTask.run();
			}
			break;
		}
	}
}
