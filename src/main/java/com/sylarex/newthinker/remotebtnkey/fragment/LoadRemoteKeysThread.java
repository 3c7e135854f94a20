/*
 * Fills the fragment's keyViews list off the UI thread with key views chosen by the remote's
 * device type. It then posts AddClickListenersRunnable to the UI thread, which wires up clicks and
 * lays out each view.
 */
package com.sylarex.newthinker.remotebtnkey.fragment;

import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.utils.RcCreateUtils;
import com.gl.DatabaseType;

final class LoadRemoteKeysThread extends Thread {
	final TVSTBRemoteKeyFrg fragment;

	LoadRemoteKeysThread(TVSTBRemoteKeyFrg frg) {
		fragment = frg;
	}

	@Override
	public final void run() {
		fragment.keyViews.clear();
		// mSubType is an index into DatabaseType.values(). Any type other than TV, STB or IPTV
		// leaves keyViews empty.
		switch (DatabaseType.values()[GlobalData.editHost.mSubType]) {
		case TV:
			RcCreateUtils.createTvKeyViews(fragment.activity, fragment.keyViews, false);
			break;

		case STB:
			RcCreateUtils.createStbKeyViews(fragment.activity, fragment.keyViews, false);
			break;
		case IPTV:
			RcCreateUtils.createIptvKeyViews(fragment.activity, fragment.keyViews);
			break;

		default:
			break;
		}
		//为view添加点击事件
		fragment.activity.runOnUiThread(new AddClickListenersRunnable(this));
	}
}
