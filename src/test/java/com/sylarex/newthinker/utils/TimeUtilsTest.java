/*
 * Checks how week bytes and minute counts become the texts the app shows. A week byte has bit 0
 * for Monday through bit 6 for Sunday, and times of day are counted in minutes from midnight.
 */
package com.sylarex.newthinker.utils;

import android.content.Context;

import com.sylarex.newthinker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The week and time texts that timers, security rules and scene conditions show and compare. */
@RunWith(RobolectricTestRunner.class)
public class TimeUtilsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void weekBytesReadMondayFirstWithNamesForTheUsualSets() {
        String mon = context.getString(R.string.text_dot_mon);
        String wed = context.getString(R.string.text_dot_wed);
        String sun = context.getString(R.string.text_dot_sun);
        // 0x45 is binary 1000101, so bits 0, 2 and 6 are set: Monday, Wednesday and Sunday, listed
        // Monday first and joined by commas.
        assertEquals(mon + "," + wed + "," + sun, TimeUtils.getWeekText((byte) 0x45, context));
        // 0x7F sets all seven bits, 0x1F sets bits 0 to 4 (Monday to Friday), 0x60 sets bits 5 and
        // 6 (the weekend) and 0 gives an empty text.
        assertEquals(context.getString(R.string.text_every_day), TimeUtils.formatWeek((byte) 0x7F, context));
        assertEquals(context.getString(R.string.text_work_day), TimeUtils.formatWeek((byte) 0x1F, context));
        assertEquals(context.getString(R.string.text_weekend), TimeUtils.formatWeek((byte) 0x60, context));
        assertEquals("", TimeUtils.formatWeek((byte) 0, context));
    }

    @Test
    public void timesAndDurationsAreMinutes() {
        // 605 minutes is 10 hours and 5 minutes, and the minutes are padded to two digits.
        assertEquals("10:05", TimeUtils.formatTime(605));
        // A zero duration gives an empty text; 90 minutes splits into 1 hour and 30 minutes,
        // followed by the "after" word.
        assertEquals("", TimeUtils.formatDuration(context, 0));
        assertEquals("1" + context.getString(R.string.text_hour) + "30" + context.getString(R.string.text_minute)
                + context.getString(R.string.text_after), TimeUtils.formatDuration(context, 90));
        Calendar sunday = Calendar.getInstance();
        sunday.set(2024, Calendar.JUNE, 2, 7, 30);
        // 7 × 60 + 30 = 450 minutes since midnight.
        assertEquals(450, TimeUtils.getTimeOfDay(sunday.getTimeInMillis()));
        assertEquals(context.getString(R.string.text_dot_sun), TimeUtils.getWeekdayText(context, sunday.getTimeInMillis(), false));
        // The same Sunday instant, with the flag true, gives Monday's name.
        assertEquals(context.getString(R.string.text_dot_mon), TimeUtils.getWeekdayText(context, sunday.getTimeInMillis(), true));
        // The string is read as seconds, not milliseconds, so the date prefix matches the time set
        // above.
        assertTrue(TimeUtils.formatTime("1717313400").startsWith("2024-06-02"));
    }
}
