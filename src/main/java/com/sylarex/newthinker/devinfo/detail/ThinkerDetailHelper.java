/*
 * Drives the detail screen of a Thinker device. The constructor binds views, and register() reads
 * the cached device state, fills labels and asks the soLib handles for Wi-Fi, WAN and timezone
 * data; the replies arrive as broadcasts matching getIntentFilter() and are applied in
 * handleIntent(). Clicks wired in setListener() reach showView(), which opens dialogs or other
 * screens, and results of screens started for a result come back through setSize(). Admin status
 * and whether the device is the home's control center decide which rows respond. The passed
 * handler is shared by the clock updater and delayed row reveals, and unregister() stops the
 * clock.
 */
package com.sylarex.newthinker.devinfo.detail;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.activity.DevResetGuideActivity;
import com.sylarex.newthinker.base.SuperBaseActivity;
import com.sylarex.newthinker.config.ThinkerConfig;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.debug.HostRemoteDebugAty;
import com.sylarex.newthinker.devinfo.FirmwareUpdataHistory;
import com.sylarex.newthinker.devinfo.GsmModelAty;
import com.sylarex.newthinker.devinfo.OuterWorkSettingAty;
import com.sylarex.newthinker.devinfo.ThinketConnectDevs;
import com.sylarex.newthinker.devinfo.TimezoneAty;
import com.sylarex.newthinker.devinfo.WiFiManagerAty;
import com.sylarex.newthinker.enumdata.AddDevType;
import com.sylarex.newthinker.enumdata.DialogType;
import com.sylarex.newthinker.interfaceimp.OnDialogBtnClickListenerImp;
import com.sylarex.newthinker.muticontrol.MutiControlSetActivity;
import com.sylarex.newthinker.slave.ChooseSongAty;
import com.sylarex.newthinker.utils.DialogUtils;
import com.sylarex.newthinker.utils.MutiCtrlUtils;
import com.sylarex.newthinker.utils.ToastUtils;
import com.sylarex.newthinker.utils.ClockUpdater;
import com.gl.DeviceInfo;
import com.gl.GlDevStateInfo;
import com.gl.GlDevType;
import com.gl.HomeInfo;
import com.gl.TempAndHumInfo;
import com.gl.TimezoneAction;
import com.gl.TimezoneActionInfo;

import org.json.JSONException;
import org.json.JSONObject;

public final class ThinkerDetailHelper extends DetailBaseHelper {

    /**
     * Each reading appears twice: these labels get the bare numbers, while temValue and humValue
     * get the same numbers with units.
     */
    private TextView temLabel;
    private TextView humLabel;

    private TextView ipText;
    private TextView macText;
    private TextView wifiNameText;
    private TextView timeText;
    private TextView versionText;

    private TextView temValue;
    private TextView humValue;
    private TextView onlineText;
    private TextView networkSettingText;

    private RelativeLayout wifiManagerLayout;
    private RelativeLayout hostTemLayout;
    private RelativeLayout hostHumLayout;
    private RelativeLayout outsideNetLayout;

    private RelativeLayout bellLayout;
    private RelativeLayout sirenLayout;

    private RelativeLayout reConfigLayout;
    private RelativeLayout resetConfigLayout;

    /**
     * Null until the first timezone GET reply and reused after that, so unregister() checks it
     * before stopping.
     */
    private ClockUpdater timezoneHelper;

    /**
     * Snapshot taken once in register(); later broadcasts refresh temperature, humidity, Wi-Fi,
     * WAN and time, but never this object.
     */
    private GlDevStateInfo deviceStateInfo;

    /**
     * Shared with ClockUpdater and postDelayedView, so timed UI updates run on the activity's
     * handler.
     */
    private Handler handler;

