/*
 * Toolbar back action for TimezoneAty: it finishes the screen with result code 84 and an empty
 * GMT_TIME_ZONE extra, telling the caller no zone was chosen.
 */
package com.sylarex.newthinker.devinfo;

import android.content.Intent;

import com.sylarex.newthinker.view.CommonToolbar;

final class TimezoneLeftClickListener implements CommonToolbar.LeftListener {

    final TimezoneAty timezoneAty;

    TimezoneLeftClickListener(TimezoneAty timezoneaty) {
        timezoneAty = timezoneaty;
    }

    @Override
    public final void leftClick() {
        Intent intent = new Intent();
        intent.putExtra("GMT_TIME_ZONE", "");
        timezoneAty.setResult(84, intent);
        timezoneAty.finish();
    }
}
