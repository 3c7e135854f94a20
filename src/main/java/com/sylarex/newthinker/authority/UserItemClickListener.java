/*
 * Toggles a member's selection when a non-admin row is tapped, with a limit of 10 selected
 * entries. Every such tap also switches off both shortcut rows, so the individual list becomes the
 * result.
 */
package com.sylarex.newthinker.authority;

import android.text.TextUtils;
import android.view.View;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.enumdata.DialogType;
import com.sylarex.newthinker.interfaceimp.OnItemClickListenerImp;
import com.sylarex.newthinker.utils.DialogUtils;
import com.gl.MemberInfo;

final class UserItemClickListener extends OnItemClickListenerImp {

    final AuthorityUserChooseActivity activity;

    UserItemClickListener(AuthorityUserChooseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(View view, int position) {
        // Taps on the home admin's row do nothing at all.
        if (!TextUtils.equals(this.activity.members.get(position).mAccount, GlobalData.editHome.mAdmin)) {
            // the limit only blocks adding members, deselecting stays possible
            if (!this.activity.selectedMembers.get(position, false) && this.activity.selectedMembers.size() >= 10) {
                // size() counts every stored position, including the admin's when the incoming
                // string listed it, so the admin can take one of the 10 slots.
                DialogUtils.showMessageDialog(this.activity.context, this.activity.getResources().getString(R.string.text_authority_members_out_of_limit), DialogType.Common, new LimitDialogListener(this), false, R.string.text_confirm);
            } else {
                if (this.activity.selectedMembers.get(position, false)) {
                    this.activity.selectedMembers.delete(position);
                } else {
                    this.activity.selectedMembers.put(position, true);
                }
            }
            this.activity.memberAdapter.notifyDataSetChanged();
            // The shortcuts are cleared even when the tap was blocked by the limit.
            this.activity.isAllMembers = false;
            this.activity.allMembersIcon.setChecked(false);
            this.activity.isOnlyAdmin = false;
            this.activity.adminIcon.setChecked(false);
        }
    }
}
