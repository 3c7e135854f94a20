/*
 * Dialog confirm handler that opens the smart bulb action editor for the captured device and
 * passes the edit flag, the constant 3, and the activity's selectedPosition, which is read at
 * click time rather than when the listener was built.
 */
package com.sylarex.newthinker.scene;

import android.content.DialogInterface;

import com.sylarex.newthinker.action.AddSmartBulbActionActivity;
import com.sylarex.newthinker.interfaceimp.OnDialogBtnClickListenerImp;
import com.gl.DeviceInfo;

/**
 * 智能灯确定的点击.
 */
final class SmartBulbDialogConfirmListener extends OnDialogBtnClickListenerImp {

    final SceneActionListActivity activity;

    final DeviceInfo deviceInfo;

    final boolean isEdit ;

    SmartBulbDialogConfirmListener(SceneActionListActivity sceneactionlistactivity, DeviceInfo deviceinfo, boolean flag) {
        activity = sceneactionlistactivity;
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
