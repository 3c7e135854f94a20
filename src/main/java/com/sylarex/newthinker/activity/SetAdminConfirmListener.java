/*
 * Confirm handler that makes the chosen member the home's administrator. It sends an UPDATE of
 * GlobalData.editHome that keeps the same id, name, image and control center but uses the member's
 * account as admin. It records that account in activity.newAdmin and shows a loading message with
 * a timeout check.
 */
package com.sylarex.newthinker.activity;

import android.content.DialogInterface;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.interfaceimp.OnDialogBtnClickListenerImp;
import com.sylarex.newthinker.utils.NetTimeoutMessageTask;
import com.sylarex.newthinker.widget.SimpleHUD;
import com.gl.ActionFullType;
import com.gl.HomeInfo;
import com.gl.MemberInfo;

/**
 * 设置管理员确认点击事件
 */

final class SetAdminConfirmListener extends OnDialogBtnClickListenerImp {

    final AdminChooseItemClickListener parent;
    final MemberInfo member;

    SetAdminConfirmListener(AdminChooseItemClickListener parent, MemberInfo member) {
        super();
        this.parent = parent;
        this.member = member;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {

        super.onClick(dialog, which);
        HomeInfo home = new HomeInfo(GlobalData.editHome.mHomeId, GlobalData.editHome.mName,
                GlobalData.editHome.mImgId, member.mAccount, GlobalData.editHome.mCtrlCenter);

        GlobalData.soLib.homeHandle.homeSetReq(ActionFullType.UPDATE, home);
        parent.activity.newAdmin = member.mAccount;
        //请求超时提示
        if (parent.activity.timeoutTask == null) {
            parent.activity.timeoutTask = new NetTimeoutMessageTask(parent.activity.context);
        }
        parent.activity.handler.postDelayed(parent.activity.timeoutTask, 5000);
        SimpleHUD.showLoadingMessage(parent.activity.context, parent.activity.getResources().getString(R.string.text_requesting), false);
    }
}
