/*
 * Supplies how many item views there are and builds the view for each position.
 */
package com.brivelia.sport.browse.topic;

import android.view.View;

public interface TopicItemProvider {

	int getCount();

	View getView(int position);
}
