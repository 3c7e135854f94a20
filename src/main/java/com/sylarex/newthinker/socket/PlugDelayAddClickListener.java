/*
 * Handles the add button in the delay list. A PlugDelayTimeChooseDialog tied to the delay activity
 * opens only when the native home handle reports that the current user administers the current
 * home; otherwise a no-authority toast is shown.
 */
package com.sylarex.newthinker.socket;

import android.view.View;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.utils.ToastUtils;
import com.sylarex.newthinker.widget.PlugDelayTimeChooseDialog;

final class PlugDelayAddClickListener implements View.OnClickListener {
	final PlugTimeDelayActivity.DelayListAdapter adapter;

	PlugDelayAddClickListener(PlugTimeDelayActivity.DelayListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onClick(View v) {
		if (GlobalData.soLib.homeHandle.getHomeAdminIsMe(GlobalData.currentHome.mHomeId)) {
				PlugDelayTimeChooseDialog timeChooseDialog = new PlugDelayTimeChooseDialog(this.adapter.activity.context, this.adapter.activity);
				timeChooseDialog.showDialog();
			// Returning here keeps admins from also seeing the no-authority toast.
			return;
		}
		ToastUtils.show(this.adapter.activity.context, this.adapter.activity.getString(R.string.text_no_authority));
	}
}
