/*
 * Number-pad screen that turns a tapped digit 0–9 into a remote-control action, stores it in one
 * of three global action lists, and finishes with result 12. There are two value schemes. For a
 * custom remote (isCustom), the value is the KeyType ordinal plus one, and the key must first pass
 * KeyStudyUtils.requestKeyStudy against the device's key list. Otherwise the value comes from a
 * fixed table chosen by the type extra. The broadcasts registered in onCreate keep keyList current
 * and pass study results to the helper. The fromType extra, kept as remoteType, picks the list: 2
 * uses smartPiTimerFull.mActionList, 0 uses editActions, and any other value uses
 * macroFullInfo.mActions.
 */
package com.sylarex.newthinker.action;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.base.BaseActivity;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.remotebtnkey.study.KeyStudyUtils;
import com.sylarex.newthinker.view.CommonToolbar;
import com.gl.ActionInfo;
import com.gl.KeyInfo;
import com.gl.KeyType;
import com.gl.MacroActionType;
import com.gl.SmartPiTimerAction;

import java.util.ArrayList;
import java.util.List;

public class AddNumberRemoteKeyAty extends BaseActivity {

	private CommonToolbar toolbar;
	/******************************** view *********************************/
	private ImageView num1View, num2View, num3View, num4View, num5View, num6View, num7View, num8View, num9View, num0View;
	private ImageView backView;

