/*
 * Loads the main page data and hands it to the fragment: the result is stored in dataMap, then
 * message 1 tells FragHandler to read it.
 */
package com.brivelia.sport.main.frag;

import com.brivelia.sport.main.MainBiz;
import com.brivelia.sport.util.EvictableTask;

/**
* 类名：DataLoadTask
*/
class DataLoadTask implements EvictableTask {

	final MainFrag frag;

	DataLoadTask(MainFrag frag) {
		this.frag = frag;
	}

	@Override
	public void onEvicted() {
		
	}

	@Override
	public void run() {
		frag.dataMap = MainBiz.loadMainData(frag.getActivity());
		// Sent after the assignment, so the handler reads the new map.
		frag.handler.sendEmptyMessage(1);
	}

}
