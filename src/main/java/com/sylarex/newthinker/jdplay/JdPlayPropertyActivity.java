/*
 * Shows and edits the details of the speaker held in GlobalData.editHost: its name, its room, its
 * settings rows and its next power-on and power-off timers. onCreate selects that speaker in
 * JdDeviceManager, then starts a details presenter, and registers the screen with the shared
 * DeviceUpdateManager. Each alarm reload discards the old JdAlarmPresenter and builds a new one.
 * Its result arrives in onLoadAlarmsSuccess, which sorts the alarms by type and writes the two
 * timer labels. Update-check callbacks are posted to the UI thread. Closing the screen sends a
 * "deviceInfoChange" broadcast whenever deviceInfoChanged has been set.
 */
package com.sylarex.newthinker.jdplay;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.base.BaseActivity;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.enumdata.DialogType;
import com.sylarex.newthinker.utils.DeviceUtils;
import com.sylarex.newthinker.utils.DialogUtils;
import com.sylarex.newthinker.utils.GatherUtil;
import com.sylarex.newthinker.utils.ToastUtils;
import com.sylarex.newthinker.view.CustomAlertDialog;
import com.sylarex.newthinker.view.CustomItemDialog;
import com.sylarex.newthinker.widget.SimpleHUD;
import com.gl.RoomInfo;
import com.garrafen.support.jdplay.api.JdDeviceManager;
import com.garrafen.support.jdplay.entity.AlarmEntity;
import com.garrafen.support.jdplay.sdk.JdAlarmContract;
import com.garrafen.support.jdplay.sdk.JdAlarmPresenter;
import com.garrafen.support.jdplay.sdk.JdDeviceDetailsPresenter;
import com.garrafen.support.jdplay.sdk.manager.DeviceUpdateManager;

import java.util.ArrayList;
import java.util.List;

public class JdPlayPropertyActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, JdAlarmContract.View, DeviceUpdateManager.UpdateCallBack {

    JdDeviceDetailsPresenter detailsPresenter;
    JdAlarmContract.Presenter alarmPresenter;
    SwipeRefreshLayout refreshLayout;
    TextView hostNameText;
    TextView roomNameText;
    TextView onlineText;
    TextView firmwareVersionText;
    TextView osVersionText;
    TextView devVersionText;
    private TextView powerOnTimeText;
    private TextView powerOffTimeText;
    RelativeLayout firmwareVersionLayout;
    RelativeLayout osVersionLayout;
    RelativeLayout deviceVersionLayout;
    RelativeLayout deviceUpgradeLayout;
    RelativeLayout playModeLayout;
    private RelativeLayout bluetoothLayout;
    private RelativeLayout ledLayout;
    RelativeLayout alarmLayout;
    RelativeLayout timingStartLayout;
    RelativeLayout timingShutDownLayout;

    RoomInfo room;
    List<RoomInfo> roomList;
    CustomAlertDialog.Builder hostNameDialog;

    /**
     * Read only in finish: when true, a broadcast carrying deviceDeleted is sent as the screen
     * closes.
     */
    boolean deviceInfoChanged = false;
    /**
     * Decided once in onCreate and never rechecked; it gates both the listeners attached there and
     * each settings click.
     */
    private boolean isHomeAdmin = false;
    boolean deviceDeleted = false;
    boolean isLoaded = false;

