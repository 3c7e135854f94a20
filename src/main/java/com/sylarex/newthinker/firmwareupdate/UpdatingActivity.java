/*
 * Drives a firmware update by watching device discovery for the device in
 * GlobalData.editDiscDevInfo, matched by md5. IS_IN_UPDATE chooses one of two modes. In check
 * mode, a device that needs an update sends the user to UpdateGoReadyActivity, whose button
 * reopens this activity in download mode. In download mode, the first such discovery sends
 * deviceGoUpdate and arms a two-minute timeout. Discovery restarts on each resume and stops,
 * through discoverStopped and stopDiscoverDevice, once the outcome is known or the activity
 * finishes.
 */
package com.sylarex.newthinker.firmwareupdate;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.base.BaseActivity;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.enumdata.DialogType;
import com.sylarex.newthinker.utils.DialogUtils;
import com.gl.DiscoverDeviceInfo;
import com.gl.DiscoverType;
import com.gl.GlDevType;
import com.gl.UpdateHintFlag;

public class UpdatingActivity extends BaseActivity {

    private TextView progressText;
    private ImageView iconImage;

    /**
     * Indexed by initView as 0 Thinker, 1 any plug, 2 Thinker Mini, 3 RGBW bulb and 4 Thinker Pro,
     * so the array order must match those indices.
     */
    private int[] iconResIds = new int[]{R.drawable.room_thinker, R.drawable.room_wifichazuo_new, R.drawable.icon_thinker_mini, R.drawable.icon_color_bulb, R.drawable.icon_thinker_pro};

