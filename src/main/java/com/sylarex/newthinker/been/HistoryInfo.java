package com.sylarex.newthinker.been;

import java.util.List;

/**
 * The history messages of one hour, and whether the group is open.
 */
public class HistoryInfo {
    public String period;
    public List<HistoryCategory> histories;
    public boolean isExpand;
}
