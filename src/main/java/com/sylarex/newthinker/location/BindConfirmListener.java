/*
 * Confirm handler for binding a member to the part in GlobalData.editHost, created by
 * BindMemberClickListener for the tapped member. If the activity already holds a member bound to
 * this part, it records the new member as pending and first clears the old member's accessory;
 * otherwise it writes the part's md5 straight into the tapped member.
 */
package com.sylarex.newthinker.location;

import android.content.DialogInterface;

import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.interfaceimp.OnDialogBtnClickListenerImp;
import com.gl.MemberInfo;

final class BindConfirmListener extends OnDialogBtnClickListenerImp {
	final BindMemberClickListener parentListener;
	final MemberInfo member;

	BindConfirmListener(BindMemberClickListener parentListener,
                        MemberInfo member) {
		this.parentListener = parentListener;
		this.member = member;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		super.onClick(dialog, which);

		// selectedMember is set by BindMemberAdapter while drawing a row whose accessory equals
		// this part's md5, so non-null means another member already holds the binding.
		if (parentListener.activity.selectedMember != null) {
			parentListener.activity.pendingModify = true;
			parentListener.activity.pendingMember = member;
			// An empty accessory string detaches the old member; pendingModify and pendingMember
			// keep the new member for the activity to act on afterwards.
			parentListener.activity.updateMemberAccessory(parentListener.activity.selectedMember, "");
		} else {
			// No current holder, so the tapped member gets the part's md5 as its accessory.
			parentListener.activity.updateMemberAccessory(member, GlobalData.editHost.mMd5);
		}
	}
}
