/*
 * Shows a one-screen remote for the device in GlobalData.editHost and turns each button tap into a
 * control request. initView decides once whether the device has the custom main type. For custom
 * devices, taps go through a KeyStudyUtils that is created on first use, together with the cached
 * keyList; for other devices, a library IR code is looked up from the device's stored file id and
 * sent. The key list is read at start and read again from the broadcasts registered in onCreate.
 * GlobalData.currentHome and editHost must be set before this screen opens, because every path
 * reads them.
 */
package com.sylarex.newthinker.home.widget;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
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

public class IPTVControlWidgetActivity extends BaseActivity {

    private Button detailBtn;
    private ImageView itemIcon;
    private TextView itemName;

    private ImageView okBtn;
    private ImageView directUpBtn;
    private ImageView directDownBtn;
    private ImageView directLeftBtn;
    private ImageView directRightBtn;
    private ImageView switchImg;
    private ImageView volumeUpBtn;
    private ImageView volumeDownBtn;
    private ImageView tvSettingBtn;
    private ImageView menuBtn;
    private ImageView existBtn;
    private ImageView backBtn;
    /**
     * Created on the first custom-key tap and kept for the activity's life; study broadcasts reach
     * it only after it exists, so replies that arrive before any custom tap are ignored here.
     */
    private KeyStudyUtils keySender;
    /**
     * Set once in initView from the edited device's main type; for every button it selects either
     * the custom-key path or the IR-code path.
     */
    private boolean isCustom = false;
    /**
     * Starts as an empty list rather than null, and is replaced whole by getKeyList at start and
     * after key-get or key-set broadcasts.
     */
    private List<KeyInfo> keyList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_widget_iptv_control);
        // The four actions match the cases in onMyReceive, and registration comes before initView
        // sends thinkerKeyGetReq, so the thinkerKeyGetOk reply can be received.
        IntentFilter filter = new IntentFilter();
        filter.addAction("thinkerKeyGetOk");
        filter.addAction("thinkerSubStateOk");
        filter.addAction("thinkerKeySetOk");
        filter.addAction("onThinkerStudyResponse");
        setBroadcastRegister(filter);
        initView();
    }

    @Override
    public void initView() {
        detailBtn = findViewById(R.id.btn_detail);
        itemIcon = findViewById(R.id.item_icon);
        itemName = findViewById(R.id.item_name);

        okBtn = findViewById(R.id.ok_btn);
        directUpBtn = findViewById(R.id.direc_up_btn);
        directDownBtn = findViewById(R.id.direc_down_btn);
        directLeftBtn = findViewById(R.id.direc_left_btn);
        directRightBtn = findViewById(R.id.direc_right_btn);
        switchImg = findViewById(R.id.switch_imgv);
        volumeUpBtn = findViewById(R.id.volumu_up_btn);
        volumeDownBtn = findViewById(R.id.volumu_down_btn);
        tvSettingBtn = findViewById(R.id.tv_setting_btn);
        menuBtn = findViewById(R.id.menu_btn);
        existBtn = findViewById(R.id.exist_btn);
        backBtn = findViewById(R.id.back_btn);

        detailBtn.setOnClickListener(this);
        okBtn.setOnClickListener(this);
        directUpBtn.setOnClickListener(this);
        directDownBtn.setOnClickListener(this);
        directLeftBtn.setOnClickListener(this);
        directRightBtn.setOnClickListener(this);
        switchImg.setOnClickListener(this);
        volumeUpBtn.setOnClickListener(this);
        volumeDownBtn.setOnClickListener(this);
        tvSettingBtn.setOnClickListener(this);
        menuBtn.setOnClickListener(this);
        existBtn.setOnClickListener(this);
        backBtn.setOnClickListener(this);

        // Only custom devices fetch a key list; in the IR path no tap reads keyList.
        isCustom = GlobalData.editHost.mMainType == DeviceMainType.CUSTOM;
        if (isCustom) {
            // Asks the host for the key list, then reads whatever list is held locally at once;
            // onMyReceive reads it again when thinkerKeyGetOk arrives.
            GlobalData.soLib.rcHandle.thinkerKeyGetReq(GlobalData.currentHome.mHomeId
                    , GlobalData.editHost.mDeviceId);
            keyList = GlobalData.soLib.rcHandle.getKeyList(GlobalData.currentHome.mHomeId
                    , GlobalData.editHost.mDeviceId);
        }

        itemIcon.setImageDrawable(DeviceUtils.getDeviceDrawable(this, GlobalData.editHost));
        itemName.setText(GlobalData.editHost.mName);
    }

    @Override
    public void onClick(View v) {
        // Each control button maps to a KeyType for custom devices and to a fixed number for the
        // others; for example, OK sends KeyType.CTL_OK or 21, which sendIrCode casts to a byte.
        switch (v.getId()) {
            case R.id.ok_btn:
                if (isCustom) {
                    sendCustomKey(KeyType.CTL_OK);
                } else {
                    sendIrCode(21);
                }
                break;
            case R.id.direc_up_btn:
                if (isCustom) {
                    sendCustomKey(KeyType.CTL_UP);
                } else {
                    sendIrCode(17);
                }
                break;
            case R.id.direc_down_btn:
                if (isCustom) {
                    sendCustomKey(KeyType.CTL_DOWN);
                } else {
                    sendIrCode(18);
                }
                break;
            case R.id.direc_left_btn:
                if (isCustom) {
                    sendCustomKey(KeyType.CTL_LEFT);
                } else {
                    sendIrCode(19);
                }
                break;
            case R.id.direc_right_btn:
                if (isCustom) {
                    sendCustomKey(KeyType.CTL_RIGHT);
                } else {
                    sendIrCode(20);
                }
                break;
            case R.id.switch_imgv:
                if (isCustom) {
                    sendCustomKey(KeyType.CTL_SWITCH);
                } else {
                    sendIrCode(12);
                }
                break;
            case R.id.volumu_up_btn:
                if (isCustom) {
                    sendCustomKey(KeyType.CTL_VOL_UP);
                } else {
                    sendIrCode(15);
                }
                break;
            case R.id.volumu_down_btn:
                if (isCustom) {
                    sendCustomKey(KeyType.CTL_VOL_DOWN);
                } else {
                    sendIrCode(16);
                }
                break;
            case R.id.tv_setting_btn:
                if (isCustom) {
                    sendCustomKey(KeyType.CTL_SET);
                } else {
                    sendIrCode(11);
                }
                break;
            case R.id.menu_btn:
                if (isCustom) {
                    sendCustomKey(KeyType.CTL_MENU);
                } else {
                    sendIrCode(6);
                }
                break;
            case R.id.exist_btn:
                if (isCustom) {
                    sendCustomKey(KeyType.CTL_HOME);
                } else {
                    sendIrCode(7);
                }
                break;
            case R.id.back_btn:
                if (isCustom) {
                    sendCustomKey(KeyType.CTL_RETURN);
                } else {
                    sendIrCode(8);
                }
                break;
            // Opens the device detail screen and closes this widget, so the widget is not left
            // underneath it.
            case R.id.btn_detail:
                DeviceUtils.openDeviceDetail(this, false);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onMyReceive(Intent intent) {
        // Only the key-list and study broadcasts change state here; thinkerSubStateOk is
        // registered but has no effect.
        switch (intent.getAction()) {
            case "thinkerSubStateOk":
                break;
            case "thinkerKeyGetOk":
                keyList = GlobalData.soLib.rcHandle.getKeyList(GlobalData.currentHome.mHomeId
                        , GlobalData.editHost.mDeviceId);
                break;
            case "onThinkerStudyResponse":
                // Study replies are forwarded only after a custom key has been tapped, because
                // keySender is created lazily in sendCustomKey.
                if (keySender != null) {
                    keySender.onStudyResult(intent);
                }
                break;
            case "thinkerKeySetOk":
                if (keySender != null) {
                    keySender.onStudySuccess();
                }
                // Reads the list again after a key is saved, so later taps pass the updated keys
                // to requestKeyStudy.
                keyList = GlobalData.soLib.rcHandle.getKeyList(GlobalData.currentHome.mHomeId
                        , GlobalData.editHost.mDeviceId);
            default:
                break;
        }
    }

    /**
     * Builds the IR data from the code library and sends it. The device's RcStateInfo supplies the
     * file id, the device sub type selects the DatabaseType, and the same key byte is sent
     * together with the looked-up bytes.
     */
    private void sendIrCode(int id) {
        // Every code passed here lies between 6 and 21, so the narrowing cast keeps its value.
        byte key = (byte) id;
        RcStateInfo rcState = GlobalData.soLib.rcHandle
                .getRcState(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId);
        // mSubType must be a valid DatabaseType ordinal, or values()[...] throws
        // ArrayIndexOutOfBoundsException.
        byte[] base = LibRcCodeUtil.getRcCode(context, rcState.mFileId, key
                , DatabaseType.values()[GlobalData.editHost.mSubType]);
        GlobalData.soLib.rcHandle.thinkerCtrlDbIrReq(GlobalData.currentHome.mHomeId
                , GlobalData.editHost.mDeviceId, base, key);
    }

    /**
     * 发送自定义按键请求,或学习请求
     *
     * @param type 按键类型
     */
    private void sendCustomKey(KeyType type) {
        // Built once with this activity's handler and bound to editHost; later taps reuse the same
        // instance.
        if (keySender == null) {
            keySender = new KeyStudyUtils(context, handler);
            keySender.setDevice(GlobalData.editHost);
        }
        Log.e("STBControlWidgetActivit", " keyType::" + type);
        keySender.requestKeyStudy(keyList, type, false);
    }

    @Override
    public void finish() {
        // Every close of this screen, including the one after opening details, applies the
        // slide_right_in and dialog_exit transition.
        super.finish();
        overridePendingTransition(R.anim.slide_right_in, R.anim.dialog_exit);
    }
}
