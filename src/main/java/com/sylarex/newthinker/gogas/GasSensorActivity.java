/*
 * Shows the live state of the gas sensor held in GlobalData.editHost: the gas value on an arc and
 * as a percentage, the manual switch state, and a normal or abnormal alarm look. refreshGasState
 * reads the state through the native single handle when the screen opens and again when a
 * thinkerSubStateOk broadcast names this device. A deviceInfoChange broadcast, sent by the detail
 * screen's finish, either closes this screen when the device was deleted or updates its title.
 * Sliding the switch updates the views at once and sends a control command.
 */
package com.sylarex.newthinker.gogas;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.base.BaseActivity;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.view.ArcProgress;
import com.sylarex.newthinker.view.CommonToolbar;
import com.sylarex.newthinker.view.SwitchButton;
import com.gl.GasGuardState;

public class GasSensorActivity extends BaseActivity implements SwitchButton.OnSlideListener {
    private CommonToolbar toolbar;
    private ArcProgress arcProgress;
    private ImageView switchImage;
    private TextView switchText;
    private LinearLayout handLayout;
    private LinearLayout rootLayout;
    private SwitchButton switchButton;
    private TextView valueText;
    private TextView warnText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_gogas);
        // Each action added here must have a matching case in onMyReceive, or it is received and
        // ignored.
        IntentFilter filterReciver = new IntentFilter();
        filterReciver.addAction("thinkerSubStateOk");
        filterReciver.addAction("deviceInfoChange");
        setBroadcastRegister(filterReciver);
        initView();
    }

    @Override
    public void initView() {
        toolbar = (CommonToolbar)findViewById(R.id.title);
        rootLayout = (LinearLayout)findViewById(R.id.rootview);
        initTitleBar(toolbar);
        arcProgress = (ArcProgress)findViewById(R.id.arc_progress);
        switchImage = (ImageView) findViewById(R.id.switch_imgv);
        switchText = (TextView) findViewById(R.id.switch_tv);
        valueText = (TextView) findViewById(R.id.value);
        warnText = (TextView) findViewById(R.id.value_warn);
        handLayout = (LinearLayout)findViewById(R.id.ll_hand);
        switchButton = (SwitchButton) findViewById(R.id.btn_switch);
        switchButton.setOnSlideListener(this);
        toolbar.setRightClick(new OpenDetailListener(this));
        toolbar.setMainTitle(GlobalData.editHost.mName);
        refreshGasState();

    }

    private void refreshGasState() {
        GasGuardState state = GlobalData.soLib.singleHandle
                .getGasGuardState(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId);
        arcProgress.setProgress(state.mGasValue);
        valueText.setText(state.mGasValue + "%");
        switchImage.setSelected(state.mHandOn);
        switchText.setText(state.mHandOn ? R.string.text_gas_switch_on : R.string.text_gas_switch_off);
        // The slider is checked when the switch is off, and it is enabled only while the switch is
        // on. So the user can only slide it when mHandOn is true, which leads to onSlide(true) and
        // the off command.
        switchButton.setChecked(!state.mHandOn);
        switchButton.setThumbDrawableRes(state.mHandOn ? R.drawable.gas_sensor_thumb_off : R.drawable.gas_sensor_thumb_on);
        switchButton.setEnabled(state.mHandOn);

        // 正常
        if (state.mAlarmLevel == 0) {
            rootLayout.setBackgroundResource(R.drawable.gas_seneor_bg_normal);
            warnText.setText(R.string.text_alarm_level_normal);
            warnText.setBackgroundResource(R.drawable.gas_value_regin_bg_normal);
            arcProgress.setFinishedStrokeColor(ContextCompat.getColor(context, R.color.gas_green));
        } else {
            rootLayout.setBackgroundResource(R.drawable.gas_seneor_bg_abnormal);
            warnText.setBackgroundResource(R.drawable.gas_value_regin_bg_abnormal);
            warnText.setText(R.string.text_alarm_level_abnormal);
            arcProgress.setFinishedStrokeColor(ContextCompat.getColor(context, R.color.gas_abnormal_red));
        }
    }


    @Override
    public void onClick(View v) {
        v.getId();
    }

    @Override
    public void onMyReceive(Intent mIntent) {
        // The base class handles the broadcast first, before the action-specific cases below.
        super.onMyReceive(mIntent);
        Log.e("GasSensorActivity", "onMyReceive: " + mIntent.getAction() );
        switch (mIntent.getAction()) {
            case "deviceInfoChange":
                // The flag comes from GasSensorDetailAty.finish; true means the device was
                // deleted, so this screen is closed as well.
                if (mIntent.getBooleanExtra("isDevDel", false)) {
                    finish();
                } else {
                    toolbar.setMainTitle(GlobalData.editHost.mName);
                }

                break;

            case "thinkerSubStateOk":
                // A broadcast without a deviceId defaults to 0, so it only matches a device whose
                // id is 0.
                if (mIntent.getIntExtra("deviceId", 0) == GlobalData.editHost.mDeviceId) {
                    refreshGasState();
                }
                break;
        }

    }

    @Override
    public void onSlide(boolean isOpen) {
        // Views are changed locally without waiting for the device; the next thinkerSubStateOk for
        // this device redraws them from the real state.
        switchButton.setThumbDrawableRes(isOpen ? R.drawable.gas_sensor_thumb_on : R.drawable.gas_sensor_thumb_off);
        switchImage.setSelected(!isOpen);
        switchText.setText(!isOpen ? R.string.text_gas_switch_on : R.string.text_gas_switch_off);
        switchButton.setEnabled(!isOpen);

        // 手动模式
        if (isOpen) {
            GlobalData.soLib.singleHandle
                    .gasGuardCtrl(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId, false);
        }
    }
}
