/*
 * Reacts to a tap on a discovered device. An already added device gets a duplicate toast. Any
 * other device opens a confirm dialog whose confirm listener adds the device at that position.
 */
package com.sylarex.newthinker.jdplay;

import android.util.Log;
import android.view.View;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.enumdata.DialogType;
import com.sylarex.newthinker.interfaceimp.OnItemClickListenerImp;
import com.sylarex.newthinker.utils.DialogUtils;
import com.sylarex.newthinker.utils.ToastUtils;

final class JdPlayDeviceClickListener extends OnItemClickListenerImp {

    final JdPlayAddDeviceActivity activity;

    JdPlayDeviceClickListener(JdPlayAddDeviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View v, int position) {
        Log.e("JdPlayAddDeviceActivity", "onItemClick: selectDeviceUUID = " + activity.jdDevices.get(position).getUuid());
        // This is the same isDeviceAdded check the adapter uses to gray rows, so gray rows and
        // this refusal agree.
        if (JdPlayAddDeviceActivity.isDeviceAdded(activity, activity.jdDevices.get(position))) {
            ToastUtils.showToast(activity.context, R.string.tips_jdplay_duplicated);
        } else {
            // The position is handed to the confirm listener, which reads jdDevices again when the
            // user confirms; the cancel listener is null.
            DialogUtils.showAlertDialog(activity.context,
                    R.string.text_add_dev,
                    DialogType.Common,
                    new JdPlayAddDeviceConfirmListener(JdPlayDeviceClickListener.this, position),
                    null, true, R.string.text_confirm, R.string.text_cancel);
        }
    }
}
