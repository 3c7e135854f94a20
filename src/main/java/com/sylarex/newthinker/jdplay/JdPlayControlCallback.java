/*
 * Result handler for a control call. On success it posts a task to the UI thread that shows the
 * playlist popup, then dismisses the loading HUD. On failure it dismisses the HUD and shows the
 * message as a toast.
 */
package com.sylarex.newthinker.jdplay;

import com.sylarex.newthinker.utils.ToastUtils;
import com.sylarex.newthinker.widget.SimpleHUD;
import com.garrafen.support.jdplay.sdk.JdPlayControlContract;

final class JdPlayControlCallback implements JdPlayControlContract.JdCallBack {

    final JdPlayControlActivity activity;

    JdPlayControlCallback(JdPlayControlActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        activity.runOnUiThread(new JdPlayShowPopupTask(this));
        SimpleHUD.dismiss();
    }

    @Override
    public void onFail(String msg) {
        SimpleHUD.dismiss();
        ToastUtils.showToastMessage(activity.context, msg);
    }
}
