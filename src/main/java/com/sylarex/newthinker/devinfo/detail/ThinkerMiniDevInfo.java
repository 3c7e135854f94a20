/*
 * Drives the detail screen of a Thinker mini host: it binds views from the hosting activity's
 * layout, fills them from the native library's device state, temperature and humidity, and
 * timezone data, and turns clicks into screen launches or device requests. register fills the
 * page, handleIntent reacts to broadcasts whose actions are listed in getIntentFilter, showView
 * handles clicks, and setSize handles activity results. Timezone requests go out through
 * devTimezoneAction, and the reply is read from the shared GlobalData.actInfo, which starts a
 * ClockUpdater that unregister stops. Admin-only actions are wired in setListener, and the delete
 * confirmation is handed to DeleteHostListener.
 */
package com.sylarex.newthinker.devinfo.detail;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.activity.DevResetGuideActivity;
import com.sylarex.newthinker.base.SuperBaseActivity;
import com.sylarex.newthinker.config.SocketConfig;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.debug.HostRemoteDebugAty;
import com.sylarex.newthinker.devinfo.TimezoneAty;
import com.sylarex.newthinker.enumdata.AddDevType;
import com.sylarex.newthinker.enumdata.DialogType;
import com.sylarex.newthinker.muticontrol.MutiControlSetActivity;
import com.sylarex.newthinker.slave.ChooseSongAty;
import com.sylarex.newthinker.utils.ClockUpdater;
import com.sylarex.newthinker.utils.DialogUtils;
import com.sylarex.newthinker.utils.MutiCtrlUtils;
import com.sylarex.newthinker.utils.ToastUtils;
import com.gl.DeviceInfo;
import com.gl.GlDevStateInfo;
import com.gl.GlDevType;
import com.gl.HomeInfo;
import com.gl.TempAndHumInfo;
import com.gl.TimezoneAction;
import com.gl.TimezoneActionInfo;

public final class ThinkerMiniDevInfo extends DetailBaseHelper {

    private RelativeLayout tempLayout;

    private RelativeLayout humidityLayout;

    private TextView humidityValue;

    private TextView temperatureValue;

    private TextView macText;

    private TextView ipText;

    private TextView temperatureText;

    private TextView humidityText;

    private TextView versionText;

    private TextView timeText;

    private TextView onlineText;

    private RelativeLayout reConfigLayout;

    private RelativeLayout resetConfigLayout;

    /**
     * Snapshot of the device's connection state, MAC, IP and firmware version, fetched once in
     * register.
     */
    private GlDevStateInfo stateInfo;

    /**
     * Created lazily on the first timezone GET reply and reused afterwards; stopped in unregister.
     */
    private ClockUpdater timeZoneHelper;

    /**
     * Handler from the activity, passed to postDelayedView and to the ClockUpdater.
     */
    private Handler handler;

    public ThinkerMiniDevInfo(SuperBaseActivity activity, DeviceInfo device, HomeInfo home, Handler handler) {
        super(activity, device, home);

        // Views are looked up once here, so the activity's content view must already hold these
        // ids; a missing one makes findViewById return null, and later calls on it throw.
        ipText = (TextView) activity.findViewById(R.id.ip_show);
        macText = (TextView) activity.findViewById(R.id.mac_show);

        timeText = (TextView) activity.findViewById(R.id.time);
        versionText = (TextView) activity.findViewById(R.id.version);
        humidityText = (TextView) activity.findViewById(R.id.text_hum);
        temperatureText = (TextView) activity.findViewById(R.id.text_tem);
        temperatureValue = (TextView) activity.findViewById(R.id.tem);
        humidityValue = (TextView) activity.findViewById(R.id.hum);
        tempLayout = (RelativeLayout) activity.findViewById(R.id.hostTem);
        humidityLayout = (RelativeLayout) activity.findViewById(R.id.hostHum);
        onlineText = (TextView) activity.findViewById(R.id.text_online);
        reConfigLayout = (RelativeLayout) activity.findViewById(R.id.rl_re_config);
        resetConfigLayout = (RelativeLayout) activity.findViewById(R.id.rl_reset_config);

        // Temperature and humidity rows are always shown for this device type, while the
        // remote-debug entry is hidden.
        tempLayout.setVisibility(View.VISIBLE);
        humidityLayout.setVisibility(View.VISIBLE);
        activity.findViewById(R.id.host_debug_help).setVisibility(View.GONE);

        typeView.setText(R.string.thinker_mini);
        logoView.setBackgroundResource(R.drawable.icon_thinker_mini);

        this.handler = handler;
    }

