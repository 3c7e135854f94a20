/*
 * Lets the user add a camera to the current home by its UID, nickname and security code, which are
 * checked in turn before anything is saved. The UID field can be filled from a "UID" or "QR_STR"
 * intent extra, either at start or when a new intent reaches the running screen, or by the scan
 * button, which opens CaptureActivity. A valid, non-duplicate entry is inserted as a camera device
 * in the current room through roomDeviceSet. Then a "CameraAddOk" broadcast carrying the UID goes
 * out and the screen closes.
 */
package com.sylarex.newthinker.camera;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.base.BaseActivity;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.enumdata.DialogType;
import com.sylarex.newthinker.enumdata.ScanType;
import com.sylarex.newthinker.utils.DialogUtils;
import com.sylarex.newthinker.utils.ToastUtils;
import com.sylarex.newthinker.view.CommonToolbar;
import com.gl.ActionFullType;
import com.gl.DeviceInfo;
import com.gl.DeviceMainType;
import com.videogo.scan.main.CaptureActivity;

import java.util.ArrayList;

public class AddCameraActivity extends BaseActivity {

    private CommonToolbar toolbar;
    private EditText uidEdit, securityCodeEdit, nickNameEdit;
    private RelativeLayout scanLayout;
    private Button addButton;
    /**
     * A snapshot of every device in the current home, taken once in onCreate and used only for the
     * duplicate-UID check, so devices added after that are not seen.
     */
    private ArrayList<DeviceInfo> deviceList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_camera);
        // Loaded before initView wires the click listeners, so any add click finds a list to scan.
        deviceList = GlobalData.soLib.roomHandle.getDeviceListAll(GlobalData.currentHome.mHomeId);
        initView();
    }

    @Override
    public void initView() {
        toolbar = (CommonToolbar) findViewById(R.id.title);
        uidEdit = (EditText) findViewById(R.id.edtUID);
        securityCodeEdit = (EditText) findViewById(R.id.edtSecurityCode);
        nickNameEdit = (EditText) findViewById(R.id.edtNickName);
        scanLayout = (RelativeLayout) findViewById(R.id.btnScan);
        addButton = (Button) findViewById(R.id.addBtn);
        
        Intent intent = getIntent();
        // "UID" wins over "QR_STR" when both extras are present, and the cursor is moved to the
        // end of the inserted text.
        if (intent.hasExtra("UID")) {
            uidEdit.setText(intent.getStringExtra("UID"));
            uidEdit.setSelection(uidEdit.getText().length());
        }
        else if (intent.hasExtra("QR_STR")) {
            uidEdit.setText(intent.getStringExtra("QR_STR"));
            uidEdit.setSelection(uidEdit.getText().length());
        }
        
        scanLayout.setOnClickListener(this);
        addButton.setOnClickListener(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        
        // Same filling rules as initView, so an intent delivered to the running instance refills
        // the UID field.
        if (intent.hasExtra("UID")) {
            uidEdit.setText(intent.getStringExtra("UID"));
            uidEdit.setSelection(uidEdit.getText().length());
        }
        else if (intent.hasExtra("QR_STR")) {
            uidEdit.setText(intent.getStringExtra("QR_STR"));
            uidEdit.setSelection(uidEdit.getText().length());
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
        case R.id.addBtn:
        	String nickName = nickNameEdit.getText().toString();
            String uid = uidEdit.getText().toString();
            String securityCode = securityCodeEdit.getText().toString();
            // Checks run in a fixed order and the first failure shows its toast and returns: empty
            // UID, UID not exactly 20 characters, empty nickname, empty security code. For
            // example, a 19-character UID gives text_input_error even when the nickname is also
            // empty.
            if (TextUtils.isEmpty(uid)) {
                ToastUtils.show(context, R.string.text_input_uid);
                return;
            }
            else if (uid.length() != 20) {
            	ToastUtils.show(context, R.string.text_input_error);
            	return;
            }
            else if (TextUtils.isEmpty(nickName)) {
                ToastUtils.show(context, R.string.text_input_nick_name);
                return;
            }
            else if (TextUtils.isEmpty(securityCode)) {
                ToastUtils.show(context, R.string.text_input_pwd);
                return;
            }
            else {
            	boolean isUidDuplicated = false;
            	for (DeviceInfo device : deviceList) {
            		// Compared case-insensitively, so a UID typed in lower case matches a stored
            		// upper-case one.
            		if (uid.equalsIgnoreCase(device.mCamUid)) {
            			isUidDuplicated = true;
            			break;
            		}
            	}
            	if (isUidDuplicated) {
            		// On a duplicate nothing is inserted here; what follows is left to
            		// AddCameraDialogListener.
            		DialogUtils.showAlertDialog(context, R.string.tips_add_camera_duplicated, 
        					DialogType.Common, new AddCameraDialogListener(this),
        					null, false, R.string.text_confirm,
        					R.string.text_cancel);
            	}
            	else {
            		// Built with device id 0, a camera main type, account "admin", the typed
            		// security code and the current room's id and order.
            		DeviceInfo info = new DeviceInfo(0, nickName, DeviceMainType.CAMERA,
        					"", 0, 0, uid, "admin", securityCode,
        					GlobalData.currentRoom.mRoomId,
        					GlobalData.currentRoom.mOrder, false);
                    GlobalData.soLib.roomHandle.roomDeviceSet(GlobalData.currentHome.mHomeId,
                    		ActionFullType.INSERT, info);
                    
                    // The broadcast is sent only after the insert call, and finish follows, so
                    // listeners can look up the new UID.
                    Intent intent = new Intent();
                    intent.putExtra("dev_uid", uid);
                    intent.setAction("CameraAddOk");
                    sendBroadcast(intent);
                    finish();
            	}
            }
            break;
        case R.id.btnScan:
            Intent intent = new Intent();
            intent.setClass(context, CaptureActivity.class);
            // The scan type travels as its ordinal int, so the receiver has to map it back by
            // position in ScanType.
            intent.putExtra("SCAN_TYPE", ScanType.TUTK.ordinal());
            startActivity(intent);
            break;
        }
    }

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request code 11 is handled; its "QR_STR" result replaces the UID text and moves the
		// cursor to the end.
		switch (requestCode) {
			case 11:
				if (resultCode == RESULT_OK) {
					String uid = data.getStringExtra("QR_STR");
					uidEdit.setText(uid);
		            uidEdit.setSelection(uid.length());
				}
				break;
		}
	}

}
