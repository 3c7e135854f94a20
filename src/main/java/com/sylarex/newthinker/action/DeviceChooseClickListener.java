/*
 * Handles a tap on a device row by flipping its isChoose flag, limiting how many rows can be
 * chosen, and for feedback-switch channels copying the choice into the device's control info. The
 * owning activity supplies the shared state: its device list, the fromType counter, the turnOn
 * target and the adapter refreshed at the end. For some control centres fromType counts the chosen
 * rows.
 */
package com.sylarex.newthinker.action;

import android.view.View;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.been.DeviceAllInfo;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.interfaceimp.OnItemClickListenerImp;
import com.sylarex.newthinker.utils.ToastUtils;

final class DeviceChooseClickListener extends OnItemClickListenerImp {
        DeviceChooseClickListener(Fb1ListChooseAty activity){
            super();
            this.activity  = activity;
        }

    @Override
    public final void onItemClick(View view, int itemPosition){
        DeviceAllInfo deviceAllInfo = activity.devices.get(itemPosition);
        // When the control centre's sub type is 1, fromType counts the chosen rows and caps them
        // at 16. For example, at 16 a tap on an unchosen row only shows a toast, while a tap on a
        // chosen row clears it and drops the count to 15.
        if (GlobalData.controlCenter.mSubType == 1) {
            if (deviceAllInfo.isChoose) {
                // XOR with true flips the flag; here it always goes from true to false.
                deviceAllInfo.isChoose ^= true;
                activity.fromType--;
            } else {
                if (activity.fromType >= 16) {
                    ToastUtils.show(activity.context, R.string.text_action_mini_limit);
                    return;
                }
                deviceAllInfo.isChoose ^= true;
                activity.fromType++;
            }
        } else {
            deviceAllInfo.isChoose ^= true;
        }
        // fb1Road picks the channel: 0 through 3 update the A through D pairs, and any other value
        // leaves the control info unchanged. The Ctrl flag mirrors the selection, and On takes the
        // activity's turnOn value only while the row is chosen, otherwise it is forced to false.
        if (deviceAllInfo.isFb1) {
            switch (deviceAllInfo.fb1Road) {
                case 0:
                    if (deviceAllInfo.isChoose) {
                        deviceAllInfo.ctrlInfo.mAOn = activity.turnOn;
                    } else {
                        deviceAllInfo.ctrlInfo.mAOn = false;
                    }
                    deviceAllInfo.ctrlInfo.mACtrl = deviceAllInfo.isChoose;
                    break;
                case 1:
                    if (deviceAllInfo.isChoose) {
                        deviceAllInfo.ctrlInfo.mBOn = activity.turnOn;
                    } else {
                        deviceAllInfo.ctrlInfo.mBOn = false;
                    }
                    deviceAllInfo.ctrlInfo.mBCtrl = deviceAllInfo.isChoose;
                    break;
                case 2:
                    if (deviceAllInfo.isChoose) {
                        deviceAllInfo.ctrlInfo.mCOn = activity.turnOn;
                    } else {
                        deviceAllInfo.ctrlInfo.mCOn = false;
                    }
                    deviceAllInfo.ctrlInfo.mCCtrl = deviceAllInfo.isChoose;
                    break;
                case 3:
                    if (deviceAllInfo.isChoose) {
                        deviceAllInfo.ctrlInfo.mDOn = activity.turnOn;
                    } else {
                        deviceAllInfo.ctrlInfo.mDOn = false;
                    }
                    deviceAllInfo.ctrlInfo.mDCtrl = deviceAllInfo.isChoose;
                    break;
                default:
                    break;
            }
        }
        // Redraws every row so the circle and counts match the toggled state.
        activity.adapter.notifyDataSetChanged();
    }
    
    final Fb1ListChooseAty activity;
}
