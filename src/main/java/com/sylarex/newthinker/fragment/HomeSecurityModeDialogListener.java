/*
 * Confirms a security mode change. The mode fixed at construction is sent for the current home, a
 * loading HUD is shown, and a timeout task is posted on the fragment's handler.
 */
package com.sylarex.newthinker.fragment;

import android.content.DialogInterface;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.interfaceimp.OnDialogBtnClickListenerImp;
import com.sylarex.newthinker.utils.NetTimeoutMessageTask;
import com.sylarex.newthinker.widget.SimpleHUD;
import com.gl.SecurityModeType;

final class HomeSecurityModeDialogListener extends OnDialogBtnClickListenerImp {
    final SecurityModeType securityMode;
    final HomeFragment fragment;

    HomeSecurityModeDialogListener(HomeFragment homeFragment, SecurityModeType securityModeType) {
        fragment = homeFragment;
        securityMode = securityModeType;
    }

    @Override
    public final void onClick(DialogInterface dia, int which) {
        super.onClick(dia, which);
        GlobalData.soLib.securityHandle.securityModeSetReq(GlobalData.currentHome.mHomeId, securityMode);
        SimpleHUD.showLoadingMessage(fragment.activity, fragment.getResources().getString(R.string.text_requesting), false);

        fragment.removeResetTextCallback();
        // The timeout task is created once and kept on the fragment, so later confirmations reuse
        // the same instance.
        if (fragment.hudTimeoutTask == null) {
            fragment.hudTimeoutTask = new NetTimeoutMessageTask(fragment.activity);
        }
        // 1000 * 10 gives a delay of 10,000 ms, so the timeout task runs ten seconds after the
        // request.
        fragment.handler.postDelayed(fragment.hudTimeoutTask, 1000 * 10);
    }
}
