/*
 * Saves an automatic security rule when the toolbar's right button is pressed. It first requires a
 * control center that is present and online. It then builds a rule from the activity's ruleTime,
 * week and mode and compares it with every rule in GlobalData.autoRuleInfos. A clash at the same
 * time on a shared day shows the existing rule and stops. Otherwise the rule replaces the edited
 * entry or is appended, the whole list is sent to the security handle, and a 5-second timeout task
 * and a loading HUD start.
 */
package com.sylarex.newthinker.activity;

import android.util.Log;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.utils.DeviceUtils;
import com.sylarex.newthinker.utils.NetTimeoutMessageTask;
import com.sylarex.newthinker.utils.TimeUtils;
import com.sylarex.newthinker.utils.ToastUtils;
import com.sylarex.newthinker.view.CommonToolbar;
import com.sylarex.newthinker.widget.SimpleHUD;
import com.gl.AutoRuleInfo;

import java.util.ArrayList;

final class SecurityRightClickListener implements CommonToolbar.RightListener {

    final AddSecurityActivity activity;

    SecurityRightClickListener(AddSecurityActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void rightClick() {
        if (GlobalData.controlCenter == null) {
            ToastUtils.show(this.activity.context, R.string.text_need_control_center);
            return;
        }

        if (!DeviceUtils.isDeviceOnline(GlobalData.controlCenter)) {
            ToastUtils.show(this.activity.context, R.string.text_control_center_offline);
            return;
        }

        AutoRuleInfo ruleInfo;
        // When editing, the edited values supply the time that the duplicate check compares
        // against.
        if (GlobalData.editRuleInfo != null) {
            ruleInfo = new AutoRuleInfo(this.activity.ruleTime, this.activity.week, this.activity.mode);
        } else {
            ruleInfo = new AutoRuleInfo(this.activity.ruleTime, this.activity.week, this.activity.mode);
        }

        int i = 0;

        int j;
        // Reject a rule that collides with another rule at the same time on an overlapping day
        while (i < GlobalData.autoRuleInfos.size()) {
            // Only rules with exactly the same mTime are compared, so rules at different times
            // never clash.
            if (GlobalData.autoRuleInfos.get(i).mTime == ruleInfo.mTime) {
                // With week 0, only the single day text from getWeekdayText for the current time
                // is checked. Its flag is true when the rule time is at or before the current time
                // of day, and false otherwise.
                if (this.activity.week == 0) {
                    long now = System.currentTimeMillis();
                    if (ruleInfo.mTime <= TimeUtils.getTimeOfDay(now)) {
                        if (TimeUtils.getWeekText((byte) GlobalData.autoRuleInfos.get(i).mWeek, this.activity.context).contains(TimeUtils.getWeekdayText(this.activity.context, now, true))) {
                            // A match with the entry being edited (editing is set and editPosition
                            // equals i) is skipped, so saving an edited rule does not clash with
                            // its own old version.
                            if (!this.activity.editing || this.activity.editPosition != i) {
                                AddSecurityActivity.showRuleExistedDialog(this.activity, GlobalData.autoRuleInfos.get(i));
                                return;
                            }
                        }
                    } else if (TimeUtils.getWeekText((byte) GlobalData.autoRuleInfos.get(i).mWeek, this.activity.context).contains(TimeUtils.getWeekdayText(this.activity.context, now, false))) {
                        if (!this.activity.editing || this.activity.editPosition != i) {
                            AddSecurityActivity.showRuleExistedDialog(this.activity, GlobalData.autoRuleInfos.get(i));
                            return;
                        }
                    }
                } else {
                    // The new rule's week text is split on commas, and each piece is searched as a
                    // substring of the stored rule's week text. Example: if the new text is A,B
                    // and the stored text contains B, the rules clash.
                    String[] weeks = TimeUtils.getWeekText(this.activity.week, this.activity.context).split(",");

                    for (j = 0; j < weeks.length; ++j) {
                        Log.e("AddSecurityActivity", "weeks: j = " + j + " ; " + weeks[j]);
                        if (TimeUtils.getWeekText((byte) GlobalData.autoRuleInfos.get(i).mWeek, this.activity.context).contains(weeks[j])) {
                            if (!this.activity.editing || this.activity.editPosition != i) {
                                AddSecurityActivity.showRuleExistedDialog(this.activity, GlobalData.autoRuleInfos.get(i));
                                return;
                            }
                        }
                    }
                }
            }

            ++i;
        }

        // The timeout task is created once per activity and reused for later save requests.
        if (this.activity.timeoutTask == null) {
            this.activity.timeoutTask = new NetTimeoutMessageTask(this.activity.context);
        }

        // A non-null editRuleInfo replaces the entry at editPosition, and otherwise the rule is
        // appended. Either way, the local list changes before the request is sent.
        if (GlobalData.editRuleInfo != null) {
            GlobalData.autoRuleInfos.set(this.activity.editPosition, new AutoRuleInfo(this.activity.ruleTime, this.activity.week, this.activity.mode));
        } else {
            GlobalData.autoRuleInfos.add(new AutoRuleInfo(this.activity.ruleTime, this.activity.week, this.activity.mode));
        }

        // The request carries the whole rule list, including rules that did not change.
        GlobalData.soLib.securityHandle.securityAutoRuleSetReq(GlobalData.currentHome.mHomeId, (ArrayList) GlobalData.autoRuleInfos);
        // The timeout is 5000 ms here, while the delete path in DeleteAutoRuleDialogListener waits
        // 3000 ms.
        this.activity.handler.postDelayed(this.activity.timeoutTask, 5000L);
        SimpleHUD.showLoadingMessage(this.activity.context, this.activity.getResources().getString(R.string.text_requesting), false);
    }
}
