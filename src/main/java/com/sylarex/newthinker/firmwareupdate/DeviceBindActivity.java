/*
 * Binds the device held in GlobalData.editDiscDevInfo to the current home and room, then routes
 * the user by the result. A click sends deviceHomeSetReq, shows a loading HUD and posts a
 * five-second timeout task on the handler, and each reply case in onMyReceive removes that task.
 * On success, a Thinker, Thinker Mini or Thinker Pro in a home with no control center goes on to
 * HomeCenterSetActivity, and a SMART_PI device goes on to AddYKBControlDevActivity. Every success
 * path sets RESULT_OK and finishes. The failure and device-full replies show a dialog instead.
 */
package com.sylarex.newthinker.firmwareupdate;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.base.BaseActivity;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.enumdata.DialogType;
import com.sylarex.newthinker.interfaceimp.OnDialogBtnClickListenerImp;
import com.sylarex.newthinker.utils.DialogUtils;
import com.sylarex.newthinker.utils.NetTimeoutMessageTask;
import com.sylarex.newthinker.widget.SimpleHUD;
import com.sylarex.newthinker.ykbmini.AddYKBControlDevActivity;
import com.gl.GlDevType;

public class DeviceBindActivity extends BaseActivity {

    private Button addButton;
    private ImageView deviceIcon;

    /**
     * Created in onCreate and posted only after a bind request. Each reply case removes it, so the
     * timeout does not fire after the result has been shown.
     */
    private NetTimeoutMessageTask timeoutTask;