    /**
     * Starts true, so discovery broadcasts are ignored until onResume starts discovery. It is set
     * again before every stop.
     */
    private boolean discoverStopped = true;
    private boolean isInUpdate = false;
    /**
     * Armed in onResume in download mode and cleared on the first matching OLD_NEED_UPDATE
     * discovery, so only one arrival sends deviceGoUpdate.
     */
    private boolean needDownloadUpdate = false;
    /**
     * Once true it stays true for this instance, which keeps later resumes from re-arming
     * needDownloadUpdate.
     */
    private boolean updateRequested = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_updating);

        IntentFilter filter = new IntentFilter();
        filter.addAction("onDeviceUpdateResponse");
        filter.addAction("deviceDiscoverNewResp");
        setBroadcastRegister(filter);

        Intent intent = getIntent();
        isInUpdate = intent.getBooleanExtra("IS_IN_UPDATE", false);

        initView();
    }

    @Override
    public void initView() {
        progressText = (TextView) findViewById(R.id.progressTv);
        iconImage = (ImageView) findViewById(R.id.icon_thinker);

        // Types without an entry keep the layout's default icon.
        switch (GlobalData.editDiscDevInfo.mType) {
            case THINKER:
                iconImage.setImageResource(iconResIds[0]);
                break;
            case PLUG:
            case PLUG_FOUR:
            case PLUG_POWER:
                iconImage.setImageResource(iconResIds[1]);
                break;
            case THINKER_MINI:
                iconImage.setImageResource(iconResIds[2]);
                break;
            case RGBW_BULB:
                iconImage.setImageResource(iconResIds[3]);
                break;
            case THINKER_PRO:
                iconImage.setImageResource(iconResIds[4]);
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Discovery restarts on every resume. In download mode needDownloadUpdate is set only until
        // deviceGoUpdate has been sent, so a later resume does not send it again.
        if (isInUpdate) {
            discoverStopped = false;
            Log.e("UpdatingActivity", "onResume isInUpdate: startDiscoverDevice");
            GlobalData.soLib.guideHandle.startDiscoverDevice(GlobalData.currentHome.mHomeId);
        } else {
            discoverStopped = false;
            Log.e("UpdatingActivity", "onResume ! isInUpdate: startDiscoverDevice");
            GlobalData.soLib.guideHandle.startDiscoverDevice(GlobalData.currentHome.mHomeId);
            // 找到设备后开始下载升级
            if (!updateRequested) {
                needDownloadUpdate = true;
            }
        }
    }

    /**
     * Posted for two minutes after deviceGoUpdate, and removed when the device reports
     * OLD_IN_UPDATE or when the activity finishes.
     */
    Runnable updateTimeoutTask = new RetryUpdateRunnable(this);

    @Override
    public void onMyReceive(Intent intent) {
        super.onMyReceive(intent);
        switch (intent.getAction()) {
            case "onDeviceUpdateResponse":
                // The same int indexes UpdateHintFlag.values() for this log, so a flag outside
                // that enum's range throws before the switch runs.
                Log.e("UpdatingActivity", "onMyReceive: onDeviceUpdateResponse" + UpdateHintFlag.values()[intent.getIntExtra("hintFlag", 0)].name());
                // Raw flag values: 2 shows the firmware-download-failure dialog, 3 only updates
                // the progress text, and 4 shows the needs-network dialog. Any other value is
                // ignored.
                switch (intent.getIntExtra("hintFlag", 0)) {
                    case 2:
                        DialogUtils.showAlertDialog(context, R.string.text_firmware_download_fail, DialogType.Common, new ExitUpdatingDialogListener(this), null, false, R.string.text_confirm, R.string.text_cancel);
                        break;
                    case 3:
                        progressText.setText(R.string.text_download_ok_updating);
                        break;
                    case 4:
                        DialogUtils.showAlertDialog(context, R.string.text_download_need_net, DialogType.Common, new CancelUpdatingDialogListener(this), null, false, R.string.text_confirm, R.string.text_cancel);
                        break;
                    default:
                        break;
                }
                break;
            case "deviceDiscoverNewResp": {
                // Drops discovery replies that arrive after a stop, so a reply still queued cannot
                // start another screen or dialog.
                if (discoverStopped) {
                    return; // 已停止搜索，忽略广播
                }
                Log.e("UpdatingActivity", "onMyReceive: deviceDiscoverNewResp");
                Bundle mBundle = intent.getExtras();
                String mMd5 = mBundle.getString("mMd5");
                GlDevType mType = GlDevType.values()[mBundle.getInt("mType")];
                short mToken = mBundle.getShort("mToken");
                String mIp = mBundle.getString("mIp");
                String mName = mBundle.getString("mName");
                DiscoverType discoverType = DiscoverType.values()[mBundle.getInt("discoverType")];
                // Rebuilt from the broadcast extras, and the ordinals for the type and the
                // discover type throw if they are outside their enum's range.
                DiscoverDeviceInfo info = new DiscoverDeviceInfo(mName, mType, mMd5, mIp, mToken, discoverType);
                // Only these seven types are matched, and a discovery of any other type is ignored
                // even when its md5 matches.
                switch (mType) {
                    case THINKER:
                    case PLUG:
                    case PLUG_FOUR:
                    case PLUG_POWER:
                    case THINKER_MINI:
                    case RGBW_BULB:
                    case THINKER_PRO:
                        // TextUtils.equals is null-safe, and two null md5 values count as a match.
                        if (TextUtils.equals(info.mMd5, GlobalData.editDiscDevInfo.mMd5)) {
                            // 找到对应的设备
                            Log.e("UpdatingActivity", "onMyReceive: 找到升级的设备  md5 = " + info.mMd5 + " ; GlobalData.editDiscDevInfo.mMd5 = " + GlobalData.editDiscDevInfo.mMd5 + " ; discoverType = " + discoverType);
                            // The fresh discovery replaces the shared device info, so a later
                            // UpdatingActivity or DeviceBindActivity reads this reply's type and
                            // md5.
                            GlobalData.editDiscDevInfo = info;
                            switch (discoverType) {
                                case OLD_NEED_UPDATE:
                                    // 旧架构需要升级到新架构
                                    Log.e("UpdatingActivity", "onMyReceive:  OLD_NEED_UPDATE: ---------------------->旧架构需要升级到新架构");
                                    // Check mode stops discovery and then hands off to the ready
                                    // screen. The flag is set first so that any reply still queued
                                    // is ignored.
                                    if (isInUpdate) {
                                        Log.e("UpdatingActivity", "onMyReceive: isInUpdate");
                                        discoverStopped = true;
                                        GlobalData.soLib.guideHandle.stopDiscoverDevice();

                                        Intent toReadyIntent = new Intent(context, UpdateGoReadyActivity.class);
                                        startActivity(toReadyIntent);

                                        finish();
                                    } else if (needDownloadUpdate) {
                                        Log.e("UpdatingActivity", "onMyReceive: isNeedDownloadUpdate");
                                        // Cleared before the request, so further discovery replies
                                        // for the same device, which keep coming while discovery
                                        // runs, do not send deviceGoUpdate again.
                                        needDownloadUpdate = false;
                                        updateRequested = true;
                                        GlobalData.soLib.guideHandle.deviceGoUpdate(GlobalData.editDiscDevInfo);
                                        // 60 * 1000 * 2 = 120000 ms, a two-minute wait for the
                                        // device to report OLD_IN_UPDATE.
                                        handler.postDelayed(updateTimeoutTask, 60 * 1000 * 2);
                                    }
                                    break;
                                case OLD_IN_UPDATE:
                                    // 旧架构设备正在更新最新旧架构固件
                                    Log.e("UpdatingActivity", "onMyReceive:  OLD_IN_UPDATE: ---------------------->旧架构设备正在更新最新旧架构固件");
                                    progressText.setText(R.string.text_download_ok_updating);
                                    if (isInUpdate) {
                                        // 无需理会
                                    } else {
                                        // In download mode this discovery shows the update has
                                        // begun, so the pending two-minute timeout is cancelled.
                                        handler.removeCallbacks(updateTimeoutTask);
                                    }
                                    break;
                                case OLD_NEED_NETWORK_TO_UPDATE:
                                    // Nothing is done here, and discovery keeps running.
                                    break;
                                case MY_HOME:
                                    // 设备已经绑定到该家庭
                                    discoverStopped = true;
                                    GlobalData.soLib.guideHandle.stopDiscoverDevice();
                                    DialogUtils.showAlertDialog(context, R.string.text_binded_by_my_home, DialogType.Common, new ConfirmUpdatingDialogListener(this), null, false, R.string.text_confirm, R.string.text_cancel);
                                    break;
                                case OTHER_HOME:
                                    // 设备已经被其他家庭绑定
                                    discoverStopped = true;
                                    GlobalData.soLib.guideHandle.stopDiscoverDevice();
                                    DialogUtils.showAlertDialog(context, R.string.text_binded_by_others_tips, DialogType.Common, new DismissUpdatingDialogListener(this), null, false, R.string.text_confirm, R.string.text_cancel);
                                    break;
                                default:
                                    // 进入绑定设备界面
                                    discoverStopped = true;
                                    GlobalData.soLib.guideHandle.stopDiscoverDevice();
                                    Intent mIntent = new Intent(context, DeviceBindActivity.class);
                                    startActivity(mIntent);
                                    finish();
                                    break;
                            }
                        }
                        break;
                    default:
                        break;
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void finish() {
        super.finish();
        discoverStopped = true;
        GlobalData.soLib.guideHandle.stopDiscoverDevice();
        handler.removeCallbacks(updateTimeoutTask);
    }
}
