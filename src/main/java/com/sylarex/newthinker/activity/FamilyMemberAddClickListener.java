/*
 * Handles the add-member bottom menu: the first item opens the QR scanner for an invite, and the
 * second opens MemberInviteActivity; any other position does nothing.
 */
package com.sylarex.newthinker.activity;

import android.content.Intent;
import android.view.View;

import com.sylarex.newthinker.enumdata.ScanType;
import com.sylarex.newthinker.interfaceimp.OnItemClickListenerImp;
import com.videogo.scan.main.CaptureActivity;

/**
 * 添加家庭成员底部菜单点击
 */
final class FamilyMemberAddClickListener extends OnItemClickListenerImp {
    private final FamilyMemberManagerActivity activity;

    FamilyMemberAddClickListener(FamilyMemberManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        super.onItemClick(view, position);
        if (position == 0) {
            Intent intent = new Intent(this.activity.context, CaptureActivity.class);
            // The scan type travels as the INVITE constant's ordinal under SCAN_TYPE, so
            // reordering ScanType changes the value the scanner screen receives.
            intent.putExtra("SCAN_TYPE", ScanType.INVITE.ordinal());
            this.activity.startActivity(intent);
        } else if (position == 1) {
            this.activity.startActivity(new Intent(this.activity.context, MemberInviteActivity.class));
        }
    }
}
