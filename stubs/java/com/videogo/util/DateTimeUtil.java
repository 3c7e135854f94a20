/*
 * Stand-in for the EZ SDK's date helper.
 */
package com.videogo.util;

import java.util.Calendar;

public class DateTimeUtil {
    public static Calendar getNow() {
        return Calendar.getInstance();
    }
}
