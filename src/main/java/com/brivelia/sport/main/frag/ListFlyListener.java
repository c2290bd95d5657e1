/*
 * Switches emphasis between the two lists when the focus frame starts to fly: the list receiving
 * focus is scaled up to full size and the other is shrunk to 0.9.
 */
package com.brivelia.sport.main.frag;

import android.view.View;

import com.brivelia.sport.main.views.BlockView;
import com.brivelia.sport.util.SportLog;
import com.brivelia.sport.widget.FlyListener;
import com.brivelia.sport.widget.FocusedScrollView;

/**
* 类名：ListFlyListener
*/
class ListFlyListener implements FlyListener {

	final MainFrag frag;

	ListFlyListener(MainFrag frag) {
		this.frag = frag;
	}

	@Override
	public void onFlyStart(View nextFocusView, int direction) {
		// Focus landing on a BlockView means the block list gains focus; any other target is
		// treated as part of the type list.
		if (nextFocusView instanceof BlockView) {
			// A pivot at the bottom edge makes the type list shrink and grow toward its bottom
			// instead of its top.
			frag.typeList.setPivotY((float) frag.typeList.getHeight());
			frag.scaleDownView(frag.typeList);
			// prepareScale runs only when a scale-up animation was actually started, not when the
			// list is already above 0.9.
			if (frag.scaleUpGroup(frag.blockList)) {
				((FocusedScrollView) nextFocusView.getParent()).prepareScale();
			}
		} else {
			frag.scaleDownView(frag.blockList);
			frag.typeList.setPivotY((float) frag.typeList.getHeight());
			if (frag.scaleUpGroup(frag.typeList)) {
				((FocusedScrollView) nextFocusView.getParent()).prepareScale();
			}
			SportLog.debug("big", "onFlyStart-->" + direction);
		}
	}

	@Override
	public void onFlyEnd(View nextFocusView) {

	}

	@Override
	public void onFlyFinish(View nextFocusView, int direction) {

	}

}
