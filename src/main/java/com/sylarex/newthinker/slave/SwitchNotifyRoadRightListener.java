/*
 * Confirms the road choice for a switch condition. If none of roads A to D is selected, it shows a
 * toast and stays open. Otherwise it packs the four selection flags and four states into a
 * SwitchCtrlInfo and turns that into a condition string through the library. It returns the string
 * under CONDITION_VALUE with result code 11, then finishes.
 */
package com.sylarex.newthinker.slave;

import android.content.Intent;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.utils.ToastUtils;
import com.sylarex.newthinker.view.CommonToolbar;
import com.gl.SwitchCtrlInfo;

final class SwitchNotifyRoadRightListener implements CommonToolbar.RightListener {
    final SwitchNotifyRoadSetActivity activity;

    SwitchNotifyRoadRightListener(SwitchNotifyRoadSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void rightClick() {
        if (!this.activity.selectedA && !this.activity.selectedB && !this.activity.selectedC && !this.activity.selectedD) {
            ToastUtils.show(this.activity.context, R.string.text_need_choose_one_road);
            return;
        }
        SwitchCtrlInfo info = new SwitchCtrlInfo(false, this.activity.selectedA, this.activity.selectedB, this.activity.selectedC, this.activity.selectedD, this.activity.stateA, this.activity.stateB, this.activity.stateC, this.activity.stateD);
        String dryNodeConditionValue = GlobalData.soLib.conditionHandle.getFBSwicthConditionValue(info);
        Intent intent = new Intent();
        intent.putExtra("CONDITION_VALUE", dryNodeConditionValue);
        this.activity.setResult(11, intent);
        this.activity.finish();
    }
}
