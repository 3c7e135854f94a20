/*
 * Handles the toolbar right button on the plug control screen by opening SocketItemAty, with the
 * activity's context field used for the Intent.
 */
package com.sylarex.newthinker.socket;

import android.content.Intent;

import com.sylarex.newthinker.view.CommonToolbar;

final class PlugCtrmainRightListener implements CommonToolbar.RightListener {
	final PlugCtrmainActivity activity;

	PlugCtrmainRightListener(PlugCtrmainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void rightClick() {
		this.activity.startActivity(new Intent(this.activity.context, SocketItemAty.class));

	}

}
