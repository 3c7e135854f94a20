/*
 * Handles confirmation of deleting the multi-way control being edited: it sends a DELETE request
 * for GlobalData.editLightMultCtrlInfo on the current home and edited host, arms a timeout, and
 * shows a saving spinner.
 */
package com.sylarex.newthinker.muticontrol;

import android.content.DialogInterface;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.interfaceimp.OnDialogBtnClickListenerImp;
import com.sylarex.newthinker.utils.NetTimeoutMessageTask;
import com.sylarex.newthinker.widget.SimpleHUD;
import com.gl.ActionFullType;

final class MutiCtrlDeleteConfirmListener extends OnDialogBtnClickListenerImp {
    final AddMutiControlActivity activity;

    MutiCtrlDeleteConfirmListener(AddMutiControlActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        super.onClick(dialog, which);
        GlobalData.soLib.centerHandle.deviceLightMultCtrlSetReq(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId, ActionFullType.DELETE,
                GlobalData.editLightMultCtrlInfo);
        // The activity keeps one timeout task, created on first use and reused by later requests.
        if (activity.timeoutTask == null) {
            activity.timeoutTask = new NetTimeoutMessageTask(activity.context);
        }
        // Unless the callback is removed first, the timeout task runs 5000 ms after the request.
        activity.handler.postDelayed(activity.timeoutTask, 5000);
        SimpleHUD.showLoadingMessage(activity.context, activity.getResources().getString(R.string.text_saving), true);
    }
}
