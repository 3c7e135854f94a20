package com.sylarex.newthinker.view.listview;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The time a list was last refreshed, as shown in its header.
 */
public class TimeUtil {

    public static String mGetDateTime() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date());
    }
}
