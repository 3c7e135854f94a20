/*
 * onCreate reloads the shared static state from GlobalData.editCameraDevInfo, then looks up the
 * camera by its uid. initView wires the views and asks the camera for its settings, either at once
 * or after a connect task started on a background thread. messageDeal dispatches each camera
 * message by msg.what and reads its bytes little-endian; access point lists go through
 * showWifiList. The static fields are visible to the whole package, and quit reads the two change
 * flags to decide what to store and which result to return.
 */
package com.sylarex.newthinker.camera;

import android.os.Bundle;
import android.os.Message;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.gl.ActionFullType;
import com.sylarex.newthinker.R;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.utils.DeviceUtils;
import com.sylarex.newthinker.utils.ToastUtils;
import com.sylarex.newthinker.view.CommonToolbar;
import com.sylarex.newthinker.widget.SimpleHUD;
import com.tutk.IOTC.AVIOCTRLDEFs;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;

/**
 * Settings of the LAN camera in GlobalData.editCameraDevInfo: stream quality, the camera's Wi-Fi,
 * its security code and its SD card. Requests go to the camera at once; its replies come back as
 * messages of their IO-control type. Saving stores a changed security code with the device.
 */
public class AdvancedSettingActivity extends CameraIOActivity {
    /** Access points the camera listed last, in spinner order. */
    static List<AVIOCTRLDEFs.SWifiAp> wifiApList = new ArrayList<>();
    /** Security code of the camera, changed by the modify dialog. */
    static String password;
    /**
     * Both flags are static, so any class in this package can set them; onCreate clears them on
     * each opening.
     */
    static boolean passwordChanged;
    static boolean wifiChanged;

