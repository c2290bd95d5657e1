/*
 * Callback a LiveHintLine uses to report that its reserve entry has reached its end time.
 */
package com.brivelia.sport.main.views;

import com.brivelia.sport.browse.bean.ReserveBean;

public interface OnHintRefreshListener {
	void onReserveUpdated(ReserveBean bean);
}
