package com.sylarex.newthinker.been;

import java.util.List;

/**
 * The home's records of one hour, and whether the group is open.
 */
public class HomeRecordInfo {
    public String period;
    public List<RecordCategory> histories;
    public boolean isExpand;
}
