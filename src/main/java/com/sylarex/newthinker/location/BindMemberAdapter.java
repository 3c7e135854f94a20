/*
 * List adapter for the member-binding screen that shows each member's account and whether it holds
 * the current part. It sorts each MemberInfo into one of three cases by its mAccessory. As a side
 * effect of drawing, it sets the activity's selectedMember to the member bound to
 * GlobalData.editHost, which BindConfirmListener later reads.
 */
package com.sylarex.newthinker.location;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.adapter.CommonAdapter;
import com.sylarex.newthinker.adapter.holder.ViewHolder;
import com.sylarex.newthinker.data.GlobalData;
import com.gl.MemberInfo;

import java.util.List;

final class BindMemberAdapter extends CommonAdapter {
	final BindNemberManagerAty activity;

	BindMemberAdapter(BindNemberManagerAty activity, Context context, List list) {
		super(context, R.layout.part_bind_manager_list_item, list);
		this.activity = activity;
	}

	@Override
	public final void convert(ViewHolder holder, Object item, int position) {
		// Items are cast without a check, so the list given to the constructor must hold only
		// MemberInfo objects.
		MemberInfo member = (MemberInfo) item;
		TextView accountText = (TextView) holder.getView(R.id.member_account);
		TextView stateText = (TextView) holder.getView(R.id.bind_state);

		accountText.setText(member.mAccount);

		// Empty accessory means the member holds no part: no state text, and the account is shown
		// in normal black.
		if (TextUtils.isEmpty(member.mAccessory)) {
			stateText.setText("");
			accountText.setTextColor(activity.getResources().getColor(R.color.theme_font_black));
		} else if (member.mAccessory.equals(GlobalData.editHost.mMd5)) {
			// 当前部件已经被此成员绑定
			activity.selectedMember = member;
			stateText.setText(R.string.text_current_part_bind);
			accountText.setTextColor(activity.getResources().getColor(R.color.theme_font_black));
			stateText.setTextColor(activity.getResources().getColor(R.color.theme_font_black));
		} else {
			// 当前部件已经被其他成员绑定
			stateText.setText(R.string.text_other_part_bind);
			// Members bound to a different part are greyed out, and BindMemberClickListener
			// ignores taps on them.
			accountText.setTextColor(activity.getResources().getColor(R.color.ios7_darkwhite));
			stateText.setTextColor(activity.getResources().getColor(R.color.ios7_darkwhite));
		}
	}
}
