/*
 * Screen for creating or editing a light-switch action, where one seek bar from 0 to 100 sets the
 * level and the open and close buttons jump it to 100 and 0. When editing, the stored value is
 * decoded into a LightSwitchState. A state that controls on/off maps on to 100 and off to 0;
 * otherwise its mLight value becomes the progress. fromType 0 selects GlobalData.editActions, and
 * any other value, 1 by default, selects GlobalData.macroFullInfo.mActions. Bar changes go to
 * LightSwitchSeekBarListener and the toolbar action to LightSwitchSaveListener, both given this
 * activity.
 */
package com.sylarex.newthinker.action;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.base.BaseActivity;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.utils.AddDevUtils;
import com.sylarex.newthinker.view.CommonToolbar;
import com.gl.LightSwitchState;

public class AddLightSwitchActionAty extends BaseActivity {

	private CommonToolbar toolbar;

	private SeekBar progressBar;
	private TextView openLabel;
	private TextView closeLabel;

	private ImageButton openButton;

	private ImageButton closeButton;

	TextView valueText;

	/**
	 * These fields are package-visible so that the listener classes in this package can reach
	 * them.
	 */
	int tempPosition;
	boolean isEdit;
	int editPosition;
	byte fromType;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.add_light_switch_action_layout);
		Intent intent = getIntent();
		fromType = intent.getByteExtra("fromType", (byte) 1);
		isEdit = intent.getBooleanExtra("isEdit", false);
		// edPosition defaults to 0 and is read only when editing.
		if (isEdit) {
			editPosition = intent.getIntExtra("edPosition", 0);
		}
		initView();
	}


	@Override
	public void initView() {
		toolbar = findViewById(R.id.title);
		progressBar = findViewById(R.id.curtain_progress);
		openButton = findViewById(R.id.btn_open);
		closeButton = findViewById(R.id.btn_close);
		valueText = findViewById(R.id.text_value);

		openLabel = findViewById(R.id.open_tv);
		closeLabel = findViewById(R.id.close_tv);
		toolbar.setMainTitle(AddDevUtils.getDeviceDisplayName(context, GlobalData.addActionDev));
		progressBar.setOnSeekBarChangeListener(new LightSwitchSeekBarListener(this));
		openButton.setOnClickListener(this);
		closeButton.setOnClickListener(this);
		toolbar.setRightClick(new LightSwitchSaveListener(this));
		if (isEdit) {
			int level;
			if (fromType == 0) {
				String dValue = GlobalData.editActions.get(editPosition).mValue;
				LightSwitchState as = GlobalData.soLib.actionHandle.getLightSwitchActionInfo(dValue);
				// Example: mCtrlOnOff true with mOnOff false gives 0; mCtrlOnOff false with mLight
				// 40 gives 40.
				if (as.mCtrlOnOff) {
					level = as.mOnOff ? 100 : 0;
				} else {
					level = as.mLight;
				}
			} else {
				String dvalue = GlobalData.macroFullInfo.mActions.get(editPosition).mValue;
				LightSwitchState as = GlobalData.soLib.actionHandle.getLightSwitchActionInfo(dvalue);
				if (as.mCtrlOnOff) {
					level = as.mOnOff ? 100 : 0;
				} else {
					level = as.mLight;
				}
			}

			progressBar.setProgress(level);
		}
	}


	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.btn_open:
				// Open means full level here, unlike the curtain screen, where open is 0.
				progressBar.setProgress(100);
				break;
			case R.id.btn_close:
				progressBar.setProgress(0);
				break;
			default:
				break;
		}
	}

}
