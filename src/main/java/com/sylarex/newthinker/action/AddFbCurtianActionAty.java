/*
 * Screen for creating or editing a curtain action, where a seek bar sets the position and the open
 * and close buttons jump it to 0 and 100. Launch extras pick the target list: fromType 0 means
 * GlobalData.editActions, and any other value, 1 by default, means
 * GlobalData.macroFullInfo.mActions. When isEdit is set, edPosition selects the entry whose stored
 * value is decoded to preset the bar. Progress changes go to CurtainProgressListener and the
 * toolbar action to CurtainActionSaveListener, both given this activity.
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

public class AddFbCurtianActionAty extends BaseActivity {

	private CommonToolbar toolbar;

	private SeekBar progressBar;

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
		setContentView(R.layout.add_fb_curtain_action_layout);
		Intent intent = getIntent();
		fromType = intent.getByteExtra("fromType", (byte) 1);
		isEdit = intent.getBooleanExtra("isEdit", false);
		if (isEdit) {
			// edPosition defaults to 0 and is read only when editing.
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

		toolbar.setMainTitle(AddDevUtils.getDeviceDisplayName(context, GlobalData.addActionDev));
		progressBar.setOnSeekBarChangeListener(new CurtainProgressListener(this));
		openButton.setOnClickListener(this);
		closeButton.setOnClickListener(this);
		toolbar.setRightClick(new CurtainActionSaveListener(this));

		if (isEdit) {
			byte curtainState;
			if (fromType == 0) {
				String val = GlobalData.editActions.get(editPosition).mValue;
				// The decoded curtain state is used directly as the seek bar progress.
				curtainState = GlobalData.soLib.actionHandle.getCurtainState(val);
			} else {
				String val = GlobalData.macroFullInfo.mActions.get(editPosition).mValue;
				curtainState = GlobalData.soLib.actionHandle.getCurtainState(val);
			}
			progressBar.setProgress(curtainState);
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.btn_open:
				// Open maps to 0 and close to 100, the reverse of the light switch screen.
				progressBar.setProgress(0);
				break;
			case R.id.btn_close:
				progressBar.setProgress(100);
				break;
			default:
				break;
		}
	}
}
