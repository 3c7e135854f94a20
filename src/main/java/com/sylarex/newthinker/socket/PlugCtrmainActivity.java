/*
 * Drives the main control screen for a smart plug: a switch for its first outlet, a two-column
 * grid of four feature tiles, and watt and voltage readings for power-metering plugs. initView
 * reads the plug state and connection state from the native library and draws them through
 * refreshButtons. A switch click sends the inverted state and arms a three-second timeout. Any
 * broadcast cancels that timeout, and a state or success broadcast reloads the state and redraws.
 * A device-info broadcast either closes the screen when the device was deleted or updates the
 * title.
 */
package com.sylarex.newthinker.socket;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.adapter.CommonAdapter;
import com.sylarex.newthinker.base.BaseActivity;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.decoration.GridSpacingDecoration;
import com.sylarex.newthinker.interfaceimp.RecyclerItemTouchListener;
import com.sylarex.newthinker.utils.ToastUtils;
import com.sylarex.newthinker.utils.NetTimeoutMessageTask;
import com.sylarex.newthinker.view.CommonToolbar;
import com.gl.DevConnectState;
import com.gl.GlDevStateInfo;
import com.gl.GlDevType;
import com.gl.PlugCtrlBackInfo;
import com.gl.PlugCtrlState;

import java.util.ArrayList;
import java.util.List;

public class PlugCtrmainActivity extends BaseActivity {

    int tabTitleIds[] = {R.string.time_delay, R.string.noopsyche_timing,R.string.time_recyle,
            R.string.socket_history};
    private CommonToolbar toolbar;
    private RecyclerView gridView;
    private List<Integer> imageIds;
    private CommonAdapter<Integer> adapter;
    private ImageButton switchButton;
    private LinearLayout btnParent, powerLayout, powerDetailBtn;

