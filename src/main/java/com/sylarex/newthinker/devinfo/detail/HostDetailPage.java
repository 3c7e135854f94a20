/*
 * Detail page for one host type. The constructor hides the sections this page does not use and
 * sets the type label from a fixed string resource. register fills in the name, connection state,
 * version and MAC from the native state snapshot. showView routes clicks to the rename,
 * room-change or delete flows. Those rows only become clickable after setListener runs for an
 * admin, and getIntentFilter subscribes the page to deviceHomeSetOk.
 */
package com.sylarex.newthinker.devinfo.detail;

import android.content.IntentFilter;
import android.view.View;
import android.widget.TextView;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.base.SuperBaseActivity;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.enumdata.DialogType;
import com.sylarex.newthinker.utils.DialogUtils;
import com.gl.DeviceInfo;
import com.gl.GlDevStateInfo;
import com.gl.HomeInfo;

public final class HostDetailPage extends DetailBaseHelper {
    /**
     * Fetched in register and not refreshed anywhere else in this class.
     */
    private GlDevStateInfo deviceState;
    private TextView versionText, ipText, macText, onlineText;

    public HostDetailPage(SuperBaseActivity activity, DeviceInfo deviceInfo, HomeInfo homeInfo) {
        super(activity, deviceInfo, homeInfo);
        versionText = (TextView) activity.findViewById(R.id.version);
        ipText = (TextView) activity.findViewById(R.id.ip_show);
        macText = (TextView) activity.findViewById(R.id.mac_show);
        onlineText = (TextView) activity.findViewById(R.id.text_online);

        // These sections are hidden for every host on this page, whatever the admin status or
        // connection state.
        activity.findViewById(R.id.ll_img_tem).setVisibility(View.GONE);
        activity.findViewById(R.id.hostTime).setVisibility(View.GONE);
        activity.findViewById(R.id.p_connect_dev).setVisibility(View.GONE);
        activity.findViewById(R.id.host_debug_help).setVisibility(View.GONE);
        activity.findViewById(R.id.host_updata_info).setVisibility(View.GONE);

        typeView.setText(R.string.text_cen_air_control);
    }

    @Override
    public final void setListener(View.OnClickListener listener) {
        super.setListener(listener);
        // Admins also get the room and name rows wired to the same listener, which showView
        // dispatches by view id.
        if (isAdmin) {
            activity.findViewById(R.id.rl_room).setOnClickListener(listener);
            activity.findViewById(R.id.rl_host_name).setOnClickListener(listener);
        }
    }

    @Override
    public final IntentFilter getIntentFilter() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("deviceHomeSetOk");
        return filter;
    }

    @Override
    public final void register() {
        // Read fresh on each register call, so the displayed state reflects the moment the page
        // registers.
        deviceState = GlobalData.soLib.deviceHandle.getGLDeviceStateInfo(home.mHomeId, device.mDeviceId);
        hostNameView.setText(device.mName);
        // Only LOCAL shows both the IP and MAC rows. REMOTE shows MAC only, and OFFLINE and
        // NEED_BIND_AGAIN hide both. Any other state matches no case and leaves the rows and
        // online text unchanged.
        switch (deviceState.mState) {
            case OFFLINE:
                onlineText.setText(R.string.text_offline);
                activity.findViewById(R.id.host_ip).setVisibility(View.GONE);
                activity.findViewById(R.id.host_mac).setVisibility(View.GONE);
                break;
            case NEED_BIND_AGAIN:
                onlineText.setText(R.string.text_need_bind_again);
                activity.findViewById(R.id.host_ip).setVisibility(View.GONE);
                activity.findViewById(R.id.host_mac).setVisibility(View.GONE);
                break;
            case LOCAL:
                onlineText.setText(R.string.text_local);
                ipText.setText(deviceState.mIp);
                activity.findViewById(R.id.host_ip).setVisibility(View.VISIBLE);
                activity.findViewById(R.id.host_mac).setVisibility(View.VISIBLE);
                break;
            case REMOTE:
                onlineText.setText(R.string.text_remote);
                activity.findViewById(R.id.host_ip).setVisibility(View.GONE);
                activity.findViewById(R.id.host_mac).setVisibility(View.VISIBLE);
                break;
        }

        // Version and MAC text are set in every state, even when the MAC row is hidden.
        versionText.setText(deviceState.mCurVer);
        macText.setText(deviceState.mMac);
    }

    @Override
    public final void showView(View v) {
        switch (v.getId()) {
            case R.id.text_host_name:
            // A click on the name text or on its row opens the same rename dialog.
            case R.id.rl_host_name:
                changeName();
                break;
            case R.id.rl_room:
                changeRoom();
                break;
            case R.id.btn_del_home:
                // Deletion waits for the confirm button; DelHomeClickListener then sends the
                // request that unsets the device's home.
                DialogUtils.showAlertDialog(activity, R.string.text_sure_del_dev, DialogType.Common,
                        new DelHomeClickListener(this), null, true, R.string.text_confirm,
                        R.string.text_cancel);
                break;
        }
    }
}
