/*
 * Date helpers built on a default-locale Calendar at the current time: month length, a date
 * shifted by days, the week of year of a shifted date, and a weekday label resource.
 */
package com.sylarex.newthinker.utils;

import android.util.Log;

import com.sylarex.newthinker.R;

import java.util.Calendar;

public class CalendarUtils {

    /**
     * month is 1-based. Setting day 1 and then rolling DATE back by one wraps within the same
     * month to its last day without changing the month, so February of a leap year gives 29.
     */
    public static int getDaysInMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month - 1);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.roll(Calendar.DATE, -1);
        return calendar.get(Calendar.DATE);
    }

    /**
     * 获取前或者后第number天的日期,0 为当前日期
     */
    public static Calendar getCalendarOffsetDays(int number){
        Calendar calendar = Calendar.getInstance();
        Log.e("CalendarUtils", "date.get(Calendar.DATE):" + calendar.get(Calendar.DATE));
        // Adding number to DATE through set relies on the lenient Calendar carrying into other
        // months and years, so day 31 plus 1 becomes the 1st of the next month when fields are
        // recomputed.
        calendar.set(Calendar.DATE, calendar.get(Calendar.DATE)+number);
        return calendar;
    }

    /**
     * Moves to the Monday of the current week, then by offest days, and reads WEEK_OF_YEAR with
     * weeks starting on Monday, where a week only counts as the first if all seven days fall in
     * the new year.
     */
    public static int getWeekNumber(int offest){
        Calendar calendar = Calendar.getInstance();
        calendar.setFirstDayOfWeek(Calendar.MONDAY);
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        calendar.setMinimalDaysInFirstWeek(7);
        calendar.set(Calendar.DATE, calendar.get(Calendar.DATE)+offest);
       int weeks = calendar.get(Calendar.WEEK_OF_YEAR);
        Log.e("getWeekNum", " weeks:"+weeks);
       return weeks;
    }
    /**
     * 获取offset后是星期几
     */
    public static int getWeekdayStringRes(int number){
        // Any day not matched by the chain can only be Saturday, so the final return gives the
        // Saturday label.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DATE, calendar.get(Calendar.DATE)+number);
        if(calendar.get(Calendar.DAY_OF_WEEK)==Calendar.SUNDAY){
            return R.string.text_dot_sun;
        }else if(calendar.get(Calendar.DAY_OF_WEEK)==Calendar.MONDAY){
            return R.string.text_dot_mon;
        }else if(calendar.get(Calendar.DAY_OF_WEEK)==Calendar.TUESDAY){
            return R.string.text_dot_tues;
        }else if(calendar.get(Calendar.DAY_OF_WEEK)==Calendar.WEDNESDAY){
            return R.string.text_dot_wed;
        }else if(calendar.get(Calendar.DAY_OF_WEEK)==Calendar.THURSDAY){
            return R.string.text_dot_thur;
        }else if(calendar.get(Calendar.DAY_OF_WEEK)==Calendar.FRIDAY){
            return R.string.text_dot_fri;
        }
        return R.string.text_dot_sat;
    }

}
