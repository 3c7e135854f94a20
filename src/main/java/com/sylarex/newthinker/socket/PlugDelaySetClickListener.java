/*
 * Handles a click by sending a PLUG_DELAY_SET request for the edited device in the current home,
 * with a fixed PlugDelayInfo.
 */
package com.sylarex.newthinker.socket;

import android.view.View;

import com.sylarex.newthinker.data.GlobalData;
import com.gl.PlugDelayAction;
import com.gl.PlugDelayInfo;

final class PlugDelaySetClickListener implements View.OnClickListener {
	final PlugTimeDelayActivity.DelayListAdapter adapter;

	PlugDelaySetClickListener(PlugTimeDelayActivity.DelayListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onClick(View v) {
		// Every click sends the same values; nothing is read from the clicked view or its row.
		PlugDelayInfo delayInfo = new PlugDelayInfo((byte) 1, false, 0, false);
		GlobalData.soLib.plugHandle.plugDelayAct(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId, PlugDelayAction.PLUG_DELAY_SET, delayInfo);
	}
}
