/*
 * Callback handed a view and its position so the view can be filled for that position.
 */
package com.brivelia.sport.browse.topic;

import android.view.View;

public interface ItemViewCallback {

	void onBindView(View view, int position);
}
