/*
 * Pairs a flag from the local alarm board with the list of security accessories that the board
 * reports.
 */
package com.gl;

public final class LocalAlarmInfo {
    public boolean mLocalAlarmOn;//本地报警板上是否有未去校验的报警配件
    public java.util.ArrayList<SecurityAccessoryInfo> mAccessories;//配件

    public LocalAlarmInfo(boolean LocalAlarmOn, java.util.ArrayList<SecurityAccessoryInfo> Accessories) {
        this.mLocalAlarmOn = LocalAlarmOn;
        // The list is held by reference, so changes made to it through getAccessories are visible
        // to every holder of this object.
        this.mAccessories = Accessories;
    }

    final public boolean getLocalAlarmOn()
    {
        return mLocalAlarmOn;
    }

    final public java.util.ArrayList<SecurityAccessoryInfo> getAccessories()
    {
        return mAccessories;
    }
}
