/*
 * Save button of the security device choice screen. It needs a control center in GlobalData that
 * DeviceUtils reports as online, and shows a toast and stops otherwise. When a current home is
 * set, it then marks a save as pending and calls saveData.
 */
package com.sylarex.newthinker.activity;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.utils.DeviceUtils;
import com.sylarex.newthinker.utils.ToastUtils;
import com.sylarex.newthinker.view.CommonToolbar;

/**
 *
 * 实现右按钮监听事件
 *
 */
final class SecurityDeviceChooseRightListener implements CommonToolbar.RightListener {

    final SecurityDeviceChooseActivity activity;

    SecurityDeviceChooseRightListener(SecurityDeviceChooseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void rightClick() {

        if (GlobalData.controlCenter == null) {
            ToastUtils.show(activity.context, R.string.text_need_control_center);
            return;
        }
        if (!DeviceUtils.isDeviceOnline(GlobalData.controlCenter)) {
            ToastUtils.show(activity.context, R.string.text_control_center_offline);
            return;
        }
        // With no current home, the tap does nothing further and shows no message.
        if (GlobalData.currentHome != null) {
            activity.markPendingSave();
            activity.saveData();
        }
    }
}
