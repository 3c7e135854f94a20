/*
 * Routes taps on the account fragment's menu list: row 0 opens the code scanner set for invitation
 * scanning, and row 1 opens the member invite screen.
 */
package com.sylarex.newthinker.fragment;

import android.content.Intent;
import android.view.View;

import com.sylarex.newthinker.activity.MemberInviteActivity;
import com.sylarex.newthinker.enumdata.ScanType;
import com.sylarex.newthinker.interfaceimp.OnItemClickListenerImp;
import com.videogo.scan.main.CaptureActivity;

final class AccountItemClickListener extends OnItemClickListenerImp {
    final AccountFragment fragment;

    AccountItemClickListener(AccountFragment accountFragment) {
        fragment = accountFragment;
    }

    @Override
    public final void onItemClick(View view, int position) {
        super.onItemClick(view, position);
        // Positions other than 0 and 1 get only the base listener's handling.
        if (position == 0) {
            Intent intent = new Intent(fragment.activity, CaptureActivity.class);
            // The scan type is sent as its ordinal int under SCAN_TYPE, so the receiver has to map
            // it back by position in ScanType.
            intent.putExtra("SCAN_TYPE", ScanType.INVITE.ordinal());
            fragment.startActivity(intent);
        } else if (position == 1) {
            Intent intent = new Intent(fragment.activity, MemberInviteActivity.class);
            fragment.startActivity(intent);
        }
    }
}
