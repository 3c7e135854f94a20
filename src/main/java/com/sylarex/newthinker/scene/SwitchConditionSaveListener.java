/*
 * Builds a device condition from the four switch channels on screen, each with a selected flag and
 * an on flag, encodes it to a value string through the native condition handle, and stores it in
 * the shared scene. Editing updates GlobalData.editConInfo in place; adding creates a new
 * ConditionInfo that goes to triggers or additions depending on triggerMode. In both cases the
 * screen then closes with result 11.
 */
package com.sylarex.newthinker.scene;

import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.view.CommonToolbar;
import com.gl.ConditionInfo;
import com.gl.ConditionType;
import com.gl.SecurityModeType;
import com.gl.SwitchCtrlInfo;

final class SwitchConditionSaveListener implements CommonToolbar.RightListener {
    final SwitchConditionSetActivity activity;

    SwitchConditionSaveListener(SwitchConditionSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void rightClick() {
        SwitchCtrlInfo ctrlInfo = new SwitchCtrlInfo(false, this.activity.aSelected, this.activity.bSelected, this.activity.cSelected, this.activity.dSelected, this.activity.aOn, this.activity.bOn, this.activity.cOn, this.activity.dOn);
        String conditionValue = GlobalData.soLib.conditionHandle.getFBSwicthConditionValue(ctrlInfo);
        if (this.activity.editMode) {
            // Only duration and value change on edit; the condition's device and type are left as
            // they were.
            GlobalData.editConInfo.mDuration = this.activity.editDuration;
            GlobalData.editConInfo.mValue = conditionValue;
        } else {
            // Time, week mask, begin and end are passed as 0, going by the argument order
            // TimeConditionSaveListener uses.
            ConditionInfo conditionInfo = new ConditionInfo(ConditionType.DEVICE, this.activity.devInfo.md5, this.activity.devInfo.mSubId, conditionValue, 0, 0, 0, 0, this.activity.editDuration, "", SecurityModeType.NONE);
            if (this.activity.triggerMode) {
                GlobalData.macroFullInfo.mTriggers.add(conditionInfo);
            } else {
                GlobalData.macroFullInfo.mAdditions.add(conditionInfo);
            }
        }

        this.activity.setResult(11);
        this.activity.finish();
    }
}
