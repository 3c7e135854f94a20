/*
 * Routes a tap on the room device list of ChooseRoomDevActivity. Devices whose md5 matches the
 * current control center mostly go straight to an action screen, while the rest first get a local
 * network tip. The row position indexes roomDevices directly, and several branches forward the
 * activity's editPosition instead of 0.
 */
package com.sylarex.newthinker.action;

import android.text.TextUtils;
import android.view.View;

import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.interfaceimp.OnItemClickListenerImp;
import com.gl.DeviceInfo;
import com.gl.GlDevType;

/**
 * Decides what picking a device from the room list opens, by main type and, for SYLAREX devices,
 * by sub type.
 */
final class DevicePickClickListener extends OnItemClickListenerImp {

    final ChooseRoomDevActivity activity;

    DevicePickClickListener(ChooseRoomDevActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View mView, int mPosition) {
        // The row position is used as a direct index, so roomDevices must stay in the same order
        // as the list rows.
        DeviceInfo info = activity.roomDevices.get(mPosition);
        switch (info.mMainType) {
            case SLAVE:
                // A device whose md5 matches the current control center gets the control center
                // info page; any other goes through showHostLocalNetTip.
                if (TextUtils.equals(info.mMd5, GlobalData.controlCenter.mMd5)) {
                    activity.onDeviceChosen(info);
                } else {
                    activity.showHostLocalNetTip(info);
                }
                break;
            case SYLAREX:
                // mSubType indexes GlDevType.values(), so it must lie between 0 and the enum size
                // minus one, or the lookup throws.
                switch (GlDevType.values()[info.mSubType]) {
                    case PLUG:
                    case PLUG_FOUR:
                    case PLUG_POWER:
                        // The number given to showCenterLocalNetTip names the device family: 0
                        // plugs, 1 colour bulbs and strips, 2 curtains, 3 feedback switches, 4 AC
                        // managers, 5 and 6 THINKER_PRO and THINKER_MINI not matching the current
                        // control center.
                        activity.showCenterLocalNetTip(0, info);
                        break;
                    case WIFI_CURTAIN:
                        activity.showCenterLocalNetTip(2, info);
                        break;
                    case FEEDBACK_SWITCH_1:
                    case FEEDBACK_SWITCH_2:
                    case FEEDBACK_SWITCH_3:
                    case FEEDBACK_SWITCH_4:
                        activity.showCenterLocalNetTip(3, info);
                        break;
                    case RGBW_BULB:
                    case RGBW_LIGHT_STRIP:
                        activity.showCenterLocalNetTip(1, info);
                        break;
                    case AC_MANAGE:
                        activity.showCenterLocalNetTip(4, info);
                        break;
                    case THINKER_PRO:
                        // Only the control center itself opens AddSirenActionAty directly with
                        // editPosition; any other THINKER_PRO gets tip 5. TextUtils.equals treats
                        // two nulls as equal.
                        if (TextUtils.equals(GlobalData.controlCenter.mMd5, info.mMd5)) {
                            activity.startActionActivity(AddSirenActionAty.class, info, activity.editPosition);
                        } else {
                            activity.showCenterLocalNetTip(5, info);
                        }
                        break;
                    case THINKER_MINI:
                        // THINKER_MINI repeats the same check, with tip 6 on a mismatch.
                        if (TextUtils.equals(GlobalData.controlCenter.mMd5, info.mMd5)) {
                            activity.startActionActivity(AddSirenActionAty.class, info, activity.editPosition);
                        } else {
                            activity.showCenterLocalNetTip(6, info);
                        }
                        break;
                    // Other sub types do nothing on tap.
                    default:
                        break;
                }
                break;
            case DATABASE:
            case CUSTOM:
                // DATABASE and CUSTOM devices match on md5 like SLAVE, but a match opens
                // AddRemotekeyActionAty at position 0.
                if (TextUtils.equals(info.mMd5, GlobalData.controlCenter.mMd5)) {
                    activity.startActionActivity(AddRemotekeyActionAty.class, info, 0);
                } else {
                    activity.showHostLocalNetTip(info);
                }
                break;
            case BGM:
                // BGM devices open AddJdPlayActionAty without any md5 check.
                activity.startActionActivity(AddJdPlayActionAty.class, info, activity.editPosition);
                break;
            // Any other main type is ignored.
            default:
                break;
        }

    }

}
