/*
 * Receives song search results for the alarm-song screen. Both outcomes hide the loading HUD.
 * Results are copied into the screen's list on the UI thread, and failures show the SDK's message
 * as a toast.
 */
package com.sylarex.newthinker.jdplay;

import com.sylarex.newthinker.utils.ToastUtils;
import com.sylarex.newthinker.widget.SimpleHUD;
import com.garrafen.support.jdplay.api.data.resource.EglSong;
import com.garrafen.support.jdplay.sdk.JdPlayControlContract;

import java.util.List;

final class SongSearchCallback implements JdPlayControlContract.JdSearchCallBack {
    final JdPlayAddAlarmSongActivity activity;

    SongSearchCallback(JdPlayAddAlarmSongActivity jdPlayAddAlarmSongActivity) {

        this.activity = jdPlayAddAlarmSongActivity;
    }

    @Override
    public final void onSuccess(List<EglSong> list) {
        SimpleHUD.dismiss();
        // The list change goes through runOnUiThread because the adapter's data must be changed on
        // the UI thread.
        activity.runOnUiThread(new SongListUpdateRunnable(this, list));
    }

    @Override
    public final void onFail(String str) {
        ToastUtils.show(activity.context, str);
        SimpleHUD.dismiss();
    }
}
