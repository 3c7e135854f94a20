/*
 * Timer entry for AC management, holding an id, name, time, week value, on/off flag, value string
 * and list of sub ids; AirConHandle.toDeviceAcManageTimerSet takes it along with an
 * ActionFullType.
 */
package com.gl;

import java.util.ArrayList;

public final class AcManageTimer {
    public int mTimerId;
    public String mName;
    public int mTime;
    public int mWeek;
    public boolean mOnOff;
    public String mValue;
    /**
     * Stored and returned as the same list reference, so later changes by the caller show through
     * getSubIdList.
     */
    public ArrayList<Integer> mSubIdList;

    public AcManageTimer(int timer_id, String name, int time, int week, boolean on_off, String value, ArrayList<Integer> sub_id_list) {
        this.mTimerId = timer_id;
        this.mName = name;
        this.mTime = time;
        this.mWeek = week;
        this.mOnOff = on_off;
        this.mValue = value;
        this.mSubIdList = sub_id_list;
    }

    public final int getTimerId() {
        return this.mTimerId;
    }

    public final String getName() {
        return this.mName;
    }

    public final int getTime() {
        return this.mTime;
    }

    public final int getWeek() {
        return this.mWeek;
    }

    public final boolean getOnOff() {
        return this.mOnOff;
    }

    public final String getValue() {
        return this.mValue;
    }

    public final ArrayList<Integer> getSubIdList() {
        return this.mSubIdList;
    }
}
