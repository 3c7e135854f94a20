/*
 * Confirm handler for a member invitation. After the base class handles the dialog, it builds a
 * MemberInfo for the stored account with the trimmed invite note, an empty third field and false.
 * It then sends an "invite" member request for the home in GlobalData.editHome.
 */
package com.sylarex.newthinker.activity;

import android.content.DialogInterface;

import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.interfaceimp.OnDialogBtnClickListenerImp;
import com.gl.MemberInfo;

/**
 *
 * 邀请成员确认按钮监听器
 *
 */
final class MemberInviteConfirmListener extends OnDialogBtnClickListenerImp {

    final MemberInviteActivity activity;
    final String account;

    MemberInviteConfirmListener(MemberInviteActivity activity, String account) {
        super();
        this.activity = activity;
        this.account = account;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {

        super.onClick(dialog, which);
        MemberInfo info = new MemberInfo(account,
                activity.inviteNote.getText().toString().trim(), "", false);
        GlobalData.soLib.homeHandle.homeMemberSetReq(GlobalData.editHome.mHomeId,
                "invite", info);
    }
}
