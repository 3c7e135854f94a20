/*
 * Widget screen for one slave device, GlobalData.editHost, that works as a dimmer switch or as a
 * curtain depending on the slave type looked up from its mSubType. initView takes a snapshot of
 * SlaveStateInfo, adapts the stop button and labels for the dimmer case, and shows the light level
 * or curtain position on a SeekBar and as a percent text. Taps send curtain positions or a light
 * switch request. The snapshot and the display are refreshed only when the "thinkerSubStateOk"
 * broadcast arrives.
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
import com.gl.LightSwitchState;
import com.gl.SlaveStateInfo;
import com.gl.SlaveType;

public class CurtainControlWidgetActivity extends BaseActivity {

	private TextView nameText, stopText, darkText, brightText;
	TextView progressText;
	private ImageView iconView, openButton, stopButton, closeButton;
	private Button detailButton;
	private SeekBar progressBar;
	/**
	 * Snapshot of the slave state, replaced on each broadcast; the click handlers read the online
	 * state and current light from it, so they reflect the last broadcast rather than a fresh
	 * query.
	 */
	private SlaveStateInfo slaveState;
	/**
	 * Level passed in the LightSwitchState that the stop button builds in dimmer mode.
	 */
	int lightLevel;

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
		openButton = (ImageView) findViewById(R.id.open_btn);
		stopButton = (ImageView) findViewById(R.id.stop_btn);
		closeButton = (ImageView) findViewById(R.id.close_btn);
		detailButton = (Button) findViewById(R.id.btn_detail);
		iconView = (ImageView) findViewById(R.id.item_icon);
		nameText = (TextView) findViewById(R.id.item_name);
		progressBar = (SeekBar) findViewById(R.id.curtain_progress);
		progressText = (TextView) findViewById(R.id.progress_text);
		darkText = (TextView) findViewById(R.id.text_dark);
		brightText = (TextView) findViewById(R.id.text_bright);

		slaveState = GlobalData.soLib.slaveHandle.getSlaveState(GlobalData.currentHome.mHomeId,
				GlobalData.editHost.mDeviceId);

		// The dimmer layout hides the open and close columns, shows the dark and bright labels,
		// and turns the stop button into an on/off toggle whose icon and text follow whether
		// mCurLight is 0.
		if (GlobalData.soLib.roomHandle.getSlaveType(GlobalData.editHost.mSubType) == SlaveType.DIMMER_SWITCH) {
			Log.e("CurtainControlWidgetAct", "LIGHT_SWITCH");
			// stopText is looked up only in this branch, and onMyReceive writes to it only when
			// the type is DIMMER_SWITCH.
			stopText = (TextView) findViewById(R.id.stop_tv);
			darkText.setVisibility(View.VISIBLE);
			brightText.setVisibility(View.VISIBLE);
			findViewById(R.id.ll_cur_open).setVisibility(View.INVISIBLE);
			findViewById(R.id.ll_cur_close).setVisibility(View.INVISIBLE);
			if (slaveState.mCurLight == 0) {
				stopText.setText(R.string.text_curtain_close);
				stopButton.setImageResource(R.drawable.ui_icon_light_off_sel);
			} else {
				stopText.setText(R.string.text_curtain_open);
				stopButton.setImageResource(R.drawable.ui_icon_light_on_sel);
			}
		} else {
			stopButton.setImageResource(R.drawable.quick_btn_curtain_stop_selector);
		}

		detailButton.setOnClickListener(this);
		openButton.setOnClickListener(this);
		closeButton.setOnClickListener(this);
		stopButton.setOnClickListener(this);
		progressBar.setOnSeekBarChangeListener(new CurtainSeekBarListener(this));
		iconView.setImageDrawable(DeviceUtils.getDeviceDrawable(CurtainControlWidgetActivity.this,
				GlobalData.editHost));
		nameText.setText(GlobalData.editHost.mName);

		// The same mapping is used in onMyReceive: the SeekBar and text show mCurLight for a
		// dimmer and mCurtainState for a curtain, so 40 shows "40%".
		if (GlobalData.soLib.roomHandle.getSlaveType(GlobalData.editHost.mSubType) == SlaveType.DIMMER_SWITCH) {
			progressText.setText(slaveState.mCurLight + "%");
			progressBar.setProgress(slaveState.mCurLight);
		} else {
			progressText.setText(slaveState.mCurtainState + "%");
			progressBar.setProgress(slaveState.mCurtainState);
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.btn_detail:
			DeviceUtils.openDeviceDetail(CurtainControlWidgetActivity.this, false);
			finish();
			break;
		case R.id.open_btn:
			if (slaveState.mOnline == DevConnectState.OFFLINE) {
				ToastUtils.show(context, R.string.text_dev_offline, 500);
			}
			// Open sends position 0 and close sends 100 through the same curtain request.
			GlobalData.soLib.slaveControl.thinkerCtrlCurtainReq(GlobalData.currentHome.mHomeId,
					GlobalData.editHost.mDeviceId, 0);
			break;
		case R.id.close_btn:
			if (slaveState.mOnline == DevConnectState.OFFLINE) {
				ToastUtils.show(context, R.string.text_dev_offline, 500);
			}
			GlobalData.soLib.slaveControl.thinkerCtrlCurtainReq(GlobalData.currentHome.mHomeId,
					GlobalData.editHost.mDeviceId, 100);
			break;
		case R.id.stop_btn:
			if (slaveState.mOnline == DevConnectState.OFFLINE) {
				ToastUtils.show(context, R.string.text_dev_offline, 500);
			}
			if (GlobalData.soLib.roomHandle.getSlaveType(GlobalData.editHost.mSubType) == SlaveType.DIMMER_SWITCH) {
				// The second flag of LightSwitchState is true when the light reads 0 and false
				// otherwise, matching the on/off icon shown.
				LightSwitchState switchState = slaveState.mCurLight == 0 ? new LightSwitchState(true, true,
						lightLevel) : new LightSwitchState(true, false, lightLevel);
				GlobalData.soLib.slaveControl.ctrlLightSwitchReq(GlobalData.currentHome.mHomeId,
						GlobalData.editHost.mDeviceId, switchState);
			} else {
				// -16 is the stop command for the curtain
				GlobalData.soLib.slaveControl.thinkerCtrlCurtainReq(GlobalData.currentHome.mHomeId,
						GlobalData.editHost.mDeviceId, -16);
			}
			break;
		}
	}

	@Override
	public void onMyReceive(Intent intent) {
		super.onMyReceive(intent);
		switch (intent.getAction()) {
		case "thinkerSubStateOk":
			// Re-reads the state from slaveHandle and applies the same display rules as initView.
			slaveState = GlobalData.soLib.slaveHandle.getSlaveState(GlobalData.currentHome.mHomeId,
					GlobalData.editHost.mDeviceId);
			if (GlobalData.soLib.roomHandle.getSlaveType(GlobalData.editHost.mSubType) == SlaveType.DIMMER_SWITCH) {
				progressText.setText(slaveState.mCurLight + "%");
				progressBar.setProgress(slaveState.mCurLight);
				if (slaveState.mCurLight == 0) {
					stopText.setText(R.string.text_curtain_close);
					stopButton.setImageResource(R.drawable.ui_icon_light_off_sel);
				} else {
					stopText.setText(R.string.text_curtain_open);
					stopButton.setImageResource(R.drawable.ui_icon_light_on_sel);
				}
			} else {
				progressText.setText(slaveState.mCurtainState + "%");
				progressBar.setProgress(slaveState.mCurtainState);
			}
			break;
		}

	}

	@Override
	public void finish() {
		super.finish();
		// Applies the same slide-out transition as the other widget screens.
		overridePendingTransition(R.anim.slide_right_in, R.anim.dialog_exit);
	}

}
