/*
 * Save button on the quick-control screen. If anything changed, it checks the entry limit and
 * sends the whole quickInfos list for the current home to the home handle. Either way, it returns
 * RESULT_OK with isChanged and closes.
 */
package com.sylarex.newthinker.home;

import android.app.Activity;
import android.content.Intent;
import java.util.ArrayList;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.utils.ToastUtils;
import com.sylarex.newthinker.view.CommonToolbar;
import com.gl.HomeQuickInfo;

final class HomeQuickControlSetRightListener implements CommonToolbar.RightListener {
    final HomeQuickControlSetActivity activity;

    HomeQuickControlSetRightListener(HomeQuickControlSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void rightClick() {
        if (activity.isChanged) {
            // More than 40 entries is rejected with a toast and the screen stays open; exactly 40
            // is allowed.
            if (activity.quickInfos.size() > 40) {
                ToastUtils.show(activity.context, R.string.text_quicky_btn_full);
                return;
            }
            // The cast holds because quickInfos is created as an ArrayList and is only refilled in
            // place.
            GlobalData.soLib.homeHandle.homeQuickSet(GlobalData.currentHome.mHomeId,
                    (ArrayList<HomeQuickInfo>) activity.quickInfos);
        }

        Intent intent = new Intent();
        // The result key here is isChanged, not the IS_CHANGED key the choosers return.
        intent.putExtra("isChanged", activity.isChanged);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
