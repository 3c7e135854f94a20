/*
 * Click handler on the camera setup guide. It moves the host activity's pager to page 1 only when
 * Wi-Fi is connected. Otherwise it shows a confirm dialog whose go-to-settings button, through
 * CameraWifiSettingsListener, opens Wi-Fi settings.
 */
package com.sylarex.newthinker.config.fragment;

import android.view.View;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.config.SmartConfigCameraAndGuideAty;
import com.sylarex.newthinker.utils.DialogUtils;
import com.sylarex.newthinker.utils.NetWortUtil;

final class CameraGuideClickListener implements View.OnClickListener {
    final CamerSmartCongifGuideFrg fragment;

    CameraGuideClickListener(CamerSmartCongifGuideFrg fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // The cast in this branch requires the fragment's activity to be a
        // SmartConfigCameraAndGuideAty; any other host throws ClassCastException.
        if (NetWortUtil.isWifiConnected(fragment.activity)) {
            ((SmartConfigCameraAndGuideAty) fragment.activity).viewPager.setCurrentItem(1);
        } else {
            // Passes this listener rather than the fragment, so the dialog handler reaches the
            // fragment through this listener's field.
            DialogUtils.showConfirmDialog(fragment.activity, fragment.activity.getString(R.string.text_connect_wifi),
                    fragment.activity.getString(R.string.text_connect_wifi_tip), new CameraWifiSettingsListener(this), true,
                    R.string.text_go_setting, R.string.cancel);
        }
    }
}
