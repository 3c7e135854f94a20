/*
 * Confirm handler for removing a member. Once the base class has handled the dialog, it sends a
 * "remove" request for GlobalData.editMember in the home held by GlobalData.editHome and shows the
 * activity's requesting state.
 */
package com.sylarex.newthinker.activity;

import android.content.DialogInterface;

import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.interfaceimp.OnDialogBtnClickListenerImp;

/**
 *
 * 删除成员确认按钮
 *
 */
final class MemberRemoveConfirmListener extends OnDialogBtnClickListenerImp {

    final MemberSetActivity activity;

    MemberRemoveConfirmListener(MemberSetActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {

        super.onClick(dialog, which);
        GlobalData.soLib.homeHandle.homeMemberSetReq(GlobalData.editHome.mHomeId,
                "remove", GlobalData.editMember);
        MemberSetActivity.showRequesting(activity);
    }
}
