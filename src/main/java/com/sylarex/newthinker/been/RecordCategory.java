package com.sylarex.newthinker.been;

/**
 * One record of the home: time and text.
 */
public class RecordCategory {
    public String time;
    public String devName;
}
