/*
 * Validates and saves a time condition for the scene being edited, in one of two forms. A TIMER is
 * a single start minute of the day with a week mask and goes to the scene's triggers; any other
 * type is a start-to-end span stored in additions. Both paths check the new time against existing
 * conditions and return early on a clash, leaving the screen open. When not adding, the shared
 * GlobalData.editConInfo is updated in place instead, and on success the screen closes with result
 * 11.
 */
package com.sylarex.newthinker.scene;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.utils.ToastUtils;
import com.sylarex.newthinker.view.CommonToolbar;
import com.gl.ConditionInfo;
import com.gl.ConditionType;
import com.gl.SecurityModeType;

import java.util.Iterator;
import java.util.List;

final class TimeConditionSaveListener implements CommonToolbar.RightListener {
    final TimeConditionSetActivity activity;

    TimeConditionSaveListener(TimeConditionSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void rightClick() {
        int startTime;
        ConditionInfo newInfo;
        List triggers;
        Iterator iterator;
        ConditionInfo trigger;
        switch(this.activity.conditionType) {
            case TIMER:
                // Times are minutes since midnight: 7:30 gives 7 * 60 + 30 = 450.
                startTime = this.activity.startHour * 60 + this.activity.startMin;
                // A duplicate start time is rejected before any range check.
                if (TimeConditionSetActivity.hasSameTimer(startTime)) {
                    ToastUtils.show(this.activity.context, R.string.text_condition_has_add);
                    return;
                }

                // When the activity holds a span condition, the timer's minute is checked against
                // its begin and end; if the check returns true the save stops with no toast from
                // this method.
                if (this.activity.conditionInfo != null && TimeConditionSetActivity.checkTimeOutOfRange(this.activity, this.activity.conditionInfo.mBegin, this.activity.conditionInfo.mEnd, startTime, true)) {
                    return;
                }

                if (this.activity.isAddNew) {
                    newInfo = new ConditionInfo(this.activity.conditionType, "", 0, "", startTime, this.activity.weekMask, 0, 0, 0, "", SecurityModeType.NONE);
                    GlobalData.macroFullInfo.mTriggers.add(newInfo);
                } else {
                    GlobalData.editConInfo.mWeek = this.activity.weekMask;
                    GlobalData.editConInfo.mTime = startTime;
                }
                break;
            default:
                // start and end are compared as minutes of the day
                if (this.activity.startHour * 60 + this.activity.startMin == this.activity.endHour * 60 + this.activity.endMin) {
                    ToastUtils.show(this.activity.context, R.string.text_start_end_not_equality);
                    return;
                }

                startTime = this.activity.startHour * 60 + this.activity.startMin;
                int endTime = this.activity.endHour * 60 + this.activity.endMin;
                triggers = GlobalData.macroFullInfo.mTriggers;
                iterator = triggers.iterator();

                // Each existing TIMER trigger is passed to checkTimeOutOfRange with the new span,
                // and the first one it flags stops the save; non-TIMER triggers are skipped.
                while(iterator.hasNext()) {
                    trigger = (ConditionInfo)iterator.next();
                    if (trigger.mType == ConditionType.TIMER && TimeConditionSetActivity.checkTimeOutOfRange(this.activity, startTime, endTime, trigger.mTime, false)) {
                        return;
                    }
                }

                if (this.activity.isAddNew) {
                    // Begin and end are recomputed from the hour and minute fields, so 22:00 to
                    // 06:00 stores 1320 and 360; the only check here is that they differ, not that
                    // begin is earlier.
                    newInfo = new ConditionInfo(this.activity.conditionType, "", 0, "", 0, this.activity.weekMask, this.activity.startHour * 60 + this.activity.startMin, this.activity.endHour * 60 + this.activity.endMin, 0, "", SecurityModeType.NONE);
                    GlobalData.macroFullInfo.mAdditions.add(newInfo);
                } else {
                    GlobalData.editConInfo.mWeek = this.activity.weekMask;
                    GlobalData.editConInfo.mBegin = this.activity.startHour * 60 + this.activity.startMin;
                    GlobalData.editConInfo.mEnd = this.activity.endHour * 60 + this.activity.endMin;
                }
                break;
        }

        // The week mask is copied onto the activity's conditionInfo on both paths, including the
        // TIMER path, where conditionInfo was otherwise only used for the range check.
        if (this.activity.conditionInfo != null) {
            this.activity.conditionInfo.mWeek = this.activity.weekMask;
        }

        // Result 11 is reached only when every check above has passed.
        this.activity.setResult(11);
        this.activity.finish();
    }
}
