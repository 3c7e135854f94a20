/*
 * Hides the Wi‑Fi manager screen's waiting dialog when run, and does nothing else.
 */
package com.sylarex.newthinker.devinfo;

final class WiFiManagerRefreshTask implements Runnable {

	final WiFiManagerAty wifiManagerActivity;

	WiFiManagerRefreshTask(WiFiManagerAty activity) {
		wifiManagerActivity = activity;
	}

	@Override
	public final void run() {
		wifiManagerActivity.hideWaitingDialog();
	}
}
