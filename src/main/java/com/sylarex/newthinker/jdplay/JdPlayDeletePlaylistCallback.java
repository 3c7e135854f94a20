/*
 * Handles the result of removing one song. The loading HUD is dismissed either way. Success asks
 * the presenter to fetch the playlist again, and failure shows the returned message as a toast.
 */
package com.sylarex.newthinker.jdplay;

import com.sylarex.newthinker.utils.ToastUtils;
import com.sylarex.newthinker.widget.SimpleHUD;
import com.garrafen.support.jdplay.sdk.JdPlayControlContract;

final class JdPlayDeletePlaylistCallback implements JdPlayControlContract.JdCallBack {

    final JdPlayPlaylistListener parent;

    JdPlayDeletePlaylistCallback(JdPlayPlaylistListener jdPlayPlaylistListener) {
        this.parent = jdPlayPlaylistListener;
    }

    @Override
    public void onSuccess() {
        SimpleHUD.dismiss();
        parent.activity.presenter.getPlayList();
    }

    @Override
    public void onFail(String msg) {
        SimpleHUD.dismiss();
        ToastUtils.showToastMessage(parent.activity.context, msg);
    }
}
