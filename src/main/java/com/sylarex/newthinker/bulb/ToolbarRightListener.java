/*
 * Opens ColorBulbDetailAty from the activity's context when the toolbar's right button is tapped,
 * putting no extras in the Intent.
 */
package com.sylarex.newthinker.bulb;

import android.content.Intent;

import com.sylarex.newthinker.view.CommonToolbar;

final class ToolbarRightListener implements CommonToolbar.RightListener {
    final SmartBulbControlActivity activity;

    ToolbarRightListener(SmartBulbControlActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void rightClick() {
        this.activity.startActivity(new Intent(this.activity.context, ColorBulbDetailAty.class));
    }
}
