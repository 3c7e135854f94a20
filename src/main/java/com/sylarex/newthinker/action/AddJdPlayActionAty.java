/*
 * Screen for creating or editing a voice-text action, with a counter of how many UTF-8 bytes
 * remain out of maxBytes. Text changes go to JdPlayTextLimitWatcher and the toolbar action to
 * JdPlayActionSaveListener, both given this activity. When editing, the mVoice text of the chosen
 * entry is loaded into the field. That entry comes from GlobalData.editActions if fromType is 0,
 * or from GlobalData.macroFullInfo.mActions otherwise.
 */
package com.sylarex.newthinker.action;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.base.BaseActivity;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.utils.AddDevUtils;
import com.sylarex.newthinker.view.CommonToolbar;

import java.io.UnsupportedEncodingException;

public class AddJdPlayActionAty extends BaseActivity {

	private CommonToolbar toolbar;

	EditText voiceEdit;
	TextView countText;

	/**
	 * The limit is in encoded bytes, not characters.
	 */
	int maxBytes = 48;
	boolean isEdit;
	int editPosition;
	byte fromType;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.add_jdplay_voice_action_layout);
		Intent intent = getIntent();
		fromType = intent.getByteExtra("fromType", (byte) 1);
		isEdit = intent.getBooleanExtra("isEdit", false);
		if (isEdit) {
			editPosition = intent.getIntExtra("edPosition", 0);
		}
		initView();
	}


	@Override
	public void initView() {
		toolbar = findViewById(R.id.title);
		voiceEdit = findViewById(R.id.edit);
		countText = findViewById(R.id.text_count);
		// The counter starts at the full 48 before any text is entered.
		countText.setText(String.valueOf(maxBytes));

		toolbar.setMainTitle(AddDevUtils.getDeviceDisplayName(context, GlobalData.addActionDev));
		// The watcher is attached before the edit text is preset below, so it also sees the loaded
		// text.
		voiceEdit.addTextChangedListener(new JdPlayTextLimitWatcher(this));
		toolbar.setRightClick(new JdPlayActionSaveListener(this));

		if (isEdit) {
			if (fromType == 0) {
				String voiceTxt = GlobalData.editActions.get(editPosition).mVoice;
				voiceEdit.setText(voiceTxt);
				// Null or empty stored text leaves the counter at 48 and the cursor unmoved.
				if (!TextUtils.isEmpty(voiceTxt)) {
					// Puts the cursor at the end so typing appends.
					voiceEdit.setSelection(voiceTxt.length());
					try {
						// Example: "abc" leaves 45, while "中文", at three UTF-8 bytes per
						// character, leaves 42. UTF-8 is a charset every Java platform must
						// support.
						countText.setText(String.valueOf(maxBytes - voiceTxt.getBytes("UTF-8").length));
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
				}
			} else {
				String voiceTxt = GlobalData.macroFullInfo.mActions.get(editPosition).mVoice;
				voiceEdit.setText(voiceTxt);
				if (!TextUtils.isEmpty(voiceTxt)) {
					voiceEdit.setSelection(voiceTxt.length());
					try {
						countText.setText(String.valueOf(maxBytes - voiceTxt.getBytes("UTF-8").length));
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
				}
			}
		}
	}

}
