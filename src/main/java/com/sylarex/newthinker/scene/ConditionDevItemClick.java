/*
 * Handles a tap on a row of the condition device list. It looks up the tapped device and first
 * handles types that have their own screen or add path. For each type it first drops the tap if
 * the device is already added, with exceptions per type. It then checks that the device belongs to
 * the current control center by comparing md5 values. If so, it adds the condition directly or
 * opens a settings screen. If not, it shows the local network tip. Timer, valid-time and
 * security-mode screens start with request code 10 and isAddNew true.
 */
package com.sylarex.newthinker.scene;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.been.ConditionDevInfo;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.enumdata.ConditionDevType;
import com.sylarex.newthinker.interfaceimp.OnItemClickListenerImp;
import com.sylarex.newthinker.utils.ToastUtils;
import com.gl.ConditionInfo;
import com.gl.ConditionType;
import com.gl.SecurityModeType;
import com.gl.SlaveType;

final class ConditionDevItemClick extends OnItemClickListenerImp {
    final ConitionDevListActivity activity;
    
    ConditionDevItemClick(ConitionDevListActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onItemClick(View view, int position) {
        // The position is used directly as an index into activity.devices, with no bounds check.
        ConditionDevInfo info = activity.devices.get(position);
        switch (info.type) {
            case RF315:
                if (info.hasAdd)
                    return;
                // TextUtils.equals also counts two null strings as equal, so a device with no md5
                // passes when mMd5 is null too.
                if (TextUtils.equals(info.md5, GlobalData.controlCenter.mMd5)) {
                    // RF315 devices skip any settings screen and are added at once with the fixed
                    // value "01". Shake sensors use "0101".
                    ConitionDevListActivity.addDeviceCondition(activity, info, "01");
                } else {
                    ConitionDevListActivity.showLocalNetTip(activity, info);
                }
                return;
            case SHAKE_SENSOR:
                if (info.hasAdd)
                    return;
                if (TextUtils.equals(info.md5, GlobalData.controlCenter.mMd5)) {
                    ConitionDevListActivity.addDeviceCondition(activity, info, "0101");
                } else {
                    ConitionDevListActivity.showLocalNetTip(activity, info);
                }
                return;
            case SWITCH:
                // For a switch, hasAdd only blocks FB1_1 and FB1_NEUTRAL_1 types, and only under
                // the rule below. Example: isTriggerAdd is true, isLimitAdd is false and
                // activity.trigger is false. All three tests are false, so the switch can still be
                // added as a limit. Other switch types can always be chosen again.
                if (info.hasAdd) {
                    switch (GlobalData.soLib.roomHandle.getSlaveType(info.subType)) {
                        case FB1_1:
                        case FB1_NEUTRAL_1:
                            // already added in the current mode, or in both modes
                            if (info.isTriggerAdd && activity.trigger || info.isLimitAdd && !activity.trigger
                                    || info.isTriggerAdd && info.isLimitAdd) {
                                return;
                            }
                            break;
                        default:
                            break;
                    }
                }
                if (TextUtils.equals(info.md5, GlobalData.controlCenter.mMd5)) {
                    Intent intent = new Intent(activity.context, SwitchConditionSetActivity.class);
                    ConitionDevListActivity.startConditionSetting(activity, intent, info);
                } else {
                    ConitionDevListActivity.showLocalNetTip(activity, info);
                }
                return;
            // Only VALID_TIME is blocked once added. TIMER has no hasAdd check, so several timers
            // can be added.
            case VALID_TIME:
                if (info.hasAdd)
                    return;
                // falls through
            case TIMER: {
                Intent intent = new Intent(activity.context, TimeConditionSetActivity.class);
                intent.putExtra("isAddNew", true);
                // The whole device info goes to the time screen under "conDev". The outcome
                // arrives through request code 10.
                intent.putExtra("conDev", info);
                activity.startActivityForResult(intent, 10);
            }
                return;
            case SECURITY_MODE: {
                if (info.hasAdd) {
                    // Security mode is the only type that tells the user the condition exists. The
                    // other types return silently.
                    ToastUtils.show(activity.context, R.string.text_condition_has_add);
                    return;
                }
                Intent intent = new Intent(activity.context, SecurityModeConditionSetActivity.class);
                intent.putExtra("isAddNew", true);
                activity.startActivityForResult(intent, 10);
            }
                return;
            case LOCATION: {
                if (info.hasAdd)
                    return;
                Intent intent = new Intent(activity.context, LinkPartConditionDev.class);
                // The location screen is started with a null device, because the part is chosen on
                // that screen.
                ConitionDevListActivity.startConditionSetting(activity, intent, null);
            }
                return;
        }
        // Types not handled in the switch above arrive here, for example SCENE_PANNEL, the sensor
        // types, RC_REMOTE and HUMANDTEM.
        if (info.hasAdd) {
            switch (info.type) {
                case SCENE_PANNEL:
                    // only a four-key panel may be added again
                    if (GlobalData.soLib.roomHandle.getSlaveType(info.subType) != SlaveType.MACRO_KEY_4) {
                        return;
                    }
                    break;
                case IR_SINER:
                case DOOR_SINER:
                case WATERLEAK_SINER:
                case SMOKE_SINER:
                    // already added as a limit while choosing limits
                    if (info.isLimitAdd && !activity.trigger) {
                        return;
                    }
                    break;
                // Outside RC mode an added RC remote goes on to the generic path.
                case RC_REMOTE:
                    // can not add again
                    if (info.isRcMode) {
                        return;
                    }
                    break;
                // A HUMANDTEM device can never be picked again once added.
                case HUMANDTEM:
                    return;
                default:
                    break;
            }
        }
        if (TextUtils.equals(info.md5, GlobalData.controlCenter.mMd5)) {
            // As in the dialog handler, RC mode adds only an RC_REMOTE, as a trigger with result
            // code 11. Other types in RC mode do nothing.
            if (info.isRcMode) {
                if (info.type == ConditionDevType.RC_REMOTE) {
                    ConditionInfo conditionInfo = new ConditionInfo(ConditionType.DEVICE, info.md5, info.mSubId,
                            GlobalData.soLib.conditionHandle.getMacroBoradValueString((byte) 3), 0, 0, 0, 0, 0, "",
                            SecurityModeType.NONE);
                    GlobalData.macroFullInfo.mTriggers.add(conditionInfo);
                    activity.setResult(11);
                    activity.finish();
                }
                return;
            }
            // Every remaining type on the current control center opens the generic condition
            // screen.
            Intent intent = new Intent(activity.context, ConditonSetActivity.class);
            ConitionDevListActivity.startConditionSetting(activity, intent, info);
        }
        else {
            ConitionDevListActivity.showLocalNetTip(activity, info);
        }
    }
}
