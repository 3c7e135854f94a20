/*
 * Result handler for clearing the playlist. Both outcomes dismiss the loading HUD. Success asks
 * the presenter for the playlist again, and failure shows the returned message as a toast.
 */
package com.sylarex.newthinker.jdplay;

import com.sylarex.newthinker.utils.ToastUtils;
import com.sylarex.newthinker.widget.SimpleHUD;
import com.garrafen.support.jdplay.sdk.JdPlayControlContract;

final class JdPlayClearPlaylistCallback implements JdPlayControlContract.JdCallBack {

    final JdPlayPlaylistListener parent;

    JdPlayClearPlaylistCallback(JdPlayPlaylistListener jdPlayPlaylistListener) {
        this.parent = jdPlayPlaylistListener;
    }

    @Override
    public void onSuccess() {
        SimpleHUD.dismiss();
        // The reload goes through parent.activity, the control activity that owns the presenter.
        parent.activity.presenter.getPlayList();
    }

    @Override
    public void onFail(String msg) {
        SimpleHUD.dismiss();
        ToastUtils.showToastMessage(parent.activity.context, msg);
    }
}