    /**
     * Index i holds the name of enctype i + 1; both encTypeName and the spinner lookup use this
     * array.
     */
    String[] encTypeNames;
    int selectedIndex;
    /**
     * The byte read from an 803 message; the spinner shows it one position lower.
     */
    int currentStreamType;
    /** True until the camera reports its stream, and while a stream change awaits its reply. */
    boolean loading = true;
    TextView wifiNameText, wifiStatusText;
    private Spinner streamSpinner, encTypeSpinner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.advanced_setting_aty);
        // Statics outlive the activity, so each opening reloads the password and clears the flags
        // and access points left from an earlier screen.
        password = GlobalData.editCameraDevInfo.mCamPwd;
        passwordChanged = false;
        wifiChanged = false;
        wifiApList.clear();
        // initView handles a null camera by showing a toast and sending nothing.
        camera = DeviceUtils.getCameraByUid(GlobalData.editCameraDevInfo.mCamUid);
        initView();
    }

    @Override
    public void initView() {
        CommonToolbar toolbar = (CommonToolbar) findViewById(R.id.title);
        toolbar.setMainTitle(R.string.text_advanced_setting);
        toolbar.setRightClick(new AdvancedSettingRightClickListener(this));
        wifiNameText = (TextView) findViewById(R.id.wifi_name);
        wifiStatusText = (TextView) findViewById(R.id.wifi_status);
        streamSpinner = (Spinner) findViewById(R.id.stream_spinner);
        encTypeSpinner = (Spinner) findViewById(R.id.enc_type_spinner);
        encTypeNames = getResources().getStringArray(R.array.camera_enc_types);
        streamSpinner.setAdapter(ArrayAdapter.createFromResource(this, R.array.camera_stream_types,
                android.R.layout.simple_spinner_item));
        streamSpinner.setOnItemSelectedListener(new AdvancedSettingStreamSelectListener(this));
        encTypeSpinner.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, encTypeNames));
        encTypeSpinner.setOnItemSelectedListener(new AdvancedSettingItemSelectListener(this));
        findViewById(R.id.wifi_layout).setOnClickListener(new AdvancedSettingWifiDialogClickListener(this));
        findViewById(R.id.modify_security_code).setOnClickListener(new ModifySecurityCodeClickListener(this));
        findViewById(R.id.format_sd_card).setOnClickListener(new FormatSdCardClickListener(this));
        // The listeners above are already attached, so they stay in place even when the screen
        // returns here without a camera.
        if (camera == null) {
            ToastUtils.show(context, R.string.text_connect_fial);
            return;
        }
        // Registered before any request goes out, so a reply cannot arrive before this activity
        // listens.
        camera.registerIOTCListener(this);
        if (camera.isChannelConnected(0)) {
            requestSettings();
        } else {
            // When channel 0 is not yet connected, the connect task runs off the UI thread;
            // messageDeal's case 2 also calls requestSettings.
            new Thread(new AdvancedSettingConnectTask(this)).start();
        }
    }

    private void requestSettings() {
        // Sends IO control 802 on channel 0, then starts the access point listing on its own
        // thread.
        camera.sendIOCtrl(0, 802, AVIOCTRLDEFs.SMsgAVIoctrlGetStreamCtrlReq.parseContent(0));
        new Thread(new ListWifiApTask(this)).start();
    }

    /**
     * Stops at the first zero byte or at the array end, using the default charset; for example
     * {'a','b',0,'x'} gives "ab".
     */
    static String decodeSsid(byte[] ssid) {
        int n = 0;
        while (n < ssid.length && ssid[n] != 0) {
            n++;
        }
        return new String(ssid, 0, n);
    }

    @Override
    public void messageDeal(Message msg) {
        // Wraps the whole payload little-endian, so bytes 01 00 00 00 read as 1; data is null only
        // when msg.obj is.
        ByteBuffer data = msg.obj == null ? null : ByteBuffer.wrap((byte[]) msg.obj).order(ByteOrder.LITTLE_ENDIAN);
        switch (msg.what) {
            case 2:
                requestSettings();
                break;
            case 5:
                ToastUtils.show(context, R.string.text_wrong_pass);
                break;
            case 801:
                // A nonzero first int ends the wait with a failure toast; a zero leaves the HUD
                // and loading as they are.
                if (data.getInt() != 0) {
                    SimpleHUD.dismiss();
                    loading = false;
                    ToastUtils.show(context, R.string.text_setting_fail);
                }
                break;
            case 803:
                SimpleHUD.dismiss();
                // Skips the first 4-byte int, then reads one byte; for example, type 2 selects the
                // second spinner item.
                data.getInt();
                currentStreamType = data.get();
                streamSpinner.setSelection(currentStreamType - 1);
                loading = false;
                break;
            case 819:
                // A first int of 0 counts as success; any other value counts as failure.
                ToastUtils.show(context, data.getInt() == 0 ? R.string.text_setting_success : R.string.text_setting_fail);
                break;
            case 833:
                showWifiList(data);
                break;
            case 835:
                // Starts a fresh access point listing.
                new Thread(new ListWifiApTask(this)).start();
                break;
            case 897:
                // The first int is skipped; only the second int decides success.
                data.getInt();
                ToastUtils.show(context, data.getInt() == 0 ? R.string.text_setting_success : R.string.text_setting_fail);
                break;
            default:
                break;
        }
    }

    private void showWifiList(ByteBuffer data) {
        // array() returns the whole wrapped payload, so the entry offsets below count from its
        // first byte, whatever the buffer's position.
        byte[] raw = data.array();
        int count = data.getInt();
        wifiApList.clear();
        // Both labels are reset first, so they keep "none" and "not connected" when no entry has
        // status 1. When several entries have status 1, the last one wins.
        wifiNameText.setText(R.string.text_none);
        wifiStatusText.setText(R.string.tips_wifi_not_connected);
        for (int i = 0; i < count; i++) {
            // Entries follow the 4-byte count back to back; for example, entry 2 starts at 4 + 2 *
            // SIZE.
            AVIOCTRLDEFs.SWifiAp ap = new AVIOCTRLDEFs.SWifiAp(raw, 4 + i * AVIOCTRLDEFs.SWifiAp.SIZE);
            wifiApList.add(ap);
            if (ap.status == 1) {
                wifiNameText.setText(decodeSsid(ap.ssid));
                wifiStatusText.setText(R.string.tips_wifi_connected);
                camera.encType = encTypeName(ap.enctype);
                // camera.encType holds a name, so its spinner position is found by looking that
                // name up in encTypeNames.
                encTypeSpinner.setSelection(java.util.Arrays.asList(encTypeNames).indexOf(camera.encType));
            }
        }
    }

    private String encTypeName(byte enctype) {
        // Maps 1..length to names[0..length-1]; for example, 3 gives encTypeNames[2]. A byte is
        // signed, so values 128 to 255 read as negative; those, 0 and anything past length all
        // give "".
        return enctype > 0 && enctype <= encTypeNames.length ? encTypeNames[enctype - 1] : "";
    }

    /** Ends the screen; with save, a changed security code is stored with the device. */
    void quit(boolean save) {
        // A changed password is written to the device info and the camera, then stored through
        // roomDeviceSet with UPDATE for the current home.
        if (save && passwordChanged) {
            GlobalData.editCameraDevInfo.mCamPwd = password;
            camera.password = password;
            GlobalData.soLib.roomHandle.roomDeviceSet(GlobalData.currentHome.mHomeId,
                    ActionFullType.UPDATE, GlobalData.editCameraDevInfo);
        }
        // With save and only wifiChanged set, the result is RESULT_OK, yet nothing is stored here.
        setResult(save && (passwordChanged || wifiChanged) ? RESULT_OK : RESULT_CANCELED);
        finish();
    }
}
