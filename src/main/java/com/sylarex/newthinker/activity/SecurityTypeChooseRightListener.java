/*
 * Done button of the zone type choice screen. It returns activity.selectedTypeRes under the "type"
 * extra with result code 2, then finishes the activity.
 */
package com.sylarex.newthinker.activity;

import android.content.Intent;

import com.sylarex.newthinker.view.CommonToolbar;

/**
 *
 * 设置防区类型完成点击事件
 *
 */
final class SecurityTypeChooseRightListener implements CommonToolbar.RightListener {

    final SecurityTypeChooseActivity activity;

    SecurityTypeChooseRightListener(SecurityTypeChooseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void rightClick() {

        Intent intent = new Intent();
        intent.putExtra("type", activity.selectedTypeRes);
        activity.setResult(2, intent);
        activity.finish();
    }
}
