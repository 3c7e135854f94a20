/*
 * OK-button handler that launches AddSmartBulbActionActivity for the captured device, passing the
 * edit flag and the constant 3. The activity's current selectedPosition is read only when the
 * button is pressed.
 */
package com.sylarex.newthinker.scene;

import android.content.DialogInterface;

import com.sylarex.newthinker.action.AddSmartBulbActionActivity;
import com.sylarex.newthinker.interfaceimp.OnDialogBtnClickListenerImp;
import com.gl.DeviceInfo;

/**
 * 智能灯确定的点击.
 */
final class SmartBulbDialogOkListener extends OnDialogBtnClickListenerImp {

    final SceneActionListActivity activity;

    final DeviceInfo deviceInfo;

    final boolean isEdit ;

    SmartBulbDialogOkListener(SceneActionListActivity activity, DeviceInfo deviceinfo, boolean flag) {
        this.activity = activity;
        deviceInfo = deviceinfo;
        isEdit = flag;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        super.onClick(dialog, which);
        activity.startActionActivity(AddSmartBulbActionActivity.class, deviceInfo,
                isEdit, activity.selectedPosition, 3);
    }
}