    /**
     * Refilled on every alarm load; allAlarms keeps its own copy of the loaded list, and the other
     * three hold its entries split by alarm type.
     */
    private List<AlarmEntity> powerOnAlarms = new ArrayList<>();
    private List<AlarmEntity> powerOffAlarms = new ArrayList<>();
    private List<AlarmEntity> otherAlarms = new ArrayList<>();
    private List<AlarmEntity> allAlarms = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bgm_speaker_detail);
        // Admin status is read once here, before any listener is attached, because the branch
        // below depends on it.
        isHomeAdmin = GlobalData.soLib.homeHandle.getHomeAdminIsMe(GlobalData.currentHome.mHomeId);
        initView();
        hostNameText.setText(GlobalData.editHost.mName);
        room = DeviceUtils.getEditHostRoom(context, GlobalData.currentHome.mHomeId);
        roomNameText.setText(room.mName);
        // Only admins get click handling on the name and room rows, and only they see the delete
        // button; for others these rows stay inert.
        if (isHomeAdmin) {
            findViewById(R.id.rl_host_name).setOnClickListener(this);
            findViewById(R.id.text_host_name).setOnClickListener(this);
            findViewById(R.id.rl_room).setOnClickListener(this);
            Button delBtn = (Button) findViewById(R.id.btn_del_home);
            delBtn.setVisibility(View.VISIBLE);
            delBtn.setOnClickListener(this);
        }
        // These rows listen for every user, so onClick itself checks isHomeAdmin and shows a
        // no-authority toast to non-admins.
        findViewById(R.id.device_upgrade).setOnClickListener(this);
        findViewById(R.id.play_mode_switch).setOnClickListener(this);
        findViewById(R.id.bluetooth_setting).setOnClickListener(this);
        findViewById(R.id.led_setting).setOnClickListener(this);
        findViewById(R.id.alarm_setting).setOnClickListener(this);
        findViewById(R.id.timing_start).setOnClickListener(this);
        findViewById(R.id.timing_shut_down).setOnClickListener(this);
        // The presenter reads the selected speaker, so the edited one is selected first.
        JdDeviceManager.getInstance(getApplication()).selectDevice(GlobalData.editHost.mCamUid);
        detailsPresenter = new JdDeviceDetailsPresenter(this,
                new DeviceDetailsViewCallback(this));
        // Starts the device-info request; its replies go to the DeviceDetailsViewCallback built
        // just above.
        detailsPresenter.getJdDeviceInfo();
        //检测设备升级情况
        DeviceUpdateManager.getInstance().setUpdateCallBack(this);

    }


    @Override
    protected void onDestroy() {
        // Clears the callback so the shared singleton no longer holds this activity once it is
        // destroyed.
        DeviceUpdateManager.getInstance().setUpdateCallBack(null);
        super.onDestroy();
    }

    @Override
    public void initView() {
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.refresh_view);
        refreshLayout.setOnRefreshListener(this);
        hostNameText = (TextView) findViewById(R.id.text_host_name);
        roomNameText = (TextView) findViewById(R.id.room_name);
        onlineText = (TextView) findViewById(R.id.text_online);
        firmwareVersionText = (TextView) findViewById(R.id.firmware_version);
        osVersionText = (TextView) findViewById(R.id.os_version_show);
        devVersionText = (TextView) findViewById(R.id.dev_version_show);
        powerOnTimeText = (TextView) findViewById(R.id.power_on_time);
        powerOffTimeText = (TextView) findViewById(R.id.power_off_time);
        firmwareVersionLayout = (RelativeLayout) findViewById(R.id.rl_firmware_version);
        osVersionLayout = (RelativeLayout) findViewById(R.id.rl_os_version);
        deviceVersionLayout = (RelativeLayout) findViewById(R.id.rl_device_version);
        deviceUpgradeLayout = (RelativeLayout) findViewById(R.id.device_upgrade);
        playModeLayout = (RelativeLayout) findViewById(R.id.play_mode_switch);
        bluetoothLayout = (RelativeLayout) findViewById(R.id.bluetooth_setting);
        ledLayout = (RelativeLayout) findViewById(R.id.led_setting);
        alarmLayout = (RelativeLayout) findViewById(R.id.alarm_setting);
        timingStartLayout = (RelativeLayout) findViewById(R.id.timing_start);
        timingShutDownLayout = (RelativeLayout) findViewById(R.id.timing_shut_down);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.rl_host_name:
            case R.id.text_host_name:
                // The input dialog is prefilled with the name currently shown, and its builder is
                // kept in hostNameDialog.
                hostNameDialog = DialogUtils.showInputDialog(context, R.string.text_change_name, hostNameText.getText().toString(), new RenameDeviceDialogListener(this));
                break;
            case R.id.rl_room:
                // The room list is fetched on the first click only and then cached, so later
                // clicks reuse the same list.
                if (roomList == null) {
                    roomList = GlobalData.soLib.roomHandle.getRoomList(GlobalData.currentHome.mHomeId);
                    // When some devices have no group, a default-room entry is put at index 0 so
                    // it appears first in the picker.
                    if (GatherUtil.hasUngroupedDevices(roomList)) {
                        RoomInfo info = new RoomInfo(0, getResources().getString(R.string.text_default_room), 1, "", 0);
                        roomList.add(0, info);
                    }
                }
                // With one room or none there is nothing to choose, so no dialog is shown.
                if (roomList.size() > 1) {
                    CustomItemDialog dialog = new CustomItemDialog.Builder().create(context, new RoomListAdapter(this, context, roomList), new RoomItemClickListener(this));
                    dialog.show();
                }
                break;
            case R.id.btn_del_home:
                DialogUtils.showAlertDialog(context, R.string.text_delete_this_device, DialogType.Common,
                        new DeleteRoomDialogListener(this), null, true, R.string.text_confirm, R.string.text_cancel);
                break;
            case R.id.device_upgrade:
                if (!isHomeAdmin) {
                    ToastUtils.show(context, R.string.text_no_authority);
                    return;
                }
                // The outcome arrives later through onHasUpdate, onUpdateMsg, onNoUpdate or
                // onNoDevice.
                DeviceUpdateManager.getInstance().checkUpdate();
                break;
            case R.id.play_mode_switch:
                if (!isHomeAdmin) {
                    ToastUtils.show(context, R.string.text_no_authority);
                    return;
                }
                Intent intent = new Intent(this, JdPlaySettingModeActivity.class);
                startActivity(intent);
                break;
            case R.id.bluetooth_setting:
                if (!isHomeAdmin) {
                    ToastUtils.show(context, R.string.text_no_authority);
                    return;
                }
                startActivity(new Intent(this, JdPlaySetBluetoothActivity.class));
                break;
            case R.id.led_setting:
                if (!isHomeAdmin) {
                    ToastUtils.show(context, R.string.text_no_authority);
                    return;
                }
                startActivity(new Intent(this, JdLedSetActivity.class));
                break;
            case R.id.alarm_setting:
                if (!isHomeAdmin) {
                    ToastUtils.show(context, R.string.text_no_authority);
                    return;
                }
                startActivity(new Intent(context, JdPlayAlarmListActivity.class));
                break;
            case R.id.timing_start:
                if (!isHomeAdmin) {
                    ToastUtils.show(context, R.string.text_no_authority);
                    return;
                }
                // The same timer screen serves both cases, told apart by the isPowerOn extra;
                // request codes 1101 and 1102 are not checked on return.
                Intent powerOnIntent = new Intent(context, JdTimmingPowerSwitchActivity.class);
                powerOnIntent.putExtra("isPowerOn", true);
                startActivityForResult(powerOnIntent, 1101);
                break;
            case R.id.timing_shut_down:
                if (!isHomeAdmin) {
                    ToastUtils.show(context, R.string.text_no_authority);
                    return;
                }
                Intent powerOffIntent = new Intent(context, JdTimmingPowerSwitchActivity.class);
                powerOffIntent.putExtra("isPowerOn", false);
                startActivityForResult(powerOffIntent, 1102);
                break;
            default:
                break;
        }
    }

    @Override
    public void finish() {
        // Because the broadcast is sent from finish, it goes out on any path that closes the
        // screen through finish, for example after a rename or delete.
        if (deviceInfoChanged) {
            Intent intent = new Intent("deviceInfoChange");
            intent.putExtra("isDevDel", deviceDeleted);
            this.sendBroadcast(intent);
        }
        super.finish();
    }

    @Override
    public void onLoadAlarmsSuccess(List<AlarmEntity> alarms) {
        Log.e("BgmSpeakerDetailActivit", "onLoadAlarmsSuccess: ");
        SimpleHUD.dismiss();
        // Stops the pull-to-refresh spinner started by onRefresh.
        refreshLayout.setRefreshing(false);
        // 此处要copy 加载时候的数据
        allAlarms.clear();
        allAlarms.addAll(alarms);
        if (allAlarms != null) {
            powerOnAlarms.clear();
            powerOffAlarms.clear();
            otherAlarms.clear();
            for (AlarmEntity alarm : allAlarms) {
                // Type 2 goes to power-on, type 3 goes to power-off, and every other type goes to
                // otherAlarms; for types [2, 1, 3, 2], power-on gets two entries, power-off gets
                // one and other gets one.
                switch (alarm.getAlarmType()) {
                    case 2:
                        powerOnAlarms.add(alarm);
                        break;
                    case 3:
                        powerOffAlarms.add(alarm);
                        break;
                    default:
                        otherAlarms.add(alarm);
                        break;
                }
            }
        }

        // An empty group shows the "none" text; otherwise only the first alarm of the group is
        // shown, even when there are several.
        if (powerOnAlarms.size() == 0) {
            powerOnTimeText.setText(R.string.text_none);
        } else {
            bindAlarm(powerOnAlarms.get(0), powerOnTimeText);
        }

        if (powerOffAlarms.size() == 0) {
            powerOffTimeText.setText(R.string.text_none);
        } else {
            bindAlarm(powerOffAlarms.get(0), powerOffTimeText);
        }
    }

    @Override
    public void onOperationFail(int code, String msg) {
        Log.d("BgmSpeakerDetailActivit", "onOperationFail errCode:" + code + "     erroMsg:" + msg);
        SimpleHUD.dismiss();
        refreshLayout.setRefreshing(false);
        // The toast is shown through runOnUiThread with the message from the presenter.
        runOnUiThread(new ShowToastRunnable(this, msg));
    }

    @Override
    public void onSetAlarmSuccess(AlarmEntity mAlarmEntity) {
        // After a set, update or delete succeeds, a fresh presenter reloads the whole list so the
        // timer labels match the device.
        alarmPresenter = null;
        alarmPresenter = new JdAlarmPresenter(this, (JdAlarmContract.View) this);
        alarmPresenter.loadAlarms();
    }

    @Override
    public void onUpdateAlarmSuccess(AlarmEntity mAlarmEntity) {
        alarmPresenter = null;
        alarmPresenter = new JdAlarmPresenter(this, (JdAlarmContract.View) this);
        alarmPresenter.loadAlarms();
    }

    @Override
    public void onDeleteAlarmSuccess(String alarmId) {
        Log.d("BgmSpeakerDetailActivit", "alarmId:" + alarmId);
        alarmPresenter = null;
        alarmPresenter = new JdAlarmPresenter(this, (JdAlarmContract.View) this);
        alarmPresenter.loadAlarms();
    }

    private void bindAlarm(AlarmEntity alarmEntity, TextView mTextView) {
        // If the repeat string is empty, all seven flags stay false and the label takes the
        // today/tomorrow form.
        boolean[] alarmRepeat = new boolean[7];
        Log.e("BgmSpeakerDetailActivit", "setRepeat: " + alarmEntity.getRepeat());
        if (!TextUtils.isEmpty(alarmEntity.getRepeat())) {
            // The repeat string is read as binary: "1111100" gives 124, which sets Monday to
            // Friday and shows the workday label; a string that is not binary throws
            // NumberFormatException.
            alarmRepeat = parseRepeatDays(Integer.parseInt(alarmEntity.getRepeat(), 2));
        }
        formatAlarmText(mTextView, alarmRepeat, alarmEntity);
    }

    private void formatAlarmText(TextView txtAlarmRepeat, boolean[] repeat, AlarmEntity alarm) {
        StringBuffer sb = new StringBuffer();
        // The first five characters are kept, so "07:30:00" becomes "07:30"; a shorter time string
        // makes substring throw.
        String time = alarm.getTime().substring(0, 5);
        sb.append(time);
        sb.append("(");

        // The checks run in this order: no day set, all seven, Monday to Friday only, Saturday
        // plus Sunday only; any other mix falls to the day list below.
        if (!repeat[0] && !repeat[1] && !repeat[2] && !repeat[3] && !repeat[4]
                && !repeat[5] && !repeat[6]) {
            sb.append(context.getString(R.string.timer_today_tomorrow));
        } else if (repeat[0] && repeat[1] && repeat[2] && repeat[3] && repeat[4]
                && repeat[5] && repeat[6]) {
            sb.append(context.getString(R.string.text_every_day));
        } else if (repeat[0] && repeat[1] && repeat[2] && repeat[3] && repeat[4]
                && !repeat[5] && !repeat[6]) {
            sb.append(context.getString(R.string.text_work_day));
        } else if (!repeat[0] && !repeat[1] && !repeat[2] && !repeat[3] && !repeat[4]
                && repeat[5] && repeat[6]) {
            sb.append(context.getString(R.string.text_weekend));
        } else if (!repeat[0] && !repeat[1] && !repeat[2] && !repeat[3] && !repeat[4]
                && !repeat[5] && !repeat[6]) {
            sb.append(context.getString(R.string.text_one_time));
        } else {
            // The chosen days are listed with a comma between each two.
            if (repeat[0]) {
                sb.append(context.getResources().getString(R.string.text_dot_mon));
                sb.append(",");
            }
            if (repeat[1]) {
                sb.append(context.getResources().getString(R.string.text_dot_tues));
                sb.append(",");
            }
            if (repeat[2]) {
                sb.append(context.getResources().getString(R.string.text_dot_wed));
                sb.append(",");
            }
            if (repeat[3]) {
                sb.append(context.getResources().getString(R.string.text_dot_thur));
                sb.append(",");
            }
            if (repeat[4]) {
                sb.append(context.getResources().getString(R.string.text_dot_fri));
                sb.append(",");
            }
            if (repeat[5]) {
                sb.append(context.getResources().getString(R.string.text_dot_sat));
                sb.append(",");
            }
            if (repeat[6]) {
                sb.append(context.getResources().getString(R.string.text_dot_sun));
            }
            // Every day except Sunday appends a comma, so when Sunday is unset the trailing comma
            // is removed: "0100010" gives 34, so Tuesday and Saturday are listed as "Tue,Sat".
            if (sb.charAt(sb.length() - 1) == ',') {
                sb.deleteCharAt(sb.length() - 1);
            }
        }
        sb.append(")");
        txtAlarmRepeat.setText(sb.toString());
    }

    // Bit 6 is Monday down to bit 0 for Sunday
    private static boolean[] parseRepeatDays(int repeat) {
        // Index 0 is Monday and index 6 is Sunday, the order formatAlarmText expects; bits above
        // 0x40 are ignored.
        boolean[] isOnDay = new boolean[7];
        if ((repeat & 0x40) > 0) isOnDay[0] = true;
        if ((repeat & 0x20) > 0) isOnDay[1] = true;
        if ((repeat & 0x10) > 0) isOnDay[2] = true;
        if ((repeat & 0x08) > 0) isOnDay[3] = true;
        if ((repeat & 0x04) > 0) isOnDay[4] = true;
        if ((repeat & 0x02) > 0) isOnDay[5] = true;
        if ((repeat & 0x01) > 0) isOnDay[6] = true;
        return isOnDay;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any child screen returning RESULT_OK, whatever its request code, triggers a fresh alarm
        // load.
        if (resultCode == RESULT_OK) {
            alarmPresenter = null;
            alarmPresenter = new JdAlarmPresenter(this, (JdAlarmContract.View) this);
            alarmPresenter.loadAlarms();
        }
    }

    @Override
    public void onRefresh() {
        // StopRefreshRunnable is scheduled 3000 ms later, independent of when the alarm load
        // replies.
        handler.postDelayed(new StopRefreshRunnable(this), 3000);
        alarmPresenter = null;
        alarmPresenter = new JdAlarmPresenter(this, (JdAlarmContract.View) this);
        alarmPresenter.loadAlarms();
    }

    @Override
    public void onHasUpdate(String msg) {
        // Update callbacks are forwarded through runOnUiThread before they touch any dialog or
        // toast.
        runOnUiThread(new ShowUpdateDialogRunnable(this, msg));
    }

    @Override
    public void onUpdateMsg(String msg) {
        runOnUiThread(new ShowToastRunnable(this, msg));
    }

    @Override
    public void onNoUpdate() {
        runOnUiThread(new NoUpdateToastRunnable(this));
    }

    @Override
    public void onNoDevice() {
        runOnUiThread(new NoDeviceToastRunnable(this));
    }

    /**
     * These device rows are shown or hidden together; the Bluetooth and LED rows are not changed
     * here.
     */
    void setDeviceItemsVisible(boolean visible) {
        firmwareVersionLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        osVersionLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        deviceVersionLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        deviceUpgradeLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        playModeLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        alarmLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        timingStartLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        timingShutDownLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    void selectDeviceAndLoadAlarms() {
        // The edited speaker is selected again before the alarm presenter is built, the same order
        // onCreate uses for the details presenter.
        JdDeviceManager.getInstance(context.getApplication()).selectDevice(GlobalData.editHost.mCamUid);
        alarmPresenter = new JdAlarmPresenter(this, (JdAlarmContract.View) this);
        alarmPresenter.loadAlarms();
    }
}
