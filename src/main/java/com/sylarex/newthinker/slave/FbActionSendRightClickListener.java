/*
 * Builds and sends the feedback-switch action set up in PanelFb1ActionAty when the toolbar's right
 * button is tapped. It packs each road's isCtr and isOn flags from actionStates into a
 * SwitchCtrlInfo and asks actionHandle to turn that into a value string. It then shows a loading
 * HUD and arms a 3000 ms timeout on the activity's handler. Last, it sends a MacroPanelInfo to the
 * edited host, built from the activity's road, the ONE_FBS type, devInfo's mSubId and that value.
 */
package com.sylarex.newthinker.slave;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.utils.NetTimeoutMessageTask;
import com.sylarex.newthinker.view.CommonToolbar;
import com.sylarex.newthinker.widget.SimpleHUD;
import com.gl.MacroPanelInfo;
import com.gl.MacroPanelType;
import com.gl.SwitchCtrlInfo;

final class FbActionSendRightClickListener implements CommonToolbar.RightListener {
    final PanelFb1ActionAty activity;

    FbActionSendRightClickListener(PanelFb1ActionAty panelFb1ActionAty) {
        activity = panelFb1ActionAty;
    }

    @Override
    public final void rightClick() {
        SwitchCtrlInfo ctrlInfo;
        // The list size decides how many roads are filled. After the leading false come four isCtr
        // flags and then four isOn flags, in road order, and unused roads are passed as false. Any
        // size other than 1, 2 or 3 takes the four-road form, which reads entries 0 to 3.
        switch (activity.actionStates.size()) {
            case 1:
                ctrlInfo = new SwitchCtrlInfo(false, activity.actionStates.get(0).isCtr,
                        false, false, false, activity.actionStates.get(0).isOn, false, false, false);
                break;
            case 2:
                ctrlInfo = new SwitchCtrlInfo(false, activity.actionStates.get(0).isCtr,
                        activity.actionStates.get(1).isCtr, false, false,
                        activity.actionStates.get(0).isOn, activity.actionStates.get(1).isOn, false, false);
                break;
            case 3:
                ctrlInfo = new SwitchCtrlInfo(false, activity.actionStates.get(0).isCtr,
                        activity.actionStates.get(1).isCtr, activity.actionStates.get(2).isCtr, false,
                        activity.actionStates.get(0).isOn, activity.actionStates.get(1).isOn, activity.actionStates.get(2).isOn, false);
                break;
            default:
                ctrlInfo = new SwitchCtrlInfo(false, activity.actionStates.get(0).isCtr,
                        activity.actionStates.get(1).isCtr, activity.actionStates.get(2).isCtr,
                        activity.actionStates.get(3).isCtr,
                        activity.actionStates.get(0).isOn, activity.actionStates.get(1).isOn, activity.actionStates.get(2).isOn,
                        activity.actionStates.get(3).isOn);
                break;
        }
        final String value = GlobalData.soLib.actionHandle.getFeedbackSwicthActionValue(ctrlInfo);
        // The timeout task is created once and reused on later taps.
        if (activity.timeoutTask == null) {
            activity.timeoutTask = new NetTimeoutMessageTask(activity.context);
        }
        SimpleHUD.showLoadingMessage(activity.context,
                activity.getResources().getString(R.string.text_requesting), true);
        // Posted before the set request is sent, so the 3000 ms timeout covers the whole request.
        activity.handler.postDelayed(activity.timeoutTask, 3000);
        MacroPanelInfo panelInfo = new MacroPanelInfo(activity.road,
                MacroPanelType.ONE_FBS, activity.devInfo.mSubId, value);
        GlobalData.soLib.slaveHandle.thinkerMacroPanelSetReq(GlobalData.currentHome.mHomeId,
                GlobalData.editHost.mDeviceId, panelInfo);
    }
}
