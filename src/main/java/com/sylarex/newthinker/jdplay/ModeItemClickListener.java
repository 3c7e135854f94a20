/*
 * Handles taps on the mode list. It switches the device to the chosen mode and marks that mode as
 * current.
 */
package com.sylarex.newthinker.jdplay;

import android.view.View;

import com.sylarex.newthinker.interfaceimp.OnItemClickListenerImp;

import java.util.Map;

final class ModeItemClickListener extends OnItemClickListenerImp {
    final JdPlaySettingModeActivity activity;

    ModeItemClickListener(JdPlaySettingModeActivity jdPlaySettingModeActivity) {

        this.activity = jdPlaySettingModeActivity;
    }

    @Override
    public final void onItemClick(View view, int i) {
        // Each row's map must hold its mode identifier under "key".
        String str = (String) ((Map) activity.modeList.get(i)).get("key");
        activity.modePresenter.switchMode(str);
        // currentMode is updated before the refresh, so the adapter marks the newly chosen row.
        // This happens right away, without waiting for the switch to be confirmed.
        activity.currentMode = str;
        activity.modeAdapter.notifyDataSetChanged();
    }
}
