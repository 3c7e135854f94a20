/*
 * Final step of the add flow: reads did, ssid, adminPwd, sub_chan and the camera flag from the
 * arguments set by step four, and shows a default name as the hint. On next it builds a device
 * record, inserts it into the current room of the current home, sends a local completion broadcast
 * and starts the subscription service. setupViews must run before onClick, since it fills the
 * fields that onClick reads.
 */
package com.ixretro.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.chiding.home.R;
import com.sylarex.newthinker.base.BaseFragment;
import com.sylarex.newthinker.data.GlobalData;
import com.gl.ActionFullType;
import com.gl.DeviceInfo;
import com.gl.DeviceMainType;
import com.ixretro.push.SubscribeIntentService;

/**
 * <p>Fragment for adding device guide -- Step 5
 */
public class DoorBellAddGuideStepFiveFrg extends BaseFragment
{
	private Button nextButton = null;
	private EditText nameEdit = null;
	private String hintName = null;
	private String did = "";
	private String ssid = "";
	private String adminPwd = "";
	private boolean isToSee = false;
	private int subChannel;

	@Override
	public final View createView(LayoutInflater inflater) {
		View view = inflater.inflate(R.layout.fragment_doorbell_add_guide_five, null);
		return view;		
	}

	@Override
	protected final void setupViews(View view) {
		Bundle bundle = getArguments();
		did = bundle.getString("did");
		ssid = bundle.getString("ssid");
		adminPwd = bundle.getString("adminPwd");
		// Bundle.getInt yields 0 if the key is absent.
		subChannel = bundle.getInt("sub_chan");
		nextButton = (Button)view.findViewById(R.id.next_btn);
		nameEdit = (EditText)view.findViewById(R.id.deviceNameEdt);
		nextButton.setOnClickListener(this);
		isToSee = getArguments().getBoolean("IS_TOSEE_CAMERA", false);
		//获取默认名称
		if (isToSee) {
			hintName = activity.getString(R.string.text_tosee_camera);
		} else {
			hintName = activity.getString(R.string.text_doorbell_default_name);
		}
		// The default lives in the hint, not the text, so the field starts empty and onClick falls
		// back to hintName when the trimmed input is empty.
		nameEdit.setHint(hintName);
	}

	@Override
	public final void initData() {

	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.next_btn:
			String name = nameEdit.getText().toString().trim();
			DeviceInfo device;
			// Name is the trimmed input, or hintName if that is empty; the device id string joins
			// did and subChannel with a colon, e.g. did "X1" with channel 2 gives "X1:2"; the
			// fifth argument is 1 when the camera flag is set and 0 otherwise.
			device = new DeviceInfo(0, TextUtils.isEmpty(name) ? hintName: name, DeviceMainType.DOORBELL,
					"", isToSee?1:0, 0, did + ":" + subChannel, GlobalData.soLib.api.getCurUsername(), adminPwd,
					GlobalData.currentRoom.mRoomId, GlobalData.currentRoom.mOrder, false);
			GlobalData.soLib.roomHandle.roomDeviceSet(GlobalData.currentHome.mHomeId, ActionFullType.INSERT,
					device);

			Intent intent = new Intent();
			intent.putExtra("dev_uid", did);
			intent.setAction("DoorBellAddOk");
			// Local broadcast with action DoorBellAddOk carries the new did as dev_uid for
			// listeners inside the app.
			sendLocalBroadcast(intent);

			// The subscription service is started with the same did and sub_chan that were used in
			// the device id.
			Intent subscribeIntent =new Intent(activity, SubscribeIntentService.class);
			subscribeIntent.putExtra("did", did);
			subscribeIntent.putExtra("sub_chan", subChannel);
			activity.startService(subscribeIntent);
			break;
		}
	}

}