    @Override
    public IntentFilter getIntentFilter() {
        // The first two actions are handled in handleIntent: a sensor report refreshes temperature
        // and humidity, and a timezone reply starts the clock.
        IntentFilter ifilter = new IntentFilter();
        ifilter.addAction("onDevTimezoneAction");
        ifilter.addAction("thinkerSubStateOk");
        ifilter.addAction("deviceHomeSetOk");
        ifilter.addAction("onThinkerTempAndHumCalibrationResponse");
        return ifilter;
    }

    @Override
    public void register() {
        // State is read first, because the switch below and the version and MAC text all depend on
        // it.
        stateInfo = GlobalData.soLib.deviceHandle.getGLDeviceStateInfo(home.mHomeId, device.mDeviceId);
        //设备名
        hostNameView.setText(device.mName);

        // 获取时间
        TimezoneActionInfo timezoneActionInfo = new TimezoneActionInfo(home.mHomeId,
                device.mDeviceId,
                TimezoneAction.TIMEZONE_ACTION_GET,
                (short) 0,
                (short) 0);
        // This only sends the request; handleIntent reads the result from GlobalData.actInfo when
        // an onDevTimezoneAction broadcast arrives.
        GlobalData.soLib.deviceHandle.devTimezoneAction(timezoneActionInfo);

        // 刷新温度湿度
        refreshTempAndHum();
        // Version and MAC text is set in every state; the switch decides which rows stay visible,
        // e.g. MAC only in LOCAL, and firmware version in LOCAL and REMOTE.
        versionText.setText(stateInfo.mCurVer);
        macText.setText(stateInfo.mMac);
        // States not listed leave the layout unchanged.
        switch (stateInfo.mState) {
            //局域网
            case LOCAL: {
                onlineText.setText(R.string.text_local);
                // IP is filled in only for the LAN case, since its row is shown only there.
                ipText.setText(stateInfo.mIp);
                // Online states hide the reconfigure row.
                reConfigLayout.setVisibility(View.GONE);
                activity.findViewById(R.id.host_mac).setVisibility(View.VISIBLE);
                activity.findViewById(R.id.host_ip).setVisibility(View.VISIBLE);
                activity.findViewById(R.id.hostTime).setVisibility(View.VISIBLE);
                activity.findViewById(R.id.firmware_version).setVisibility(View.VISIBLE);
            }
            break;

            //互联网
            case REMOTE: {
                onlineText.setText(R.string.text_remote);
                reConfigLayout.setVisibility(View.GONE);
                activity.findViewById(R.id.host_mac).setVisibility(View.GONE);
                activity.findViewById(R.id.host_ip).setVisibility(View.GONE);
                activity.findViewById(R.id.hostTime).setVisibility(View.VISIBLE);
                activity.findViewById(R.id.firmware_version).setVisibility(View.VISIBLE);
            }
            break;

            //离线
            case OFFLINE: {
                onlineText.setText(R.string.text_offline);
                activity.findViewById(R.id.host_mac).setVisibility(View.GONE);
                activity.findViewById(R.id.host_ip).setVisibility(View.GONE);
                activity.findViewById(R.id.hostTime).setVisibility(View.GONE);
                activity.findViewById(R.id.firmware_version).setVisibility(View.GONE);
                // Only admins get the reconfigure row, which is passed to postDelayedView with the
                // shared handler.
                if (isAdmin) {
                    postDelayedView(reConfigLayout, handler);
                }
            }
            break;

            case NEED_BIND_AGAIN: {
                onlineText.setText(R.string.text_need_bind_again);
                activity.findViewById(R.id.host_mac).setVisibility(View.GONE);
                activity.findViewById(R.id.host_ip).setVisibility(View.GONE);
                activity.findViewById(R.id.hostTime).setVisibility(View.GONE);
                activity.findViewById(R.id.firmware_version).setVisibility(View.GONE);
                if (isAdmin) {
                    // A device that must be bound again offers the reset-config row instead, also
                    // only to admins.
                    postDelayedView(resetConfigLayout, handler);
                }
            }
            break;
        }
    }

