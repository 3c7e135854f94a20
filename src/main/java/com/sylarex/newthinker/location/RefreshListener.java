/*
 * Pull-to-refresh handler for LocationBaseDevInfo. It loads no data and only posts a
 * RefreshStopTask that hides the spinner 3000 ms later.
 */
package com.sylarex.newthinker.location;

import android.support.v4.widget.SwipeRefreshLayout;

final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
	final LocationBaseDevInfo activity;

	RefreshListener(LocationBaseDevInfo activity) {
		this.activity = activity;
	}

	@Override
	public final void onRefresh() {
		activity.handler.postDelayed(new RefreshStopTask(this), 3000);
	}
}
