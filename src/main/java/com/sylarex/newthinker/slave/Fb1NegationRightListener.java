/*
 * Handles the toolbar's right button on PanelFb1NegationStateAty. It checks that at least one item
 * is chosen and packs the choose flags of up to four items into a SwitchCtrlInfo. actionHandle
 * turns that into a value string, which is sent as a ONE_FBS macro panel set request for the
 * activity's road and sub-device. A loading HUD and a timeout task on the activity's handler are
 * set up before the request goes out.
 */
package com.sylarex.newthinker.slave;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.been.Fb1NegationData;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.enumdata.DialogType;
import com.sylarex.newthinker.interfaceimp.OnDialogBtnClickListenerImp;
import com.sylarex.newthinker.utils.DialogUtils;
import com.sylarex.newthinker.utils.NetTimeoutMessageTask;
import com.sylarex.newthinker.view.CommonToolbar;
import com.sylarex.newthinker.widget.SimpleHUD;
import com.gl.MacroPanelInfo;
import com.gl.MacroPanelType;
import com.gl.SwitchCtrlInfo;

final class Fb1NegationRightListener implements CommonToolbar.RightListener {

    private final PanelFb1NegationStateAty activity;

    Fb1NegationRightListener(PanelFb1NegationStateAty activity) {
        this.activity = activity;
    }

    @Override
    public void rightClick() {
        // This flag becomes true as soon as any item is chosen, and stays false only when none is.
        boolean isAllIsOff = false;
        for (Fb1NegationData data1 : activity.items) {
            if (data1.isChoose()) {
                isAllIsOff = true;
                break;
            }
        }
        // With nothing chosen, only an alert is shown and no request is sent.
        if (!isAllIsOff) {
            DialogUtils.showAlertDialog(activity.context, R.string.text_has_no_choose_tip,
                    DialogType.Common, new OnDialogBtnClickListenerImp(), null, false,
                    R.string.text_confirm, R.string.text_cancel);
        } else {
            // The first flag is always true, item 0 always fills the second, and all other flags
            // start false.
            SwitchCtrlInfo value = new SwitchCtrlInfo(true, activity.items.get(0).isChoose(),
                    false, false, false, false,
                    false, false, false);
            // channelCount decides how many of channels B, C and D are filled from items 1 to 3.
            // For example, 3 fills B and C and leaves D false; any other count, such as 1, uses
            // item 0 alone.
            switch (activity.channelCount) {
                case 2:
                    value.mBCtrl = activity.items.get(1).isChoose();
                    break;
                case 3:
                    value.mBCtrl = activity.items.get(1).isChoose();
                    value.mCCtrl = activity.items.get(2).isChoose();
                    break;
                case 4:
                    value.mBCtrl = activity.items.get(1).isChoose();
                    value.mCCtrl = activity.items.get(2).isChoose();
                    value.mDCtrl = activity.items.get(3).isChoose();
                    break;
                default:
                    break;
            }
            String setValue = GlobalData.soLib.actionHandle.getFeedbackSwicthActionValue(value);
            // The task is built on the first send and reused on later clicks.
            if (activity.timeoutTask == null) {
                activity.timeoutTask = new NetTimeoutMessageTask(activity.context);
            }
            SimpleHUD.showLoadingMessage(activity.context,
                    activity.getResources().getString(R.string.text_requesting), true);
            // The timeout task runs 3000 ms after this post unless it is removed from the handler
            // before then.
            activity.handler.postDelayed(activity.timeoutTask, 3000);
            MacroPanelInfo macroPanelInfo = new MacroPanelInfo(activity.road,
                    MacroPanelType.ONE_FBS, activity.devInfo.mSubId, setValue);
            GlobalData.soLib.slaveHandle.thinkerMacroPanelSetReq(GlobalData.currentHome.mHomeId,
                    GlobalData.editHost.mDeviceId, macroPanelInfo);
        }
    }


}