    private TextView stateText, wattsText, voltageText;
    private PlugCtrlBackInfo backInfo;
    private GlDevType devType;
    /**
     * Delay from the last delay or double-click response, before conversion to milliseconds.
     */
    private int delay = 0;
    /**
     * Created on the first switch click and reused; posted to handler as a timeout and removed
     * when any broadcast arrives.
     */
    private NetTimeoutMessageTask timeoutTask;
    private GlDevStateInfo devStateInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.plug_ctr_main_layout);
        IntentFilter filter = new IntentFilter();
        filter.addAction("thinkerSubStateOk");
        filter.addAction("deviceStateCtrlOk");
        filter.addAction("deviceStateCtrlFail");
        filter.addAction("deviceInfoChange");
        setBroadcastRegister(filter);
        initView();
    }

    @Override
    public void initView() {
        toolbar = (CommonToolbar) findViewById(R.id.title);

        gridView = (RecyclerView) findViewById(R.id.gridview);
        btnParent = (LinearLayout) findViewById(R.id.ll_btn_parent);
        switchButton = (ImageButton) findViewById(R.id.btn_plug_switch);
        stateText = (TextView) findViewById(R.id.text_state);
        powerLayout = (LinearLayout) findViewById(R.id.ll_power);
        powerDetailBtn = (LinearLayout) findViewById(R.id.ll_power_detial_btn);
        wattsText = (TextView) findViewById(R.id.text_watts);
        voltageText = (TextView) findViewById(R.id.text_viltage);

        initTitleBar(toolbar);
        toolbar.setMainTitle(GlobalData.editHost.mName);

        imageIds = new ArrayList<>();
        imageIds.add(R.drawable.socket_yanshi);
        imageIds.add(R.drawable.socket_dingshi);
        imageIds.add(R.drawable.socket_dingshixunhuan);
        imageIds.add(R.drawable.socket_lishi);

        // The right toolbar button is handled by PlugCtrmainRightListener, which is given this
        // activity.
        toolbar.setRightClick(new PlugCtrmainRightListener(this));
        adapter = new PlugCtrItemAdapter(this, context, imageIds);
        // Two columns, so the four tiles form two rows.
        gridView.setLayoutManager(new GridLayoutManager(context, 2));
        gridView.addItemDecoration(new GridSpacingDecoration(2, 10));
        gridView.setAdapter(adapter);

        switchButton.setOnClickListener(this);
        powerDetailBtn.setOnClickListener(this);

        // mSubType is used as an index into GlDevType's declaration order; a value outside that
        // range throws ArrayIndexOutOfBoundsException.
        devType = GlDevType.values()[GlobalData.editHost.mSubType];
        // Must be set before refreshButtons, which reads it without a null check.
        backInfo = GlobalData.soLib.plugHandle.getPlugState(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId);
        refreshButtons();

        // Tile taps are detected by a touch listener on the RecyclerView and passed to
        // PlugCtrmainItemClickListener.
        gridView.addOnItemTouchListener(new RecyclerItemTouchListener(context, gridView
                , new PlugCtrmainItemClickListener(this)));

        // Connection state is read once here; onClick reads it again only while it reports
        // OFFLINE.
        devStateInfo = GlobalData.soLib.deviceHandle.getGLDeviceStateInfo(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId);
    }

    /**
     * Redraws the switch image, state text, backgrounds and power panel from backInfo and devType.
     * The power panel is shown only for a PLUG_POWER device reporting non-zero voltage, in either
     * switch state; every other case uses the plain backgrounds and hides it.
     */
    private void refreshButtons() {
        Log.e("PlugCtrmainActivity", "refreshBtnView: socketType = " + devType.name() + " ; mPlugCtrlBackInfo.mVoltage = " + (int) backInfo.mVoltage);
        if (backInfo.getPlugOneState()) {
            switchButton.setBackgroundResource(R.drawable.socket_on);
            stateText.setText(R.string.text_socket_open);
            if (devType == GlDevType.PLUG_POWER && backInfo.mVoltage != 0) {
                btnParent.setBackgroundResource(R.drawable.socket_beijing2_on);
                powerDetailBtn.setBackgroundResource(R.drawable.plug_user_power_on_selector);
                powerLayout.setVisibility(View.VISIBLE);
            } else {
                btnParent.setBackgroundResource(R.drawable.socket_beijing_on);
                powerDetailBtn.setBackgroundResource(R.drawable.plug_user_power_on_selector);
                powerLayout.setVisibility(View.GONE);
            }

            // Raw readings are divided by ten for display, e.g. mWatts 235 shows 23.5 and mVoltage
            // 2204 shows 220.4. When the plug is on, the texts are set even while the panel stays
            // hidden.
            float Watts = backInfo.mWatts / 10f;
            float Voltage = backInfo.mVoltage / 10f;
            wattsText.setText(String.valueOf(Watts));
            voltageText.setText(String.valueOf(Voltage));

        } else {
            switchButton.setBackgroundResource(R.drawable.socket_off);
            stateText.setText(R.string.text_socket_close);

            if (devType == GlDevType.PLUG_POWER && backInfo.mVoltage != 0) {
                btnParent.setBackgroundResource(R.drawable.socket_beijing2_off);
                powerDetailBtn.setBackgroundResource(R.drawable.plug_user_power_off_selector);
                // When the plug is off, the readings are updated only in the branch that shows the
                // panel.
                float Watts = backInfo.mWatts / 10f;
                float Voltage = backInfo.mVoltage / 10f;
                wattsText.setText(String.valueOf(Watts));
                voltageText.setText(String.valueOf(Voltage));
                powerLayout.setVisibility(View.VISIBLE);
            } else {
                btnParent.setBackgroundResource(R.drawable.socket_beijing_off);
                powerDetailBtn.setBackgroundResource(R.drawable.plug_user_power_off_selector);
                powerLayout.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_plug_switch:
                // devStateInfo is read in initView and read again while it says offline, so a plug
                // that has come online since can be switched.
                if (devStateInfo.mState == DevConnectState.OFFLINE) {
                    devStateInfo = GlobalData.soLib.deviceHandle.getGLDeviceStateInfo(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId);
                }
                // Still offline after the re-read: a short toast and no command.
                if (devStateInfo.mState == DevConnectState.OFFLINE) {
                    ToastUtils.showToastWithDuration(context, R.string.text_dev_offline, 500);
                    return;
                }
                // Without a known state, no command is sent and no timeout is armed.
                if (backInfo != null) {
                    // The fifth argument is the inverse of the first outlet's current state, so a
                    // click on a plug that is on asks for off; the other flags are fixed.
                    PlugCtrlState mPlugCtrlState = new PlugCtrlState(true, false, false, false
                            , !backInfo.getPlugOneState(), false, false, false);
                    GlobalData.soLib.plugHandle
                            .plugCtrl(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId,
                                    mPlugCtrlState);
                    if(timeoutTask == null) {
                        timeoutTask = new NetTimeoutMessageTask(context);
                    }
                    // If no broadcast removes it within 3000 ms, the timeout task runs; a click
                    // while one is pending posts the same task again.
                    handler.postDelayed(timeoutTask, 3000L);
                }
                break;
            case R.id.ll_power_detial_btn:
                startActivity(new Intent(context, PowerStatisticsAty.class));
                break;
        }
    }

    @Override
    public void onMyReceive(Intent intent) {
        // Every broadcast, including failures and title changes, cancels the pending timeout
        // before anything else.
        handler.removeCallbacks(timeoutTask);
        Log.e("PlugCtrmainActivity", "onMyReceive: " + intent.getAction());
        switch (intent.getAction()) {
            // No break here: a state response falls through to the control-success branch, so both
            // reload backInfo and redraw.
            case "thinkerSubStateOk":
                // 获取状态响应
            case "deviceStateCtrlOk":
                // 插座控制状态成功回调
                backInfo = GlobalData.soLib.plugHandle.getPlugState(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId);
                refreshButtons();
                break;
            case "deviceStateCtrlFail":
                ToastUtils.showToast(context, R.string.text_operate_fail);
                break;
            case "deviceInfoChange":
                // isDevDel true closes the screen; otherwise only the title is refreshed from the
                // edited host's name.
                if (intent.getBooleanExtra("isDevDel", false)) {
                    finish();
                } else {
                    toolbar.setMainTitle(GlobalData.editHost.mName);
                }
                break;
            case "onPlugDelayResponse":
            case "onPlugDoubleClickResponse":
                // Takes the delay of the first entry in the global response and multiplies it by
                // 1000 for PlugCheckStateTimer, e.g. 5 becomes 5000.
                delay = GlobalData.plugDelayBack.mPlugAllState.get(0).mPlugDelay;
                new PlugCheckStateTimer(this, delay * 1000).start();
                break;
        }
    }
}
