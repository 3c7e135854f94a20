/*
 * Shows a live HH:mm:ss clock for a fixed GMT offset in a TextView. It repaints once a second by
 * reposting itself to the given Handler. startWithOffset sets the offset in minutes and begins the
 * loop, and stop removes the pending post.
 */
package com.sylarex.newthinker.utils;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public final class ClockUpdater implements Runnable {
    private TextView timeView;
    private Handler handler;
    /**
     * Offset in minutes; the sign picks GMT+ or GMT- and /60 gives whole hours.
     */
    private short timezoneOffset;
    @SuppressLint("SimpleDateFormat")
    private SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss");


    public ClockUpdater(Handler handler, TextView timeView) {
        this.handler = handler;
        this.timeView = timeView;
    }

    @Override
    public void run() {
        Date nowTime = new Date();
        String zoneString;
        // Example: 480 gives GMT+8:00, and -330 gives -5 from the division plus 30 from
        // minutesPart, so GMT-5:30; a negative value carries its own minus sign.
        if (timezoneOffset < 0) {
            zoneString = "GMT" + String.valueOf(timezoneOffset/60) + minutesPart();
        } else {
            zoneString = "GMT" + "+" + String.valueOf(timezoneOffset/60) + minutesPart();
        }

        timeFormat.setTimeZone(TimeZone.getTimeZone(zoneString));

        timeView.setText(timeFormat.format(nowTime));
        // Reposting after each repaint keeps the clock ticking until stop removes this runnable.
        handler.postDelayed(this, 1000);
    }

    public void startWithOffset(short offset) {
        timezoneOffset = offset;
        handler.post(this);
    }

    public void stop() {
        if (handler != null) {
            handler.removeCallbacks(this);
        }
    }

    private String minutesPart() {
        // abs is needed because % keeps the offset's sign, and minutes below 10 are zero-padded: 5
        // becomes ":05".
        int minutes = Math.abs(timezoneOffset % 60);
        return (minutes < 10 ? ":0" : ":") + minutes;
    }

}
