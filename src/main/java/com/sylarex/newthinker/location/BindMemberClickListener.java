/*
 * Tap handler for the member list on the binding screen. Only members whose accessory is empty get
 * a confirm dialog, with a BindConfirmListener that performs the bind; taps on members already
 * bound to any part do nothing.
 */
package com.sylarex.newthinker.location;

import android.text.TextUtils;
import android.view.View;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.enumdata.DialogType;
import com.sylarex.newthinker.interfaceimp.OnItemClickListenerImp;
import com.sylarex.newthinker.utils.DialogUtils;
import com.gl.MemberInfo;

final class BindMemberClickListener extends OnItemClickListenerImp {
	final BindNemberManagerAty activity;

	BindMemberClickListener(BindNemberManagerAty activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(View view, final int position) {
		// The position indexes activity.members directly, so that list must match what the adapter
		// shows.
		MemberInfo member = activity.members.get(position);

		if (TextUtils.isEmpty(member.mAccessory)) {
			// The prompt is the localized text, then the account, then a question mark, e.g. the
			// prompt followed by "alice?".
			String message = activity.getString(R.string.text_bind_sure_tip)
					+ member.mAccount + "?";
			DialogUtils.showMessageDialog(activity.context, message,
					DialogType.Common, new BindConfirmListener(this, member), true,
                    R.string.text_confirm);
		}
	}
}
