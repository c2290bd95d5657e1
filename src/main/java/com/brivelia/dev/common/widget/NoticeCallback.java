/*
 * Called when a notice is clicked while its text is showing.
 */
package com.brivelia.dev.common.widget;

public interface NoticeCallback {
	void onNoticeClick();
}