	/***********************************  部分页面涉及的变量  *****************************************/
	private byte remoteType;
	private boolean isEdit;
	private int editPosition;
	/**
	 * Created on the first custom digit tap and reused for later taps and broadcast results.
	 */
	private KeyStudyUtils remoteKeyHelper;
	/**
	 * Read from the type extra, not from fromType. Value 0 selects the table 5–13 and 15; any
	 * other value selects 0–9.
	 */
	private int fromType = 0;
	private boolean isCustom = false;
	/**
	 * Empty until initView fetches it for a custom remote; replaced on thinkerKeyGetOk and
	 * thinkerKeySetOk.
	 */
	private List<KeyInfo> keyList = new ArrayList<>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tv_num_key);
		Intent intent = getIntent();
		isCustom = intent.getBooleanExtra("isCustom", false);
		fromType = intent.getIntExtra("type", 0);
		remoteType = intent.getByteExtra("fromType", (byte) 1);
		isEdit = intent.getBooleanExtra("isEdit", false);
		if (isEdit) {
			editPosition = intent.getIntExtra("edPosition", 0);
		}
		// onMyReceive below handles these four actions.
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
		toolbar = findViewById(R.id.title);
		toolbar.setMainTitle(R.string.text_num_key);

		num1View = findViewById(R.id.num1);
		num2View = findViewById(R.id.num2);
		num3View = findViewById(R.id.num3);
		num4View = findViewById(R.id.num4);
		num5View = findViewById(R.id.num5);
		num6View = findViewById(R.id.num6);
		num7View = findViewById(R.id.num7);
		num8View = findViewById(R.id.num8);
		num9View = findViewById(R.id.num9);
		num0View = findViewById(R.id.num0);
		backView = findViewById(R.id.back);

		num1View.setOnClickListener(this);
		num2View.setOnClickListener(this);
		num3View.setOnClickListener(this);
		num4View.setOnClickListener(this);
		num5View.setOnClickListener(this);
		num6View.setOnClickListener(this);
		num7View.setOnClickListener(this);
		num8View.setOnClickListener(this);
		num9View.setOnClickListener(this);
		num0View.setOnClickListener(this);
		backView.setOnClickListener(this);

		if (isCustom) {
			// A key-list request is sent for the device. The list read right after it is replaced
			// when thinkerKeyGetOk arrives.
			GlobalData.soLib.rcHandle.thinkerKeyGetReq(GlobalData.currentHome.mHomeId, GlobalData.addActionDev.mDeviceId);
			keyList = GlobalData.soLib.rcHandle.getKeyList(GlobalData.currentHome.mHomeId, GlobalData.addActionDev.mDeviceId);
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		// Every digit case either sets this or returns, so the 0 default is never used.
		byte value = 0;
		switch (v.getId()) {
			case R.id.num1:
				if (isCustom) {
					// When verifyRemoteKey returns false, the tap ends here: nothing is saved, no
					// result is set, and the screen stays open.
					if (!verifyRemoteKey(KeyType.CTL_1)) {
						return;
					}
					// The custom scheme is one-based, so the first KeyType constant would give 1.
					value = (byte) (KeyType.CTL_1.ordinal() + 1);
					break;
				}
				// For digits 1–9, the type-0 table gives 5–13 and the other table gives 0–8.
				value = (byte) (fromType == 0 ? 5 : 0);
				break;
			case R.id.num2:
				if (isCustom) {
					if (!verifyRemoteKey(KeyType.CTL_2)) {
						return;
					}
					value = (byte) (KeyType.CTL_2.ordinal() + 1);
					break;
				}
				value = (byte) (fromType == 0 ? 6 : 1);
				break;
			case R.id.num3:
				if (isCustom) {
					if (!verifyRemoteKey(KeyType.CTL_3)) {
						return;
					}
					value = (byte) (KeyType.CTL_3.ordinal() + 1);
					break;
				}
				value = (byte) (fromType == 0 ? 7 : 2);
				break;
			case R.id.num4:
				if (isCustom) {
					if (!verifyRemoteKey(KeyType.CTL_4)) {
						return;
					}
					value = (byte) (KeyType.CTL_4.ordinal() + 1);
					break;
				}
				value = (byte) (fromType == 0 ? 8 : 3);
				break;
			case R.id.num5:
				if (isCustom) {
					if (!verifyRemoteKey(KeyType.CTL_5)) {
						return;
					}
					value = (byte) (KeyType.CTL_5.ordinal() + 1);
					break;
				}
				value = (byte) (fromType == 0 ? 9 : 4);
				break;
			case R.id.num6:
				if (isCustom) {
					if (!verifyRemoteKey(KeyType.CTL_6)) {
						return;
					}
					value = (byte) (KeyType.CTL_6.ordinal() + 1);
					break;
				}
				value = (byte) (fromType == 0 ? 10 : 5);
				break;
			case R.id.num7:
				if (isCustom) {
					if (!verifyRemoteKey(KeyType.CTL_7)) {
						return;
					}
					value = (byte) (KeyType.CTL_7.ordinal() + 1);
					break;
				}
				value = (byte) (fromType == 0 ? 11 : 6);
				break;
			case R.id.num8:
				if (isCustom) {
					if (!verifyRemoteKey(KeyType.CTL_8)) {
						return;
					}
					value = (byte) (KeyType.CTL_8.ordinal() + 1);
					break;
				}
				value = (byte) (fromType == 0 ? 12 : 7);
				break;
			case R.id.num9:
				if (isCustom) {
					if (!verifyRemoteKey(KeyType.CTL_9)) {
						return;
					}
					value = (byte) (KeyType.CTL_9.ordinal() + 1);
					break;
				}
				value = (byte) (fromType == 0 ? 13 : 8);
				break;
			case R.id.num0:
				if (isCustom) {
					if (!verifyRemoteKey(KeyType.CTL_0)) {
						return;
					}
					value = (byte) (KeyType.CTL_0.ordinal() + 1);
					break;
				}
				// Digit 0 gives 15 in the type-0 table, skipping 14, and 9 in the other table,
				// right after digits 1–9.
				value = (byte) (fromType == 0 ? 15 : 9);
				break;
			default:
				// The back view and any other id close the screen without storing an action or
				// setting a result.
				finish();
				return;
		}
		// The byte code is turned into the action's value string by the native action handle.
		String irValue = GlobalData.soLib.actionHandle.getRCValueString(value);
		// Built on every path, but for remoteType 2 a SmartPiTimerAction with the same sub-id and
		// value is stored instead.
		ActionInfo actionInfo = new ActionInfo(GlobalData.addActionDev.mMd5,
				GlobalData.addActionDev.mSubId, irValue, 0, MacroActionType.DEVICE, "", "",
				new ArrayList<>());
		if (remoteType == 2) {//智能接口
			SmartPiTimerAction actionInfo2 = new SmartPiTimerAction(GlobalData.addActionDev.mSubId,
					irValue, 0);
			if (isEdit) {
				// Editing replaces the entry at edPosition; otherwise the new action is appended.
				GlobalData.smartPiTimerFull.mActionList.set(editPosition, actionInfo2);
			} else {
				GlobalData.smartPiTimerFull.mActionList.add(actionInfo2);
			}
		} else if (remoteType == 0) {
			if (isEdit) {
				GlobalData.editActions.set(editPosition, actionInfo);
			} else {
				GlobalData.editActions.add(actionInfo);
			}
		} else {
			if (isEdit) {
				GlobalData.macroFullInfo.mActions.set(editPosition, actionInfo);
			} else {
				GlobalData.macroFullInfo.mActions.add(actionInfo);
			}
		}
		// This result code is set only on the storing path, so leaving through back returns the
		// activity's default result.
		setResult(12);
		finish();
	}

	/**
	 * Returns requestKeyStudy's answer for the key against the current keyList. The helper is set
	 * up once with this activity's context and handler, with edit mode off, for
	 * GlobalData.addActionDev.
	 */
	private boolean verifyRemoteKey(KeyType keyType) {
		if (remoteKeyHelper == null) {
			remoteKeyHelper = new KeyStudyUtils(context, handler);
			remoteKeyHelper.setEditMode(false);
			remoteKeyHelper.setDevice(GlobalData.addActionDev);
		}
		return remoteKeyHelper.requestKeyStudy(keyList, keyType, true);
	}

	@Override
	public void onMyReceive(Intent intent) {
		super.onMyReceive(intent);
		Log.e("AddNumberRemoteKeyAty", "onMyReceive: " + intent.getAction());
		switch (intent.getAction()) {
			// A key was stored, so the helper is told that study succeeded. The reload below then
			// lets the next tap's verification see the new key.
			case "thinkerKeySetOk":
				if (remoteKeyHelper != null) {
					remoteKeyHelper.onStudySuccess();
				}
				// falls through to refresh the key list
			case "thinkerKeyGetOk":
				keyList = GlobalData.soLib.rcHandle.getKeyList(GlobalData.currentHome.mHomeId,
						GlobalData.addActionDev.mDeviceId);
				break;
			// Registered but needs no handling on this screen.
			case "thinkerSubStateOk":
				break;
			case "onThinkerStudyResponse":
				if (remoteKeyHelper != null) {
					// Passes the study result intent to the helper, but only if a custom tap has
					// already created it.
					remoteKeyHelper.onStudyResult(intent);
				}
				break;
			default:
				break;
		}
	}
}
