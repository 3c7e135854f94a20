package com.sylarex.newthinker.utils;

import android.content.Context;

import com.sylarex.newthinker.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Time texts of the app. A time of day is minutes since midnight (605 is "10:05"); a week is a
 * byte of day bits, Monday 0x01 to Sunday 0x40; a server time is Unix seconds.
 */
public class TimeUtils {
    private static final int[] DAY_NAMES = {R.string.text_dot_mon, R.string.text_dot_tues,
            R.string.text_dot_wed, R.string.text_dot_thur, R.string.text_dot_fri,
            R.string.text_dot_sat, R.string.text_dot_sun};
    private static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";

    /** "HH:mm" of minutes since midnight. */
    public static String formatTime(int minutes) {
        return String.format(Locale.US, "%02d:%02d", minutes / 60, minutes % 60);
    }

    public static String formatClock(int minutes) {
        return formatTime(minutes);
    }

    public static String minutesToTime(int minutes) {
        return formatTime(minutes);
    }

    /** "yyyy-MM-dd HH:mm:ss" of a Unix time in seconds; other text is returned as it is. */
    public static String formatTime(String seconds) {
        try {
            return formatDate(Long.parseLong(seconds.trim()) * 1000L, DATE_TIME);
        } catch (NumberFormatException e) {
            return seconds;
        }
    }

    public static String formatTimestamp(String seconds) {
        return formatTime(seconds);
    }

    public static String formatDateTime(String seconds) {
        return formatTime(seconds);
    }

    public static String formatDate(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    /** Minutes since midnight of a moment in milliseconds. */
    public static int getTimeOfDay(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        return calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE);
    }

    /** The day names of the set bits, joined by ",", Monday first; "" for no day. */
    public static String getWeekText(byte week, Context context) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 7; i++) {
            if ((week & (1 << i)) != 0) {
                if (sb.length() > 0) {
                    sb.append(",");
                }
                sb.append(context.getString(DAY_NAMES[i]));
            }
        }
        return sb.toString();
    }

    /** The day name of the given moment's day, or of the next day. */
    public static String getWeekdayText(Context context, long millis, boolean nextDay) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        if (nextDay) {
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        // Calendar counts Sunday as 1; the week byte starts on Monday
        int index = (calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7;
        return context.getString(DAY_NAMES[index]);
    }

    /**
     * Repeat text of a week byte: every day, working days and weekend by name, other days
     * listed; "" when no day is set (a one-off).
     */
    public static String formatWeek(byte week, Context context) {
        switch (week & 0x7F) {
            case 0x7F:
                return context.getString(R.string.text_every_day);
            case 0x1F:
                return context.getString(R.string.text_work_day);
            case 0x60:
                return context.getString(R.string.text_weekend);
            default:
                return getWeekText(week, context);
        }
    }

    public static String formatWeekDays(byte week, Context context) {
        return formatWeek(week, context);
    }

    public static String getWeekString(byte week, Context context) {
        return formatWeek(week, context);
    }

    public static String getRepeatText(byte week, Context context) {
        return formatWeek(week, context);
    }

    /** "1 h 30 min" of a count of minutes; "" for 0. */
    public static String formatMinutes(Context context, int minutes) {
        StringBuilder sb = new StringBuilder();
        if (minutes / 60 != 0) {
            sb.append(minutes / 60).append(context.getString(R.string.text_hour));
        }
        if (minutes % 60 != 0) {
            sb.append(minutes % 60).append(context.getString(R.string.text_minute));
        }
        return sb.toString();
    }

    /** A trigger's hold time: "1 h 30 min after"; "" for 0. */
    public static String formatDuration(Context context, int minutes) {
        if (minutes == 0) {
            return "";
        }
        return formatMinutes(context, minutes) + context.getString(R.string.text_after);
    }

    public static String getDurationText(Context context, int minutes) {
        return formatDuration(context, minutes);
    }

    public static boolean isToday(String dateTime) throws ParseException {
        return daysBefore(dateTime) == 0;
    }

    public static boolean isYesterday(String dateTime) throws ParseException {
        return daysBefore(dateTime) == 1;
    }

    private static int daysBefore(String dateTime) throws ParseException {
        SimpleDateFormat format = new SimpleDateFormat(DATE_TIME, Locale.getDefault());
        Calendar day = Calendar.getInstance();
        day.setTime(format.parse(dateTime));
        Calendar today = Calendar.getInstance();
        if (day.get(Calendar.YEAR) == today.get(Calendar.YEAR)) {
            return today.get(Calendar.DAY_OF_YEAR) - day.get(Calendar.DAY_OF_YEAR);
        }
        today.add(Calendar.DAY_OF_YEAR, -1);
        boolean yesterday = day.get(Calendar.YEAR) == today.get(Calendar.YEAR)
                && day.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR);
        return yesterday ? 1 : -1;
    }

    /** "00" to "23": the index is the hour. */
    public static ArrayList<String> getHourList() {
        return numbers(0, 23, "%02d");
    }

    /** "00" to "59": the index is the minute. */
    public static ArrayList<String> getMinuteList() {
        return numbers(0, 59, "%02d");
    }

    /** "0" to "30" minutes: the index is the value. */
    public static ArrayList<String> getShortMinuteList() {
        return numbers(0, 30, "%d");
    }

    /** "0" to "30" days: the index is the value. */
    public static ArrayList<String> getDayList() {
        return numbers(0, 30, "%d");
    }

    public static ArrayList<String> getHourItems() {
        return getHourList();
    }

    public static ArrayList<String> getMinuteItems() {
        return getMinuteList();
    }

    private static ArrayList<String> numbers(int from, int to, String format) {
        ArrayList<String> list = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            list.add(String.format(Locale.US, format, i));
        }
        return list;
    }
}
