package com.sylarex.newthinker.remotebtnkey.fragment;

import com.sylarex.newthinker.view.BaseView;

final class AddClickListenersRunnable implements Runnable {
	final LoadRemoteKeysThread thread;

	AddClickListenersRunnable(LoadRemoteKeysThread t) {
		thread = t;
	}

	@Override
	public final void run() {
		// Runs on the UI thread after keyViews is filled. The fragment handles the clicks of every
		// key, and each key is placed in the layout.
		for (BaseView view : thread.fragment.keyViews) {
			view.setOnClickListener(thread.fragment);
			TVSTBRemoteKeyFrg.layoutKeyView(thread.fragment, view);
		}
	}
}
