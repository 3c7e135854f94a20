/*
 * When the user confirms the delete dialog, this removes the auto rule at the saved position from
 * the shared rule list. It then sends the remaining list to the security handle, starts a 3-second
 * timeout task and shows a loading HUD.
 */
package com.sylarex.newthinker.activity;

import android.content.DialogInterface;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.interfaceimp.OnDialogBtnClickListenerImp;
import com.sylarex.newthinker.utils.NetTimeoutMessageTask;
import com.sylarex.newthinker.widget.SimpleHUD;

import java.util.ArrayList;

final class DeleteAutoRuleDialogListener extends OnDialogBtnClickListenerImp {

    final AutoAlarmDisAlarmActivity activity;
    final int position;

    DeleteAutoRuleDialogListener(AutoAlarmDisAlarmActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        super.onClick(dialog, which);
        // The timeout task is created only once and is then reused by later requests from the same
        // activity.
        if (this.activity.timeoutTask == null) {
            this.activity.timeoutTask = new NetTimeoutMessageTask(this.activity.context);
        }

        // The rule is removed before the request is built, so the request carries the list without
        // the deleted rule.
        GlobalData.autoRuleInfos.remove(this.position);
        GlobalData.soLib.securityHandle.securityAutoRuleSetReq(GlobalData.currentHome.mHomeId, (ArrayList) GlobalData.autoRuleInfos);
        this.activity.handler.postDelayed(this.activity.timeoutTask, 3000L);
        SimpleHUD.showLoadingMessage(this.activity.context, this.activity.getResources().getString(R.string.text_requesting), false);
    }
}
