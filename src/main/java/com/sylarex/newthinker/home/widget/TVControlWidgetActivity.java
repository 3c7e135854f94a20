/*
 * Shows a TV remote screen for the device in GlobalData.editHost and turns each button press into
 * a command for it. Devices whose main type is CUSTOM use learned keys: the key list is requested
 * on open, reloaded when key broadcasts arrive, and each press goes through KeyStudyUtils. Other
 * devices send a database infrared code, looked up from the remote's file id and the device
 * subtype and keyed by a fixed number per button. The detail button opens the device detail screen
 * and closes this one.
 */
package com.sylarex.newthinker.home.widget;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.base.BaseActivity;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.remotebtnkey.study.KeyStudyUtils;
import com.sylarex.newthinker.utils.DeviceUtils;
import com.sylarex.newthinker.utils.LibRcCodeUtil;
import com.gl.DatabaseType;
import com.gl.DeviceMainType;
import com.gl.KeyInfo;
import com.gl.KeyType;
import com.gl.RcStateInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * TV遥控
 */


public class TVControlWidgetActivity extends BaseActivity {

    private Button detailButton;
    private ImageView upButton, downButton, leftButton, rightButton, okButton, backButton, switchButton;
    private ImageView volumeUpButton, volumeDownButton, channelUpButton, channelDownButton;
    private ImageView menuButton, itemIcon;
    private TextView itemName;
    private KeyStudyUtils remoteController;
    /**
     * Decided once in initView from the device's main type; it then picks the send path for every
     * button.
     */
    private boolean customRemote = false;
    /**
     * Learned keys of a custom remote; starts empty and is replaced, not merged, on each reload.
     */
    private List<KeyInfo> keyList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_widget_tv_control);

        // Sets up the key fetch, key set, study response and state actions handled in onMyReceive,
        // before initView issues its key request.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("thinkerKeyGetOk");
        intentFilter.addAction("thinkerSubStateOk");
        intentFilter.addAction("thinkerKeySetOk");
        intentFilter.addAction("onThinkerStudyResponse");
        setBroadcastRegister(intentFilter);

        initView();
    }

    @Override
    public void initView() {
        detailButton = findViewById(R.id.btn_detail);
        itemIcon = findViewById(R.id.item_icon);
        itemName = findViewById(R.id.item_name);
        okButton = findViewById(R.id.ok_btn);
        upButton = findViewById(R.id.direc_up_btn);
        downButton = findViewById(R.id.direc_down_btn);
        leftButton = findViewById(R.id.direc_left_btn);
        rightButton = findViewById(R.id.direc_right_btn);
        switchButton = findViewById(R.id.switch_imgv);
        volumeUpButton = findViewById(R.id.volumu_up_btn);
        volumeDownButton = findViewById(R.id.volumu_down_btn);
        channelUpButton = findViewById(R.id.channel_up_btn);
        channelDownButton = findViewById(R.id.channel_down_btn);
        backButton = findViewById(R.id.back_btn);
        menuButton = findViewById(R.id.menu_btn);
        detailButton.setOnClickListener(this);
        okButton.setOnClickListener(this);
        upButton.setOnClickListener(this);
        downButton.setOnClickListener(this);
        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
        switchButton.setOnClickListener(this);
        volumeUpButton.setOnClickListener(this);
        volumeDownButton.setOnClickListener(this);
        channelUpButton.setOnClickListener(this);
        channelDownButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        menuButton.setOnClickListener(this);

        customRemote = (GlobalData.editHost.mMainType == DeviceMainType.CUSTOM);
        if (customRemote) {
            // The reply to this request comes back through the thinkerKeyGetOk broadcast, which
            // reloads keyList; the read just below gives whatever list is held at this moment.
            GlobalData.soLib.rcHandle.thinkerKeyGetReq(GlobalData.currentHome.mHomeId,
                    GlobalData.editHost.mDeviceId);
            keyList = GlobalData.soLib.rcHandle.getKeyList(GlobalData.currentHome.mHomeId,
                    GlobalData.editHost.mDeviceId);
        }

        itemIcon.setImageDrawable(DeviceUtils.getDeviceDrawable(this, GlobalData.editHost));
        itemName.setText(GlobalData.editHost.mName);
    }

    @Override
    public void onClick(View v) {
        // For each direction, OK, switch, volume, channel, back and menu button, custom remotes
        // send a KeyType and other devices call sendIrKey with a fixed number; the back button
        // uses CTL_AVTV.
        switch (v.getId()) {
            case R.id.direc_up_btn: {  // 上
                if (customRemote)
                    sendRemoteKey(KeyType.CTL_UP);
                else
                    sendIrKey(25);
                break;
            }
            case R.id.direc_down_btn: {
                if (customRemote)
                    sendRemoteKey(KeyType.CTL_DOWN);
                else
                    sendIrKey(26);
                break;
            }
            case R.id.direc_left_btn: {
                if (customRemote)
                    sendRemoteKey(KeyType.CTL_LEFT);
                else
                    sendIrKey(27);
                break;
            }
            case R.id.direc_right_btn: {
                if (customRemote)
                    sendRemoteKey(KeyType.CTL_RIGHT);
                else
                    sendIrKey(28);
                break;
            }
            case R.id.ok_btn: {
                if (customRemote)
                    sendRemoteKey(KeyType.CTL_OK);
                else
                    sendIrKey(32);
                break;
            }
            case R.id.switch_imgv: {
                if (customRemote)
                    sendRemoteKey(KeyType.CTL_SWITCH);
                else
                    sendIrKey(0);
                break;
            }
            case R.id.volumu_up_btn: {
                if (customRemote)
                    sendRemoteKey(KeyType.CTL_VOL_UP);
                else
                    sendIrKey(33);
                break;
            }
            case R.id.volumu_down_btn:{
                if (customRemote)
                    sendRemoteKey(KeyType.CTL_VOL_DOWN);
                else
                    sendIrKey(34);
                break;
            }
            case R.id.channel_up_btn: {
                if (customRemote)
                    sendRemoteKey(KeyType.CTL_CH_UP);
                else
                    sendIrKey(35);
                break;
            }
            case R.id.channel_down_btn: {
                if (customRemote)
                    sendRemoteKey(KeyType.CTL_CH_DOWN);
                else
                    sendIrKey(36);
                break;
            }
            case R.id.back_btn: {
                if (customRemote)
                    sendRemoteKey(KeyType.CTL_AVTV);
                else
                    sendIrKey(31);
                break;
            }
            case R.id.menu_btn: {
                if (customRemote)
                    sendRemoteKey(KeyType.CTL_MENU);
                else
                    sendIrKey(29);
                break;
            }
            // finish() here also runs the slide animation set in the overridden finish below.
            case R.id.btn_detail:
                DeviceUtils.openDeviceDetail(this, false);
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * The fixed button number is used both as the subtype byte for the code lookup and as the
     * request's last argument; e.g. the up button's 25 becomes byte 25 in both places.
     */
    private void sendIrKey(int keyType) {
        byte subType = (byte) keyType;
        // Reads the stored remote state on each press to take mFileId, which, with the subtype
        // byte and the database type, selects the key code.
        RcStateInfo stateInfo = GlobalData.soLib.rcHandle.getRcState(GlobalData.currentHome.mHomeId,
                GlobalData.editHost.mDeviceId);
        byte[] keyValue = LibRcCodeUtil.getKeyCode(context, stateInfo.mFileId,
                subType, DatabaseType.values()[GlobalData.editHost.mSubType]);
        GlobalData.soLib.rcHandle.thinkerCtrlDbIrReq(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId,
                keyValue, subType);
    }

    private void sendRemoteKey(KeyType keyType) {
        // KeyStudyUtils is built on first use and kept, bound to this screen's handler and the
        // edited device, so later presses and broadcasts reuse the same instance.
        if (remoteController == null) {
            remoteController = new KeyStudyUtils(context, handler);
            remoteController.setDevice(GlobalData.editHost);
        }
        // Passes the current keyList, the button's KeyType and false; the list passed is whatever
        // the last load produced.
        remoteController.requestKeyStudy(keyList, keyType, false);
    }

    @Override
    public void onMyReceive(Intent intent) {
        super.onMyReceive(intent);
        switch (intent.getAction()) {
            case "onThinkerStudyResponse":
                // Study broadcasts are ignored until a button press has created remoteController.
                if (remoteController != null) {
                    remoteController.onStudyResult(intent);
                }
                break;
            // Nothing is done for this action beyond the base class call above.
            case "thinkerSubStateOk":

                break;

            case "thinkerKeyGetOk":
                keyList = GlobalData.soLib.rcHandle.getKeyList(GlobalData.currentHome.mHomeId,
                        GlobalData.editHost.mDeviceId);
                break;
            // After a key is stored, the study helper is notified first, then keyList is reloaded
            // so the next press sees the new key.
            case "thinkerKeySetOk":
                if (remoteController != null) {
                    remoteController.onStudySuccess();
                }
                keyList = GlobalData.soLib.rcHandle.getKeyList(GlobalData.currentHome.mHomeId,
                        GlobalData.editHost.mDeviceId);
                break;
            default:
                break;
        }
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.slide_right_in, R.anim.dialog_exit);
    }
}
