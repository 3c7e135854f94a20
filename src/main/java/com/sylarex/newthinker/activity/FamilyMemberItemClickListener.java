/*
 * Lets only an admin act on the family member list: a member row opens MemberSetActivity for that
 * member, and the row after the members shows the invite dialog.
 */
package com.sylarex.newthinker.activity;

import android.content.Intent;
import android.view.View;

import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.interfaceimp.OnItemClickListenerImp;

/**
 * 家成员管理item点击
 */
final class FamilyMemberItemClickListener extends OnItemClickListenerImp {
    private final FamilyMemberManagerActivity activity;

    FamilyMemberItemClickListener(FamilyMemberManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        // Non-admin taps are dropped entirely, and the base click handler is not called.
        if (!this.activity.isAdmin) {
            return;
        }
        //邀请家庭成员
        if (position == this.activity.members.size()) {
            this.activity.showInviteDialog();
        } else {
            //设置家成员
            GlobalData.editMember = this.activity.members.get(position);
            this.activity.startActivity(new Intent(this.activity.context, MemberSetActivity.class));
        }
    }
}