    @Override
    public void handleIntent(Intent intent) {
        // A switch on a String throws NullPointerException if the action is null, so every intent
        // routed here must carry an action.
        switch (intent.getAction()) {
            // thinker 温湿度上报
            case "thinkerSubStateOk": {
                refreshTempAndHum();
            }
            break;

            // 获取设备时区时间
            case "onDevTimezoneAction": {
                // actInfo is shared global state; replies for actions other than
                // TIMEZONE_ACTION_GET are ignored here.
                if (GlobalData.actInfo.mAction == TimezoneAction.TIMEZONE_ACTION_GET) {
                    if (timeZoneHelper == null) {
                        // There is one ClockUpdater per page; later GET replies restart it with
                        // the new offset.
                        timeZoneHelper = new ClockUpdater(handler, timeText);
                    }
                    timeZoneHelper.startWithOffset(GlobalData.actInfo.mTimezone);
                }
            }
            break;
        }
    }

    @Override
    public void showView(View v) {
        // Dispatches clicks by view id; setListener wires most of these ids only for admins.
        switch (v.getId()) {
            case R.id.text_config_btn: {
                Intent intent = new Intent();
                intent.setClass(activity, SocketConfig.class);
                // SocketConfig learns which device to configure from the ordinal of ThinkerMini.
                intent.putExtra("devType", AddDevType.ThinkerMini.ordinal());
                activity.startActivity(intent);
            }
            break;

            // 重置配网
            case R.id.text_reset_config_btn: {
                Intent intent = new Intent(activity, DevResetGuideActivity.class);
                // Maps mSubType through GlDevType and back, so the extra equals mSubType, e.g. 2
                // gives values()[2].ordinal() == 2; a value outside the enum's range throws
                // ArrayIndexOutOfBoundsException.
                intent.putExtra("mSubType", GlDevType.values()[device.mSubType].ordinal());
                // Request code 1102 is matched in setSize, which opens SocketConfig when the guide
                // returns RESULT_OK.
                activity.startActivityForResult(intent, 1102);
            }
            break;

            case R.id.hostTem: {
                // hostTem passes false and hostHum passes true to the same calibration entry.
                startHumitureCalibration(false);
            }
            break;

            case R.id.hostHum: {
                startHumitureCalibration(true);
            }
            break;

            // 时区
            case R.id.hostTime: {
                // Request code 84 makes setSize fetch the timezone again once the picker returns.
                activity.startActivityForResult(new Intent(activity, TimezoneAty.class), 84);
            }
            break;

            // 主机名
            case R.id.rl_host_name: {
                changeName();
            }
            break;

            // 房间区域
            case R.id.rl_room: {
                changeRoom();
            }
            break;

            // 删除
            case R.id.btn_del_home: {
                // Only the confirm button has a handler: DeleteHostListener sends the detach
                // request, and the cancel button gets null.
                DialogUtils.showAlertDialog(activity,
                        R.string.text_delete_host_tip,
                        DialogType.WarningDialog,
                        new DeleteHostListener(this),
                        null,
                        true,
                        R.string.text_confirm,
                        R.string.text_cancel);
            }
            break;

            case R.id.host_debug_help: {
                activity.startActivity(new Intent(activity, HostRemoteDebugAty.class));
            }
            break;

            case R.id.item_bell_layout: {
                openSongChooser(true);
            }
            break;

            case R.id.item_siren_layout: {
                openSongChooser(false);
            }
            break;

            case R.id.muti_control: {
                // An empty multi-control device list shows a toast instead of opening the settings
                // screen.
                if (MutiCtrlUtils.getMutiCtrlDevices(activity, false).size() == 0) {
                    ToastUtils.show(activity, R.string.text_no_muti_control_dev);
                } else {
                    activity.startActivity(new Intent(activity, MutiControlSetActivity.class));
                }
            }
            break;
            default:
        }
    }

