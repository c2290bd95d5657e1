/*
 * Runs on the looper of the thread that creates the fragment and applies loaded data. For message
 * 1 it fills the block and type lists from the "blocks" and "items" entries, then focuses the
 * first block half a second later.
 */
package com.brivelia.sport.main.frag;

import android.os.Handler;
import android.os.Message;

import com.brivelia.sport.util.SportLog;

import java.util.List;

/**
* 类名：FragHandler
*/
class FragHandler extends Handler {

	final MainFrag frag;

	FragHandler(MainFrag frag) {
		this.frag = frag;
	}

	@Override
	public void handleMessage(Message msg) {
		// 1：首页数据加载完成
		if (msg.what == 1) {
			if (frag.dataMap != null && !frag.dataMap.isEmpty()) {
				frag.setBlockAdapter((List) frag.dataMap.get("blocks"));
				frag.setTypeAdapter((List) frag.dataMap.get("items"));
				// Posted 500 ms after the adapters are set; FocusFirstBlockTask does nothing if
				// the list still has no child.
				frag.blockList.postDelayed(new FocusFirstBlockTask(this), 500L);
			} else {
				SportLog.error("MainFrag", "onLoadFinished:HashMap<String, List> data is null!");
			}
		}
	}

}
