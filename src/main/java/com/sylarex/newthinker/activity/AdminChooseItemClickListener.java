/*
 * Reacts to a tap on a member row while choosing a new administrator, taking the member from the
 * activity's filteredMembers list by position. The current admin and members whose mValid is false
 * are turned away with a toast. Otherwise a confirmation dialog is shown, and a
 * SetAdminConfirmListener carries the chosen member on to the actual update.
 */
package com.sylarex.newthinker.activity;

import android.view.View;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.enumdata.DialogType;
import com.sylarex.newthinker.interfaceimp.OnItemClickListenerImp;
import com.sylarex.newthinker.utils.DialogUtils;
import com.sylarex.newthinker.utils.ToastUtils;
import com.gl.MemberInfo;

/**
 * 处理选择管理员点局事件
 */

final class AdminChooseItemClickListener extends OnItemClickListenerImp {

    final NewAdminChooseActivity activity;

    AdminChooseItemClickListener(NewAdminChooseActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onItemClick(View parent, int position) {

        MemberInfo member = activity.filteredMembers.get(position);
        if (member.mAccount.equals(GlobalData.editHome.getAdmin())) {
            ToastUtils.show(activity.context, R.string.text_you_are_an_administrator);
            return;
        }
        if (!member.mValid) {
            ToastUtils.show(activity.context, R.string.text_you_cannot_invite_this_member);
            return;
        }
        // The prompt is the text_is_set string, then the member's note, then text_set_admin_tip,
        // joined in that order.
        StringBuffer text = new StringBuffer();
        text.append(activity.getResources().getString(R.string.text_is_set));
        text.append(member.mNote);
        text.append(activity.getResources().getString(R.string.text_set_admin_tip));
        DialogUtils.showDialog(activity.context, text.toString(),
                DialogType.Common, new SetAdminConfirmListener(this, member), true, R.string.text_confirm);
    }
}