    @Override
    public void setListener(View.OnClickListener listener) {
        super.setListener(listener);
        // Non-admins keep only the listeners set by super.setListener and never see the bell,
        // siren or multi-control rows.
        if (!isAdmin) {
            return;
        }
        // Multi-control is offered only when this device's MD5 matches the home's control centre.
        if (TextUtils.equals(device.mMd5, home.mCtrlCenter)) {
            RelativeLayout relativeLayout = (RelativeLayout) activity.findViewById(R.id.muti_control);
            relativeLayout.setVisibility(View.VISIBLE);
            relativeLayout.setOnClickListener(listener);
        }

        // Bell and siren rows are shown to every admin and open the song chooser with different
        // flags.
        RelativeLayout itemBellLayout = (RelativeLayout) activity.findViewById(R.id.item_bell_layout);
        RelativeLayout itemSirenLayout = (RelativeLayout) activity.findViewById(R.id.item_siren_layout);
        itemBellLayout.setVisibility(View.VISIBLE);
        itemSirenLayout.setVisibility(View.VISIBLE);
        itemBellLayout.setOnClickListener(listener);
        itemSirenLayout.setOnClickListener(listener);

        tempLayout.setOnClickListener(listener);

        humidityLayout.setOnClickListener(listener);

        activity.findViewById(R.id.hostTime).setOnClickListener(listener);

        activity.findViewById(R.id.firmware_version).setOnClickListener(listener);

        activity.findViewById(R.id.text_host_name).setOnClickListener(listener);

        activity.findViewById(R.id.text_config_btn).setOnClickListener(listener);

        activity.findViewById(R.id.text_reset_config_btn).setOnClickListener(listener);

        activity.findViewById(R.id.hostTem).setOnClickListener(listener);

        activity.findViewById(R.id.hostHum).setOnClickListener(listener);

        activity.findViewById(R.id.rl_host_name).setOnClickListener(listener);

        activity.findViewById(R.id.muti_control).setOnClickListener(listener);

        activity.findViewById(R.id.rl_room).setOnClickListener(listener);
    }

    @Override
    public void unregister() {
        // Stops the clock started by handleIntent; the field stays null when no GET reply arrived,
        // hence the check.
        super.unregister();
        if (timeZoneHelper != null) {
            timeZoneHelper.stop();
        }
    }

    @Override
    public void setSize(int requestCode, int resultCode) {
        // 设置时区
        if (84 == requestCode) {
            // Request 84 fetches the timezone again on any result code, including a cancelled
            // picker; the clock restarts when the reply comes in.
            TimezoneActionInfo timezoneActionInfo = new TimezoneActionInfo(home.mHomeId,
                    device.mDeviceId, TimezoneAction.TIMEZONE_ACTION_GET, (short) 0, (short) 0);
            GlobalData.soLib.deviceHandle.devTimezoneAction(timezoneActionInfo);
        }
        else if (82 == resultCode && requestCode == 83) {
            // A result of 82 from request 83 asks for a fresh state check of this device.
            GlobalData.soLib.deviceHandle.deviceSingleStateCheckReq(home.mHomeId, device.mDeviceId);
        }
        // This check is separate from the chain above: a successful reset guide (request 1102)
        // leads straight into network configuration.
        if (requestCode == 1102 && resultCode == Activity.RESULT_OK) {
            Intent intent = new Intent(activity, SocketConfig.class);
            intent.putExtra("devType", AddDevType.ThinkerMini.ordinal());
            activity.startActivity(intent);
        }
    }

    private void refreshTempAndHum() {
        // On a null result the views keep their previous text.
        TempAndHumInfo infoList = GlobalData.soLib.thinkerHandle.getThinkerTempAndHum(home.mHomeId, device
                .mDeviceId);
        if (infoList != null) {
            humidityText.setText(infoList.mHumidity + "");
            // Temperature arrives in tenths of a degree: mTemperatureTen 235 becomes 23.5f, shown
            // as 23.5 and 23.5°C, while humidity 45 shows as 45 and 45%.
            temperatureText.setText((((float) infoList.mTemperatureTen) / 10) + "");
            humidityValue.setText(infoList.mHumidity + "%");
            temperatureValue.setText(((float) infoList.mTemperatureTen / 10) + "°C");
        }
    }

    //前往打开歌曲选择器
    private void openSongChooser(boolean isBell) {
        // bellType is true for the bell row and false for the siren row, as passed by the two
        // callers in showView.
        Bundle bundle = new Bundle();
        bundle.putBoolean("bellType", isBell);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        intent.setClass(activity, ChooseSongAty.class);
        activity.startActivity(intent);
    }

}
