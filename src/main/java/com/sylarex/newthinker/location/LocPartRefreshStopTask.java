/*
 * Runnable that ends the pull-to-refresh spinner on LocPartManagerAty when the handler runs it.
 */
package com.sylarex.newthinker.location;

final class LocPartRefreshStopTask implements Runnable {
	final LocPartManagerAty activity;

	LocPartRefreshStopTask(LocPartManagerAty activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.refreshLayout.setRefreshing(false);
	}
}
