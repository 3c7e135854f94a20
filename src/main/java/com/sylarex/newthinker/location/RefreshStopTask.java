/*
 * Runnable posted by RefreshListener. It hides the refresh spinner of the RefreshListener's
 * activity.
 */
package com.sylarex.newthinker.location;

final class RefreshStopTask implements Runnable {
	final RefreshListener refreshListener;

	RefreshStopTask(RefreshListener refreshListener) {
		this.refreshListener = refreshListener;
	}

	@Override
	public final void run() {
		refreshListener.activity.refreshLayout.setRefreshing(false);
	}
}
