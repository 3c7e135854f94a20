/*
 * Makes the chosen host the control center of the current home. The host's md5 and device-type
 * ordinal arrive as intent extras from DeviceBindActivity, and the type only picks the picture.
 * Pressing set saves the old center, writes the new one into GlobalData.currentHome, sends an
 * UPDATE request and arms a five-second timeout. A homeSetOk reply refreshes the control center
 * and finishes, while a homeSetFailed reply or the timeout puts the old value back.
 */
package com.sylarex.newthinker.firmwareupdate;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.base.BaseActivity;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.utils.DeviceUtils;
import com.sylarex.newthinker.utils.NetTimeoutMessageTask;
import com.sylarex.newthinker.utils.ToastUtils;
import com.sylarex.newthinker.widget.SimpleHUD;
import com.gl.ActionFullType;
import com.gl.GlDevType;

public class HomeCenterSetActivity extends BaseActivity {

    private Button setButton;
    private Button cancelButton;
    private ImageView hostImage;

    /**
     * Replaced in onCreate by the CHOOSED_HOST_MD5 extra, which is null if that extra is absent.
     */
    private String hostMd5 = "";
    /**
     * Ordinal of GlDevType. It defaults to 0 when DEV_TYPE is missing, so values()[0] is then
     * used.
     */
    private int devType;

    private Runnable timeoutTask;

    /**
     * The center value from before the last set press; it stays null until the set button has been
     * pressed once.
     */
    private String oldCtrlCenter;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_home_center);

        IntentFilter filter = new IntentFilter();
        filter.addAction("homeSetOk");
        filter.addAction("homeSetFailed");
        setBroadcastRegister(filter);

        Intent intent = getIntent();
        hostMd5 = intent.getStringExtra("CHOOSED_HOST_MD5");
        devType = intent.getIntExtra("DEV_TYPE", 0);

        initView();

        final NetTimeoutMessageTask netTimeoutTask = new NetTimeoutMessageTask(context);
        // A request that times out restores the old center, as a failure reply does.
        timeoutTask = new Runnable() {
            @Override
            public void run() {
                GlobalData.currentHome.mCtrlCenter = oldCtrlCenter;
                netTimeoutTask.run();
            }
        };
    }

    @Override
    public void initView() {
        hostImage = (ImageView) findViewById(R.id.hostImv);
        cancelButton = (Button) findViewById(R.id.cancelBtn);
        setButton = (Button) findViewById(R.id.setBtn);

        cancelButton.setOnClickListener(this);
        setButton.setOnClickListener(this);

        //根据不同的设备，设置不同的UI
        GlDevType type = GlDevType.values()[devType];
        switch (type) {
            case THINKER_MINI:
                hostImage.setImageResource(R.drawable.icon_setting_center_mini);
                break;
            case THINKER_PRO:
                hostImage.setImageResource(R.drawable.setting_thinker_pro_center);
                break;
            default:
                hostImage.setImageResource(R.drawable.icon_setting_center);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.cancelBtn:
                finish();
                break;
            case R.id.setBtn:
                SimpleHUD.showLoadingMessage(context, getString(R.string.text_adding), false, false);
                // The timeout is posted before the request is sent, so even an immediate reply
                // finds a task to remove.
                handler.postDelayed(timeoutTask, 5000);
                // currentHome is changed in place before the UPDATE request. The old center is
                // restored if the server reports a failure or does not answer in time.
                oldCtrlCenter = GlobalData.currentHome.mCtrlCenter;
                GlobalData.currentHome.mCtrlCenter = hostMd5;
                GlobalData.soLib.homeHandle.homeSetReq(ActionFullType.UPDATE, GlobalData.currentHome);
                break;
            default:
                break;
        }
    }

    @Override
    public void onMyReceive(Intent intent) {
        super.onMyReceive(intent);
        switch (intent.getAction()) {
            case "homeSetOk":
                // Success keeps the new center in currentHome, and removing the task here stops
                // the timeout from restoring the old value afterwards.
                DeviceUtils.refreshControlCenter();
                SimpleHUD.dismiss();
                handler.removeCallbacks(timeoutTask);
                finish();
                break;
            case "homeSetFailed":
                GlobalData.currentHome.mCtrlCenter = oldCtrlCenter;
                SimpleHUD.dismiss();
                // The screen stays open after a failure, so set can be pressed again, which saves
                // the restored center anew.
                handler.removeCallbacks(timeoutTask);
                ToastUtils.show(context, R.string.text_operate_fail);
                break;
            default:
                break;
        }
    }

}
