/*
 * When a language change is confirmed, shows a requesting HUD, starts waiting, arms a 3-second
 * timeout task on the screen's handler, and sends a user-setting update carrying the chosen
 * language.
 */
package com.sylarex.newthinker.devinfo;

import android.content.DialogInterface;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.interfaceimp.OnDialogBtnClickListenerImp;
import com.sylarex.newthinker.utils.NetTimeoutMessageTask;
import com.sylarex.newthinker.widget.SimpleHUD;
import com.gl.LanguageType;
import com.gl.UserSettingInfo;

final class LanguageChangeDialogListener extends OnDialogBtnClickListenerImp {
    final LanguageSetAty aty;
    final short languageIndex;

    LanguageChangeDialogListener(LanguageSetAty aty, short languageIndex) {
        super();
        this.aty = aty;
        this.languageIndex = languageIndex;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        super.onClick(dialog, which);
        SimpleHUD.showLoadingMessage(this.aty, this.aty.getResources().getString(R.string.text_requesting), true);
        // The timeout task is created only once and is reused by later confirmations.
        if (this.aty.timeoutRunnable == null) {
            this.aty.timeoutRunnable = new NetTimeoutMessageTask(this.aty.context);
        }

        this.aty.startWaiting();
        // It is posted before the request is sent, so the timeout is already running when the
        // update goes out.
        this.aty.handler.postDelayed(this.aty.timeoutRunnable, 3000L);
        // languageIndex is used as an ordinal into the library LanguageType, so 0 picks its first
        // constant; a value outside the enum throws ArrayIndexOutOfBoundsException.
        GlobalData.soLib.userHandle.userSettingInfoUpdateReq(new UserSettingInfo(LanguageType.values()[this.languageIndex]));
    }
}
