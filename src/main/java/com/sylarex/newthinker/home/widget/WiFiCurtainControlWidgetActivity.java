/*
 * Controls a WiFi curtain for the device in GlobalData.editHost. Open, close and stop buttons send
 * commands, and a seek bar handled by WiFiCurtainSeekBarListener sets a position. A percent label
 * and the bar mirror the curtain state. That state is read once when the view is built and again
 * whenever a thinkerSubStateOk broadcast names this device. The detail button opens the device
 * detail screen and closes this one.
 */
package com.sylarex.newthinker.home.widget;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.base.BaseActivity;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.utils.DeviceUtils;
import com.sylarex.newthinker.utils.ToastUtils;
import com.gl.DevConnectState;
import com.gl.GlDevStateInfo;

/**
 * WiFi窗帘控制
 */
public class WiFiCurtainControlWidgetActivity extends BaseActivity {

    private ImageView openButton, closeButton, stopButton, itemIcon;
    private TextView itemName, darkText, brightText;
    private SeekBar curtainSeekBar;
    private Button detailButton;
    /**
     * Snapshot taken in initView; the button handlers query the device state again instead of
     * reading this.
     */
    private GlDevStateInfo deviceState;
    /**
     * Package-private, unlike the other views, so other code in this package can reach the label
     * and the progress value.
     */
    TextView progressText;
    int progress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_widget_curtain_control);

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("thinkerSubStateOk");
        setBroadcastRegister(intentFilter);

        initView();
    }

    @Override
    public void initView() {
        openButton = findViewById(R.id.open_btn);
        stopButton = findViewById(R.id.stop_btn);
        closeButton = findViewById(R.id.close_btn);
        detailButton = findViewById(R.id.btn_detail);
        itemIcon = findViewById(R.id.item_icon);
        itemName = findViewById(R.id.item_name);
        curtainSeekBar = findViewById(R.id.curtain_progress);
        progressText = findViewById(R.id.progress_text);
        darkText = findViewById(R.id.text_dark);
        brightText = findViewById(R.id.text_bright);
        deviceState = GlobalData.soLib.deviceHandle.getGLDeviceStateInfo(GlobalData.currentHome.mHomeId,
                GlobalData.editHost.mDeviceId);

        detailButton.setOnClickListener(this);
        openButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        stopButton.setOnClickListener(this);
        curtainSeekBar.setOnSeekBarChangeListener(new WiFiCurtainSeekBarListener(this));
        itemIcon.setImageDrawable(DeviceUtils.getDeviceDrawable(this, GlobalData.editHost));
        itemName.setText(GlobalData.editHost.mName);

        // The returned int is shown directly as a percent and used as the bar's progress; e.g. 40
        // shows 40% and sets the bar to 40.
        int state = GlobalData.soLib.singleHandle.getWifiCurtainState(GlobalData.currentHome.mHomeId,
                GlobalData.editHost.mDeviceId);

        progressText.setText(state + "%");
        curtainSeekBar.setProgress(state);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // Open sends position 0 and close sends 100 through curtainCtrl; stop uses the
            // separate curtainStop call.
            case R.id.open_btn:
                // The offline check only shows a short toast; the command below is sent either
                // way, and the same holds for close and stop.
                if (GlobalData.soLib.deviceHandle.getGLDeviceStateInfo(GlobalData.currentHome.mHomeId,
                        GlobalData.editHost.mDeviceId).mState == DevConnectState.OFFLINE) {
                    ToastUtils.show(context, R.string.text_dev_offline, 500);
                }
                GlobalData.soLib.singleHandle.curtainCtrl(GlobalData.currentHome.mHomeId,
                        GlobalData.editHost.mDeviceId, 0);
                break;
            case R.id.close_btn:
                if (GlobalData.soLib.deviceHandle.getGLDeviceStateInfo(GlobalData.currentHome.mHomeId,
                        GlobalData.editHost.mDeviceId).mState == DevConnectState.OFFLINE) {
                    ToastUtils.show(context, R.string.text_dev_offline, 500);
                }
                GlobalData.soLib.singleHandle.curtainCtrl(GlobalData.currentHome.mHomeId,
                        GlobalData.editHost.mDeviceId, 100);
                break;
            case R.id.stop_btn:
                if (GlobalData.soLib.deviceHandle.getGLDeviceStateInfo(GlobalData.currentHome.mHomeId,
                        GlobalData.editHost.mDeviceId).mState == DevConnectState.OFFLINE) {
                    ToastUtils.show(context, R.string.text_dev_offline, 500);
                }
                GlobalData.soLib.singleHandle.curtainStop(GlobalData.currentHome.mHomeId,
                        GlobalData.editHost.mDeviceId);
                break;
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
        super.onMyReceive(intent);
        switch (intent.getAction()) {
            case "thinkerSubStateOk":
                // Broadcasts for other devices are skipped; a missing deviceId extra reads as 0
                // and is compared like any other id.
                if (intent.getIntExtra("deviceId", 0) == GlobalData.editHost.mDeviceId) {
                    int state = GlobalData.soLib.singleHandle.getWifiCurtainState(GlobalData.currentHome.mHomeId,
                            GlobalData.editHost.mDeviceId);
                    Log.e("WiFiCurtainControl", "onMyReceive: thinkerSubStateOk" + "   mCurtainState = " + state);
                    progressText.setText(state + "%");
                    // SeekBar.setProgress calls the listener's onProgressChanged with fromUser
                    // false, so the listener also sees state updates that come from the device.
                    curtainSeekBar.setProgress(state);
                }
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