    /**
     * Set on the first deviceHomeSetOk and never cleared, so at most one success reply per
     * activity instance starts the next screen and finishes.
     */
    private boolean resultHandled = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_bind);

        // The actions registered here are the three cases that onMyReceive handles.
        IntentFilter filter = new IntentFilter();
        filter.addAction("deviceHomeSetOk");
        filter.addAction("deviceHomeSetFailed");
        filter.addAction("thinkerSubSetFull");
        setBroadcastRegister(filter);
        initView();

        timeoutTask = new NetTimeoutMessageTask(context);
    }

    @Override
    public void initView() {
        addButton = (Button) findViewById(R.id.addBtn);
        deviceIcon = (ImageView) findViewById(R.id.icon_dev);

        addButton.setOnClickListener(this);

        Log.e("gas", "bind: " + GlobalData.editDiscDevInfo.mType.name());
        // Only the icon depends on the device type, and any type not listed keeps whatever image
        // the layout defines.
        switch (GlobalData.editDiscDevInfo.mType) {
            case THINKER:
                deviceIcon.setImageResource(R.drawable.room_thinker);
                break;
            case FEEDBACK_SWITCH_1:
            case FEEDBACK_SWITCH_2:
            case FEEDBACK_SWITCH_3:
            case FEEDBACK_SWITCH_4:
                deviceIcon.setImageResource(R.drawable.room_fb2);
                break;
            case PLUG:
            case PLUG_FOUR:
            case PLUG_POWER:
                deviceIcon.setImageResource(R.drawable.room_wifichazuo_new);
                break;
            case SMART_PI:
                deviceIcon.setImageResource(R.drawable.icon_ykbmini);
                break;
            case THINKER_PRO:
                deviceIcon.setImageResource(R.drawable.icon_thinker_pro);
                break;
            case THINKER_MINI:
                deviceIcon.setImageResource(R.drawable.icon_thinker_mini);
                break;
            case LOCATION_HOST:
                deviceIcon.setImageResource(R.drawable.location_base_detial_icon);
                break;
            case GAS_GUARD:
                deviceIcon.setImageResource(R.drawable.icon_gogas);
                break;
            case AC_MANAGE:
                deviceIcon.setImageResource(R.drawable.icn_ac_manager);
                break;
            case RGBW_BULB:
                deviceIcon.setImageResource(R.drawable.icon_color_bulb);
                break;
            case RGBW_LIGHT_STRIP:
                deviceIcon.setImageResource(R.drawable.light_trip_detial_icon);
                break;
            case WIFI_CURTAIN:
                deviceIcon.setImageResource(R.drawable.room_curtain);
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.addBtn:
                // 绑定设备
                GlobalData.soLib.deviceHandle.deviceHomeSetReq(GlobalData.currentHome.mHomeId, GlobalData.currentRoom.mRoomId, GlobalData.editDiscDevInfo);
                SimpleHUD.showLoadingMessage(context, getString(R.string.text_adding), false, false);
                // The delay is 5000 ms, so if no reply removes the task within five seconds, the
                // timeout task runs while the HUD is still showing.
                handler.postDelayed(timeoutTask, 5000);
                break;
            default:
                break;
        }
    }

    @Override
    public void onMyReceive(Intent intent) {
        switch (intent.getAction()) {
            case "deviceHomeSetOk": {
                // 防止收到多个重复广播，处理一次后把相关广播忽略
                if (resultHandled) {
                    return;
                } else {
                    resultHandled = true;
                }
                handler.removeCallbacks(timeoutTask);
                SimpleHUD.dismiss();
                Bundle mBundle = intent.getExtras();
                String hostMd5 = mBundle.getString("mMd5");
                // The type comes back as an enum ordinal, and GlDevType.values()[ordinal] throws
                // ArrayIndexOutOfBoundsException for a value outside the enum's range.
                int devTypeOrdinal = mBundle.getInt("mType");
                GlDevType devType = GlDevType.values()[devTypeOrdinal];

                // The center setup screen is offered only when a Thinker, Thinker Mini or Thinker
                // Pro is bound in a home that has no center. Such a device in a home that already
                // has a center takes the plain finish branch below.
                if ((devType == GlDevType.THINKER || devType == GlDevType.THINKER_MINI || devType == GlDevType.THINKER_PRO) && !GlobalData.soLib.roomHandle.isHomeHaveCenter(GlobalData.currentHome.mHomeId)) {
                    Intent intentCenter = new Intent(context, HomeCenterSetActivity.class);
                    // These keys and the raw ordinal are what HomeCenterSetActivity reads back in
                    // its onCreate.
                    intentCenter.putExtra("CHOOSED_HOST_MD5", hostMd5);
                    intentCenter.putExtra("DEV_TYPE", devTypeOrdinal);
                    startActivity(intentCenter);
                    setResult(RESULT_OK);
                    finish();
                } else if (devType == GlDevType.SMART_PI) {
                    Intent ykbriverIntent = new Intent(context, AddYKBControlDevActivity.class);
                    ykbriverIntent.putExtra("PI_MINI_FIRST_ADD", true);
                    ykbriverIntent.putExtra("PI_MINI_MD5", hostMd5);
                    startActivity(ykbriverIntent);
                    setResult(RESULT_OK);
                    finish();
                } else {
                    setResult(RESULT_OK);
                    finish();
                }
                break;
            }
            case "deviceHomeSetFailed": {
                SimpleHUD.dismiss();
                handler.removeCallbacks(timeoutTask);
                // The activity stays open after this dialog, so the add button can send the
                // request again.
                DialogUtils.showAlertDialog(context, R.string.text_bind_failed, DialogType.Common, new OnDialogBtnClickListenerImp(), null, false, R.string.text_confirm, R.string.text_cancel);
                break;
            }
            case "thinkerSubSetFull": {
                SimpleHUD.dismiss();
                handler.removeCallbacks(timeoutTask);
                // Unlike the failure case, this dialog's listener finishes this activity once the
                // dialog is clicked.
                DialogUtils.showAlertDialog(context, R.string.text_device_full, DialogType.Common, new DeviceFullDialogListener(this), null, false, R.string.text_confirm, R.string.text_cancel);
                break;
            }
            default:
                break;
        }
    }
}
