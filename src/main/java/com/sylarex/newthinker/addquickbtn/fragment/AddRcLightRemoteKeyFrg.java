/*
 * Offers two buttons that add a light-on or light-off quick key for the device in
 * GlobalData.editHost. setupViews finds both buttons, loads the device's key list, the home admin
 * flag and the custom key name array, and routes both clicks to onClick. onClick inserts a
 * DeviceQuickInfo through roomDeviceQuickSet and closes the activity.
 */
package com.sylarex.newthinker.addquickbtn.fragment;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.base.BaseFragment;
import com.sylarex.newthinker.data.GlobalData;
import com.gl.ActionFullType;
import com.gl.DeviceQuickInfo;
import com.gl.KeyInfo;
import com.gl.KeyType;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class AddRcLightRemoteKeyFrg extends BaseFragment {

    private String[] keyNames;
    private boolean isAdmin;
    /**
     * Sent as the second DeviceQuickInfo field. It stays 0 when the system re-creates the fragment
     * through the no-argument constructor.
     */
    private int order;
    private ImageView openButton, closeButton;
    private List<KeyInfo> keyList = new ArrayList<KeyInfo>();


    public AddRcLightRemoteKeyFrg() {
    }

    public AddRcLightRemoteKeyFrg(int order) {
        this.order = order;
    }


    @Override
    public final View createView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.rc_add_light_remotekey_layout, null);
        return view;
    }

    @Override
    protected final void setupViews(View mainView) {
        openButton = (ImageView) mainView.findViewById(R.id.open_btn);
        closeButton = (ImageView) mainView.findViewById(R.id.close_btn);
        // Queried with the current home and the edited device, so both GlobalData fields must be
        // set before this fragment's views are set up.
        keyList = GlobalData.soLib.rcHandle.getKeyList(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId);
        isAdmin = GlobalData.soLib.homeHandle.getHomeAdminIsMe(GlobalData.currentHome.mHomeId);
        keyNames = this.getResources().getStringArray(R.array.text_custom_key_name);
        openButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
    }

    @Override
    public final void initData() {

    }

    @Override
    public void onClick(View v) {
        DeviceQuickInfo info;
        switch (v.getId()) {
            // The on and off branches differ only in which KeyType ordinal, cast to byte, fills
            // the third field.
            case R.id.open_btn:
                info = new DeviceQuickInfo(0,
                        (byte) order,
                        (byte) KeyType.CTL_LIGHT_ON.ordinal());
                GlobalData.soLib.rcHandle.roomDeviceQuickSet(
                        GlobalData.currentHome.mHomeId,
                        GlobalData.editHost.mDeviceId,
                        ActionFullType.INSERT,
                        info);
                // Finishing after the insert means each tap adds a single quick key.
                activity.finish();
                break;

            case R.id.close_btn:
                info = new DeviceQuickInfo(0,
                        (byte) order,
                        (byte) KeyType.CTL_LIGHT_OFF.ordinal());
                GlobalData.soLib.rcHandle.roomDeviceQuickSet(
                        GlobalData.currentHome.mHomeId,
                        GlobalData.editHost.mDeviceId,
                        ActionFullType.INSERT,
                        info);
                activity.finish();
                break;

            // Clicks from any other view id do nothing.
            default:
                break;
        }
    }

}
