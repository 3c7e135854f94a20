/*
 * Rebuilds the activity's three alarm lists from loadedAlarms and then refreshes the wrapper
 * adapter. It does nothing when loadedAlarms is null.
 */
package com.sylarex.newthinker.jdplay;

import com.garrafen.support.jdplay.entity.AlarmEntity;

final class JdPlayAlarmReloadTask implements Runnable {

    final JdPlayAlarmListActivity activity;

    JdPlayAlarmReloadTask(JdPlayAlarmListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.loadedAlarms != null) {
            activity.alarmList.clear();
            activity.tempList.clear();
            activity.displayedAlarms.clear();
            // Type 2 goes to alarmList and type 3 to tempList. Every other type goes to
            // displayedAlarms, the list the tap handler indexes by adapter position.
            for (AlarmEntity i : activity.loadedAlarms) {
                switch (i.getAlarmType()) {
                    case 2:
                        activity.alarmList.add(i);
                        break;
                    case 3:
                        activity.tempList.add(i);
                        break;
                    default:
                        activity.displayedAlarms.add(i);
                        break;
                }
            }
            activity.wrapper.notifyDataSetChanged();
        }
    }
}