    /**
     * Looks up every view once. The GSM, outside-network, Wi-Fi manager, temperature and humidity
     * rows are made visible for every device shown here, while rows that depend on the connection
     * state are decided later in register().
     */
    public ThinkerDetailHelper(SuperBaseActivity activity, DeviceInfo device, HomeInfo home, Handler handler) {
        super(activity, device, home);

        ipText = (TextView) activity.findViewById(R.id.ip_show);
        macText = (TextView) activity.findViewById(R.id.mac_show);
        wifiNameText = (TextView) activity.findViewById(R.id.wifiName);
        timeText = (TextView) activity.findViewById(R.id.time);
        versionText = (TextView) activity.findViewById(R.id.version);
        temValue = (TextView) activity.findViewById(R.id.tem);
        humValue = (TextView) activity.findViewById(R.id.hum);
        humLabel = (TextView) activity.findViewById(R.id.text_hum);
        temLabel = (TextView) activity.findViewById(R.id.text_tem);
        onlineText = (TextView) activity.findViewById(R.id.text_online);
        hostTemLayout = (RelativeLayout) activity.findViewById(R.id.hostTem);
        hostHumLayout = (RelativeLayout) activity.findViewById(R.id.hostHum);
        networkSettingText = (TextView) activity.findViewById(R.id.network_setting_tv);
        reConfigLayout=(RelativeLayout)activity.findViewById(R.id.rl_re_config);
        resetConfigLayout=(RelativeLayout)activity.findViewById(R.id.rl_reset_config);
        outsideNetLayout = activity.findViewById(R.id.outside_net_setting);
        wifiManagerLayout = activity.findViewById(R.id.wifi_manager);

        bellLayout = activity.findViewById(R.id.item_bell_layout);
        sirenLayout = activity.findViewById(R.id.item_siren_layout);

        activity.findViewById(R.id.GSM_Model).setVisibility(View.VISIBLE);
        outsideNetLayout.setVisibility(View.VISIBLE);
        wifiManagerLayout.setVisibility(View.VISIBLE);
        hostTemLayout.setVisibility(View.VISIBLE);
        hostHumLayout.setVisibility(View.VISIBLE);
        typeView.setText(R.string.thinker);
        logoView.setBackgroundResource(R.drawable.room_thinker);
        this.handler = handler;
    }

    @Override
    public IntentFilter getIntentFilter() {
        // Each action is a broadcast name, and handleIntent() switches on the same strings, so
        // renaming one means changing both places.
        IntentFilter filter = new IntentFilter();
        filter.addAction("onDevTimezoneAction");
        filter.addAction("thinkerSubStateOk");
        filter.addAction("deviceHomeSetOk");
        filter.addAction("onThinkerSetRouterInfoResponse");
        filter.addAction("onThinkerTempAndHumCalibrationResponse");
        return filter;
    }

    @Override
    public void register() {
        // Must run first, because every state-dependent line below reads deviceStateInfo.
        deviceStateInfo = GlobalData.soLib.deviceHandle.getGLDeviceStateInfo(home.mHomeId, device.mDeviceId);
        hostNameView.setText(device.mName);
        // The argument is a quoted, escaped JSON object holding only an action field. The reply
        // comes back as onThinkerSetRouterInfoResponse and is matched on that same action value in
        // handleIntent().
        GlobalData.soLib.thinkerHandle.thinkerSetRouterInfo(home.mHomeId,
                device.mDeviceId, "\"{" + "\\\"action\\\":\\\"GetWifiSetting\\\"" + "}\"");
        // Same request for the WAN setting; its reply fills networkSettingText.
        GlobalData.soLib.thinkerHandle.thinkerSetRouterInfo(home.mHomeId,
                device.mDeviceId, "\"{" + "\\\"action\\\":\\\"GetWanSetting\\\"" + "}\"");
        // A GET with both short fields set to zero only reads the timezone; the
        // onDevTimezoneAction reply starts the clock shown in timeText.
        TimezoneActionInfo actInfo = new TimezoneActionInfo(home.mHomeId, device.mDeviceId,
                TimezoneAction.TIMEZONE_ACTION_GET, (short) 0, (short) 0);
        GlobalData.soLib.deviceHandle.devTimezoneAction(actInfo);
        // Shows whatever temperature and humidity are already cached, before any thinkerSubStateOk
        // broadcast arrives.
        updateTempAndHum();
        versionText.setText(deviceStateInfo.mCurVer);
        macText.setText(deviceStateInfo.mMac);
        // LOCAL shows the MAC, IP, time, debug-help and firmware rows. REMOTE hides MAC and IP.
        // OFFLINE and NEED_BIND_AGAIN hide all five and, for admins only, reveal a recovery row.
        // Any other state leaves the layout defaults untouched.
        switch (deviceStateInfo.mState) {
            case LOCAL:
                onlineText.setText(R.string.text_local);
                ipText.setText(deviceStateInfo.mIp);
                // The reconfigure row stays hidden while the device is reachable.
                reConfigLayout.setVisibility(View.GONE);
                activity.findViewById(R.id.host_mac).setVisibility(View.VISIBLE);
                activity.findViewById(R.id.host_ip).setVisibility(View.VISIBLE);
                activity.findViewById(R.id.hostTime).setVisibility(View.VISIBLE);
                activity.findViewById(R.id.host_debug_help).setVisibility(View.VISIBLE);
                activity.findViewById(R.id.firmware_version).setVisibility(View.VISIBLE);
                break;
            case REMOTE:
                onlineText.setText(R.string.text_remote);
                reConfigLayout.setVisibility(View.GONE);
                activity.findViewById(R.id.host_mac).setVisibility(View.GONE);
                activity.findViewById(R.id.host_ip).setVisibility(View.GONE);
                activity.findViewById(R.id.hostTime).setVisibility(View.VISIBLE);
                activity.findViewById(R.id.host_debug_help).setVisibility(View.VISIBLE);
                activity.findViewById(R.id.firmware_version).setVisibility(View.VISIBLE);
                break;
            case OFFLINE:
                onlineText.setText(R.string.text_offline);
                activity.findViewById(R.id.host_mac).setVisibility(View.GONE);
                activity.findViewById(R.id.host_ip).setVisibility(View.GONE);
                activity.findViewById(R.id.hostTime).setVisibility(View.GONE);
                activity.findViewById(R.id.host_debug_help).setVisibility(View.GONE);
                activity.findViewById(R.id.firmware_version).setVisibility(View.GONE);
                // Non-admins see the offline status but get no reconfigure entry; for admins the
                // row is revealed through postDelayedView with the shared handler, not at once.
                if(isAdmin) {
                    postDelayedView(reConfigLayout, handler);
                }
                break;
            case NEED_BIND_AGAIN:
                onlineText.setText(R.string.text_need_bind_again);
                activity.findViewById(R.id.host_mac).setVisibility(View.GONE);
                activity.findViewById(R.id.host_ip).setVisibility(View.GONE);
                activity.findViewById(R.id.hostTime).setVisibility(View.GONE);
                activity.findViewById(R.id.host_debug_help).setVisibility(View.GONE);
                activity.findViewById(R.id.firmware_version).setVisibility(View.GONE);
                if(isAdmin) {
                    // The needs-rebind state offers the reset-guide row instead of plain
                    // reconfiguration.
                    postDelayedView(resetConfigLayout, handler);
                }
                break;
        }
    }


