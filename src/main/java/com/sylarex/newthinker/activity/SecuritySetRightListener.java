/*
 * Toolbar right button of the security settings screen. It opens AutoAlarmDisAlarmActivity with a
 * plain start, so no result comes back here.
 */
package com.sylarex.newthinker.activity;

import android.content.Intent;

import com.sylarex.newthinker.view.CommonToolbar;

/**
 *
 * 实现跳转到设置防区界面监听事件
 *
 */
final class SecuritySetRightListener implements CommonToolbar.RightListener {

    final SecuritySetActivity activity;

    SecuritySetRightListener(SecuritySetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void rightClick() {
        activity.startActivity(new Intent(activity.context, AutoAlarmDisAlarmActivity.class));
    }
}
