/*
 * When the toolbar's right button is tapped, hands the chosen start and end hour and minute and
 * the week mask back to the caller, then closes the screen.
 */
package com.sylarex.newthinker.slave.doorlock.authorizepassword;

import android.content.Intent;

import com.sylarex.newthinker.view.CommonToolbar;

final class SaveResultListener implements CommonToolbar.RightListener {

    final SetRegularPasswordAty activity;

    SaveResultListener(SetRegularPasswordAty activity) {
        this.activity = activity;
    }

    @Override
    public final void rightClick() {
        Intent intent = new Intent();
        intent.putExtra("startHour", activity.startHour);
        intent.putExtra("startMin", activity.startMin);
        intent.putExtra("endHour", activity.endHour);
        intent.putExtra("endMin", activity.endMin);
        intent.putExtra("Week", activity.week);
        // SetAuthPasswordAty.onActivityResult acts only on result code 101 and reads these same
        // extra keys.
        activity.setResult(101, intent);
        activity.finish();

    }
}
