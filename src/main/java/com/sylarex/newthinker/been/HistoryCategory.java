package com.sylarex.newthinker.been;

/**
 * One message of the history: time, device and action.
 */
public class HistoryCategory {
    public String time;
    public String devName;
    public String action;
}
