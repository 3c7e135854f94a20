/*
 * Confirm handler for editing a member's remark on the member settings screen. It stores the
 * dialog text in activity.remark. If that text is non-empty, it sends a "modify" request that
 * copies account, accessory and validity from GlobalData.editMember with the new remark, then
 * shows the activity's requesting state.
 */
package com.sylarex.newthinker.activity;

import android.content.DialogInterface;
import android.text.TextUtils;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.interfaceimp.OnDialogBtnClickListenerImp;
import com.sylarex.newthinker.utils.ToastUtils;
import com.gl.MemberInfo;

/**
 *
 * 修改成员备注确认按钮
 *
 */
final class MemberRemarkConfirmListener extends OnDialogBtnClickListenerImp {

    final MemberSetActivity activity;

    MemberRemarkConfirmListener(MemberSetActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {

        activity.remark = activity.remarkDialog.getEditString();
        // An empty remark returns before super.onClick, so the base handling is skipped and no
        // request is sent.
        if (TextUtils.isEmpty(activity.remark)) {
            ToastUtils.show(activity.context, R.string.text_input_remark);
            return;
        }
        super.onClick(dialog, which);
        MemberInfo info = new MemberInfo(GlobalData.editMember.mAccount,
                activity.remark,
                GlobalData.editMember.mAccessory,
                GlobalData.editMember.mValid);
        GlobalData.soLib.homeHandle.homeMemberSetReq(GlobalData.editHome.mHomeId,
                "modify", info);
        MemberSetActivity.showRequesting(activity);
    }
}