    @Override
    public void handleIntent(Intent intent) {
        Bundle mBundle;
        // Extras are read only for the router-info reply; the other cases use library caches or
        // GlobalData.
        switch (intent.getAction()) {
            case "onThinkerSetRouterInfoResponse":
                try {
                    mBundle = intent.getExtras();
                    // routerInfo must hold a JSON object with an action key. A missing key or
                    // malformed text throws JSONException, which is only printed, so the views
                    // keep their previous text.
                    JSONObject jsonObject = new JSONObject(mBundle.getString("routerInfo"));
                    String action = jsonObject.getString("action");
                    if (action.equals("GetWifiSetting")) {
                        String ssid = jsonObject.getString("ssid");
                        wifiNameText.setText(ssid);
                    } else if (action.equals("GetWanSetting")) {
                        String roto = jsonObject.getString("roto");
                        // WAN mode mapping: dhcp shows dynamic IP, static shows static IP and sta
                        // has its own label; any other value leaves networkSettingText unchanged.
                        if (roto.equals("dhcp")) {
                            networkSettingText.setText(R.string.text_dyn_ip);
                        } else if (roto.equals("static")) {
                            networkSettingText.setText(R.string.text_static_ip);
                        } else if (roto.equals("sta")) {
                            networkSettingText.setText(R.string.text_sta);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "thinkerSubStateOk":
                // A sub-state refresh only re-reads temperature and humidity from the library
                // cache.
                updateTempAndHum();
                break;
            case "onDevTimezoneAction":
                // The reply details come from the shared GlobalData.actInfo, not from the intent.
                // Only GET replies move the clock; other actions fall through to the break.
                if (GlobalData.actInfo.mAction == TimezoneAction.TIMEZONE_ACTION_GET) {
                    // Built once, so repeated replies, such as the one requested after TimezoneAty
                    // returns, restart the same updater with the new offset instead of starting a
                    // second clock.
                    if (timezoneHelper == null) {
                        timezoneHelper = new ClockUpdater(handler, timeText);
                    }

                    timezoneHelper.startWithOffset(GlobalData.actInfo.mTimezone);
                }

                break;
        }

    }

    @Override
    public void showView(View v) {
        // Click dispatcher for the views wired in setListener(); an id with no case does nothing.
        switch (v.getId()) {
            case R.id.btn_del_home:
                // Confirming runs DeleteHomeListener, while the cancel button gets null as its
                // listener.
                OnDialogBtnClickListenerImp listener = new DeleteHomeListener(this);
                DialogUtils.showAlertDialog(activity, R.string.text_delete_host_tip,
                        DialogType.WarningDialog, listener, null,
                        true, R.string.text_confirm, R.string.text_cancel);
                break;
            case R.id.rl_host_name:
                changeName();
                break;
            case R.id.rl_room:
                changeRoom();
                break;
            case R.id.hostTem:
                startHumitureCalibration(false);
                break;
            case R.id.hostHum:
                startHumitureCalibration(true);
                break;
            case R.id.wifi_manager:
                activity.startActivity(new Intent(activity, WiFiManagerAty.class));
                activity.overridePendingTransition(R.anim.activity_up,
                        R.anim.fade_out);
                break;
            case R.id.item_bell_layout:
                openSongChooser(true);
                break;
            case R.id.item_siren_layout:
                openSongChooser(false);
                break;
            case R.id.text_config_btn:
                Log.e("config", "text_config_btn: ");
                Intent intent = new Intent();
                // Written to shared global state before ThinkerConfig starts, so it is already
                // true when that screen is created.
                GlobalData.isReConfig = true;
                intent.setClass(activity, ThinkerConfig.class);
                // mSubType is used as a GlDevType ordinal, so it must lie within values() or this
                // line throws. THINKER maps to the Thinker add type and every other subtype to
                // ThinkerPro.
                if (GlDevType.values()[device.mSubType] == GlDevType.THINKER) {
                    intent.putExtra("devType", AddDevType.Thinker.ordinal());
                } else {
                    intent.putExtra("devType", AddDevType.ThinkerPro.ordinal());
                }
                activity.startActivity(intent);
                break;
            case R.id.text_reset_config_btn:
                Log.e("config", "text_reset_config_btn: ");
                Intent dIntent = new Intent(activity, DevResetGuideActivity.class);
                // When in range, values()[mSubType].ordinal() equals mSubType, e.g. 3 stays 3.
                // Request 1102 is answered in setSize().
                dIntent.putExtra("mSubType", GlDevType.values()[device.mSubType].ordinal());
                activity.startActivityForResult(dIntent, 1102);
                break;
            case R.id.muti_control:
                // The multi-control screen opens only when MutiCtrlUtils returns at least one
                // device; an empty list shows a toast instead.
                if (MutiCtrlUtils.getMutiCtrlDevices(activity, false).size() == 0) {
                    ToastUtils.show(activity, R.string.text_no_muti_control_dev);
                } else {
                    activity.startActivity(new Intent(activity,
                            MutiControlSetActivity.class));
                }
                break;
            case R.id.hostTime:
                // Request 84 makes setSize() re-read the timezone whatever result this screen
                // returns.
                activity.startActivityForResult(new Intent(activity, TimezoneAty.class), 84);
                break;
            case R.id.host_updata_info:
                Intent hisIntent = new Intent(activity, FirmwareUpdataHistory.class);
                hisIntent.putExtra("devType", device.mSubType);
                activity.startActivity(hisIntent);
                break;
            case R.id.outside_net_setting:
                // Request 10 answered with result 10 shows a follow-up dialog in setSize().
                activity.startActivityForResult(new Intent(activity, OuterWorkSettingAty.class), 10);
                break;
            case R.id.host_debug_help:
                activity.startActivity(new Intent(activity, HostRemoteDebugAty.class));
                break;
            case R.id.GSM_Model:
                activity.startActivity(new Intent(activity, GsmModelAty.class));
                break;
            case R.id.p_connect_dev:
                activity.startActivity(new Intent(activity, ThinketConnectDevs.class));
                break;
        }
    }

    @Override
    public void setListener(View.OnClickListener listener) {
        super.setListener(listener);

        activity.findViewById(R.id.GSM_Model).setOnClickListener(listener);

        // TextUtils.equals accepts nulls, so two null values also count as a match and show the
        // control-center rows.
        if (TextUtils.equals(device.mMd5, home.mCtrlCenter)) {
            LinearLayout layout = (LinearLayout) activity.findViewById(R.id.p_connect_dev);
            layout.setVisibility(View.VISIBLE);
            layout.setOnClickListener(listener);

            // 中控
            if (!isAdmin) {
                // Returning here for a non-admin skips only rows that the admin check below would
                // skip anyway.
                return;
            }
            // The multi-control row is shown only when the device is the control center and the
            // user is an admin.
            RelativeLayout layout1 = (RelativeLayout) activity.findViewById(R.id.muti_control);
            layout1.setVisibility(View.VISIBLE);
            layout1.setOnClickListener(listener);
        }

        if (!isAdmin) {
            return;
        }

        // Admin-only rows: calibration, network, ringtone, timezone and configuration actions, all
        // handled in showView().
        hostTemLayout.setOnClickListener(listener);
        hostHumLayout.setOnClickListener(listener);
        outsideNetLayout.setOnClickListener(listener);
        wifiManagerLayout.setOnClickListener(listener);
        bellLayout.setOnClickListener(listener);
        sirenLayout.setOnClickListener(listener);
        activity.findViewById(R.id.hostTime).setOnClickListener(listener);
        activity.findViewById(R.id.firmware_version).setOnClickListener(listener);

        activity.findViewById(R.id.text_host_name).setOnClickListener(listener);
        activity.findViewById(R.id.text_config_btn).setOnClickListener(listener);
        activity.findViewById(R.id.text_reset_config_btn).setOnClickListener(listener);
        activity.findViewById(R.id.rl_host_name).setOnClickListener(listener);
        activity.findViewById(R.id.muti_control).setOnClickListener(listener);
        activity.findViewById(R.id.host_debug_help).setOnClickListener(listener);
        activity.findViewById(R.id.host_updata_info).setOnClickListener(listener);
        activity.findViewById(R.id.rl_room).setOnClickListener(listener);
    }

    @Override
    public void unregister() {
        // Stopping the clock keeps it from posting further time updates to timeText through the
        // shared handler once the screen unregisters.
        super.unregister();
        if (timezoneHelper != null) {
            timezoneHelper.stop();
        }
    }

    @Override
    public void setSize(int requestCode, int resultCode) {
        if (84 == requestCode) {
            TimezoneActionInfo actInfo = new TimezoneActionInfo(home.mHomeId, device.mDeviceId,
                    TimezoneAction.TIMEZONE_ACTION_GET, (short) 0, (short) 0);
            GlobalData.soLib.deviceHandle.devTimezoneAction(actInfo);
            return;
        }
        // Request 83 answered with result 82 asks the library for a fresh state check of this
        // single device.
        if (82 == resultCode && requestCode == 83) {
            GlobalData.soLib.deviceHandle.deviceSingleStateCheckReq(home.mHomeId, device.mDeviceId);
        }
        if (requestCode == 10 && resultCode == 10) {
            // An informational dialog whose listener is the plain base implementation.
            DialogUtils.showAlertDialog(activity, R.string.text_wait_and_check_light_status,
                    DialogType.Common, new OnDialogBtnClickListenerImp(), null,
                    false, R.string.text_confirm, R.string.text_cancel);
        }

        // -1 is Activity.RESULT_OK. After the reset guide succeeds, ThinkerConfig opens with the
        // same Thinker or ThinkerPro choice the config button makes.
        if (requestCode == 1102 && resultCode == -1) {
            Intent dIntent = new Intent(activity, ThinkerConfig.class);
            dIntent.putExtra("devType", (GlDevType.values()[device.mSubType] == GlDevType.THINKER
                    ? AddDevType.Thinker : AddDevType.ThinkerPro).ordinal());
            activity.startActivity(dIntent);
        }
    }

    /**
     * Reads the cached reading from thinkerHandle; a null result leaves all four views as they
     * were. Temperature arrives in tenths of a degree, so 235 becomes 23.5 and 23.5°C. Humidity
     * goes through Float formatting, so it always shows a decimal part, such as 45.0%.
     */
    private void updateTempAndHum() {
        TempAndHumInfo info = GlobalData.soLib.thinkerHandle.getThinkerTempAndHum(
                home.mHomeId, device.mDeviceId);

        if (info != null) {
            humLabel.setText(Float.valueOf(info.mHumidity) + "");
            temLabel.setText(info.mTemperatureTen / 10.0f + "");
            humValue.setText(Float.valueOf(info.mHumidity) + "%");
            temValue.setText(info.mTemperatureTen / 10.0f + "°C");
        }
    }

    /**
     * The boolean bellType extra is true from the bell row and false from the siren row; the same
     * ChooseSongAty screen handles both.
     */
    private void openSongChooser(boolean isBell) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("bellType", isBell);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        intent.setClass(activity, ChooseSongAty.class);
        activity.startActivity(intent);
    }
}
