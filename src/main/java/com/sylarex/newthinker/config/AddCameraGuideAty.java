/*
 * Menu for choosing how to add a camera: a device search list, smart config, Ezviz login, or a
 * camera added through the doorbell screen. A click on each row starts the matching activity. The
 * Ezviz row first checks for a fast repeat click, an AppKey, and whether a login is already under
 * way. It then starts a countdown and sets loginInProgress, and onPause undoes both. The activity
 * closes itself when any of the three "added" broadcasts arrives, such as "CameraAddOk" from
 * AddCameraDeviceActivity.
 */
package com.sylarex.newthinker.config;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.base.BaseActivity;
import com.sylarex.newthinker.camera.CameraSearchListActivity;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.utils.DensityUtil;
import com.sylarex.newthinker.utils.OemUtils;
import com.sylarex.newthinker.utils.SystemUtils;
import com.sylarex.newthinker.utils.ToastUtils;
import com.ixretro.ui.AddDoorBellActivity;
import com.videogo.EzvizApplication;
import com.videogo.ui.util.ActivityUtils;

public class AddCameraGuideAty extends BaseActivity {

    boolean loginInProgress; // false:"getting AppKey,AccessToken & RefreshToken" is not in progress;true : "getting AppKey,AccessToken & RefreshToken" is in progress

    /**
     * Started on each Ezviz login attempt and cancelled in onPause while an attempt is pending.
     */
    private CountDownTimer loginTimer = new CountdownTimerListener(this);

    /**
     * called when the activity is first created
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_camera_guide_aty);
        IntentFilter filter = new IntentFilter();
        filter.addAction("SuccessAddDevice");
        filter.addAction("CameraAddOk");
        filter.addAction("DoorBellAddOk");
        // These three actions are the ones onMyReceive handles, and each one closes this menu.
        setBroadcastRegister(filter);
        initView();
    }

    @Override
    public void initView() {
        // The activity itself is the click listener, and onClick dispatches on the view id.
        findViewById(R.id.rl_add_config).setOnClickListener(AddCameraGuideAty.this);
        findViewById(R.id.add_by_other).setOnClickListener(AddCameraGuideAty.this);
        findViewById(R.id.rl_add_ying_shi).setOnClickListener(AddCameraGuideAty.this);
        findViewById(R.id.rl_add_tosee_camera).setOnClickListener(AddCameraGuideAty.this);
        findViewById(R.id.rl_add_tosee_camera).setVisibility(View.VISIBLE);
        OemUtils.isOemEnabled();
        // When Ezviz is not supported, the row is hidden, so its click branch cannot be reached.
        if(!SystemUtils.isEzvizSupported()) {
            findViewById(R.id.rl_add_ying_shi).setVisibility(View.GONE);
        }
    }

    @Override
    public void onMyReceive(Intent intent) {
        final String action = intent.getAction();
        switch (action) {
            case "SuccessAddDevice":
            case "CameraAddOk":
            case "DoorBellAddOk":
                this.finish();
                break;
        }
    }
    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.add_by_other:
                intent.setClass(context, CameraSearchListActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_add_config:
                intent.setClass(context, SmartConfigCameraAndGuideAty.class);
                startActivity(intent);
                break;
            case R.id.rl_add_ying_shi:
                // A quick repeat tap is dropped before any other check.
                if (DensityUtil.isFastClick()) {
                    return;
                }
                // Without an AppKey, login cannot start, so a failure toast is shown instead.
                if (TextUtils.isEmpty(EzvizApplication.AppKey)) {
                    ToastUtils.show(context, R.string.text_inspect_fail);
                    return;
                }
                // A second tap while a login is pending only shows a toast, so at most one attempt
                // runs at a time.
                if (loginInProgress) {
                    ToastUtils.show(context, R.string.text_getting_login_info);
                    return;
                }
                loginTimer.start();
                loginInProgress = true;
                // The global flag is set before the login screen opens.
                GlobalData.isFromAddPage = true;
                ActivityUtils.goToLoginAgain(context);
                break;
            case R.id.rl_add_tosee_camera:
                Intent intentCamera = new Intent(context, AddDoorBellActivity.class);
                intentCamera.putExtra("IS_TOSEE_CAMERA", true);
                startActivity(intentCamera);
                break;
        }
    }
    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen mid-attempt cancels the countdown and resets the flag, so the Ezviz
        // row works again on return.
        if (loginInProgress) {
            loginTimer.cancel();
            loginInProgress = false;
        }
    }
}
