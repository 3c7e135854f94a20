/*
 * Builds the app's main screen: a pager of four fragments (home, rooms, scenes, account) switched
 * by a bottom radio group, plus a draggable alarm button and a voice button. Two broadcast paths
 * feed it. MainReceiver, registered directly, handles screen-off and a record-refresh action,
 * while onMyReceive handles the many app actions registered through setBroadcastRegister and
 * passes each one to fragment methods by fixed list index. Those indices must match the order in
 * which initView adds the fragments and the page numbers used in onCheckedChanged. The paused
 * flag, kept by onPause and onResume, makes a few actions be ignored while the activity is in the
 * background. Location starts once both location permissions are held, either at creation or after
 * request code 2003 is granted.
 */
package com.sylarex.newthinker.activity;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.adapter.FragmentAdapter;
import com.sylarex.newthinker.appwidget.service.DeviceCtrlService;
import com.sylarex.newthinker.base.BaseActivity;
import com.sylarex.newthinker.callback.DragTouchListener;
import com.sylarex.newthinker.camera.CameraChannel;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.enumdata.DialogType;
import com.sylarex.newthinker.fragment.AccountFragment;
import com.sylarex.newthinker.fragment.HomeFragment;
import com.sylarex.newthinker.fragment.RoomFragment;
import com.sylarex.newthinker.fragment.SceneFragment;
import com.sylarex.newthinker.start.CrashApplication;
import com.sylarex.newthinker.utils.APKUtils;
import com.sylarex.newthinker.utils.AlarmInfoUtil;
import com.sylarex.newthinker.utils.DataBaseCopyTask;
import com.sylarex.newthinker.utils.DialogUtils;
import com.sylarex.newthinker.utils.GatherUtil;
import com.sylarex.newthinker.utils.LocationHelper;
import com.sylarex.newthinker.utils.SharePrefUtil;
import com.sylarex.newthinker.utils.ToastUtils;
import com.sylarex.newthinker.view.CircleImageView;
import com.sylarex.newthinker.view.CommonViewPager;
import com.sylarex.newthinker.voice.VoiceControlActivity;
import com.sylarex.newthinker.widget.DialogActivity;
import com.gl.DeviceMainType;
import com.gl.GlDevType;
import com.ixretro.tocopush.DPS_Service;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName: MainActivity
 * @Description: 拼装主页面
 */
public class MainActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    private CommonViewPager viewPager;
    private RadioGroup radioGroup;
    private TextView newTipText;
    private Button alarmButton;
    private CircleImageView voiceButton;

    /**
     * Fixed order: index 0 is HomeFragment, 1 RoomFragment, 2 SceneFragment and 3 AccountFragment;
     * every cast on fragments.get in this class depends on this order.
     */
    List<Fragment> fragments;
    private FragmentAdapter fragmentAdapter;
    /**
     * Registered in onCreate and unregistered in onDestroy, so these two calls must stay paired.
     */
    private MainReceiver alarmReceiver;
    private AlarmInfoUtil alarmHelper;
    /**
     * True between onPause and onResume; onMyReceive reads it to drop three actions while the
     * screen is not in front.
     */
    private boolean paused = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        GatherUtil.initScreenSize(this);
        initImmersionBar();
        DataBaseCopyTask copyTask = new DataBaseCopyTask(context);
        copyTask.execute("");
        alarmHelper = AlarmInfoUtil.getInstance(context);
        alarmReceiver = new MainReceiver();
        // MainReceiver acts on only these two actions; the custom one triggers a reload of the
        // current home's records.
        IntentFilter mInFilter = new IntentFilter();
        mInFilter.addAction(Intent.ACTION_SCREEN_OFF);
        mInFilter.addAction("com.sylarex.newthinker.activity.UPDATE_LISTVIEW");
        registerReceiver(alarmReceiver, mInFilter);
        // Uses the application context, so the service start is not tied to this activity
        // instance.
        startService(new Intent(getApplicationContext(), DPS_Service.class));
        initView();
        // 检测位置权限
        if ((ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == 0)
                && (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == 0)) {
            // 0 is PackageManager.PERMISSION_GRANTED, so location starts at once only when both
            // fine and coarse permissions are already held.
            startLocation();
        } else {
            Log.e("MainActivity", "checkLocationPermission: 1");
            // Below Android M no runtime request is made, so this path does not start location.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) { // 动态请求位置权限
                Log.e("MainActivity", "checkLocationPermission: 3");
                // Request code 2003 is matched in onRequestPermissionsResult, which calls
                // startLocation when the first result is granted.
                requestPermissions(new String[]{
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                },    2003);
            }
        }
    }

    private void startLocation() {
        // 定位
        LocationHelper mLocationHelp = LocationHelper.getInstance(getApplicationContext());
        // Uses the LocationHelper singleton; onDestroy stops the same instance through
        // getInstance.
        mLocationHelp.getBDLocation(new MainLocationListener(this));
    }

    @Override
    public void initView() {
        viewPager = findViewById(R.id.viewpager);
        radioGroup = findViewById(R.id.radioGroup);
        alarmButton = findViewById(R.id.alarm_btn);
        voiceButton = findViewById(R.id.voice_btn);
        newTipText = findViewById(R.id.new_tip_tv);

        // 为悬浮按钮设置监听
        alarmButton.setOnTouchListener(new DragTouchListener(findViewById(R.id.main_parent)));
        // The touch listener lets the button be dragged inside main_parent, and taps still reach
        // onClick.
        alarmButton.setOnClickListener(this);
        voiceButton.setOnClickListener(this);

        // 为fragment赋值
        fragments = new ArrayList<>();
        // HomeFragment receives the tab layout, the radio group and the pager, so it can act on
        // the bottom bar and on page switching itself.
        fragments.add(new HomeFragment((RelativeLayout) findViewById(R.id.rl_main_tab), radioGroup, viewPager));
        fragments.add(new RoomFragment());
        fragments.add(new SceneFragment());
        fragments.add(new AccountFragment());

        // 适配器
        fragmentAdapter = new FragmentAdapter(getSupportFragmentManager(), fragments);

        // 绑定适配器
        viewPager.setScanScroll(false);
        // Page changes are driven from the radio group through onCheckedChanged, with
        // setScanScroll(false) applied before the adapter is set.
        viewPager.setAdapter(fragmentAdapter);
        // The home button is checked before the listener is attached, so this first selection does
        // not call onCheckedChanged; page 0 is set explicitly below.
        radioGroup.check(R.id.rb_home);
        radioGroup.setOnCheckedChangeListener(this);
        viewPager.setCurrentItem(0);

        // 准备监听的广播
        IntentFilter intentFilter = new IntentFilter();
        // Each action added here only has an effect if onMyReceive has a case for it; any action
        // without a case falls to the default branch.
        intentFilter.addAction("homeGetOk");
        intentFilter.addAction("needLoginAgain");
        intentFilter.addAction("homeInfoChange");
        intentFilter.addAction("securityModeRespOk");
        intentFilter.addAction("securityModeRespFail");
        intentFilter.addAction("thinkerSubStateOk");
        intentFilter.addAction("deviceStateCtrlOk");
        intentFilter.addAction("WRONG_PASSWORD");
        intentFilter.addAction("deviceInfoChange");
        intentFilter.addAction("devicedelete");
        intentFilter.addAction("macroOrderOk");
        intentFilter.addAction("roomChange");
        intentFilter.addAction("roomListChage");
        intentFilter.addAction("macroGetOk");
        intentFilter.addAction("CameraAddOk");
        intentFilter.addAction("JdPlayDeviceAddOk");
        intentFilter.addAction("DoorBellAddOk");
        intentFilter.addAction("JdPlaySubStateOk");
        intentFilter.addAction("deviceHomeSetOk");
        intentFilter.addAction("thinkerScanResultOk");
        intentFilter.addAction("thinkerSubSetOk");
        intentFilter.addAction("macroExecuteOk");
        intentFilter.addAction("macroExecuteFail");

        intentFilter.addAction("homeDeviceDownloadOk");
        intentFilter.addAction("homeRoomsDownloadOk");
        intentFilter.addAction("homeRecordGetOk");

        intentFilter.addAction("needHidenAlarmBtn");
        intentFilter.addAction("showAlarmDialog");
        intentFilter.addAction("deviceCloseAlarmFailed");
        intentFilter.addAction("deviceCloseAlarmOk");
        intentFilter.addAction("deviceCloseAlarmTimeOut");
        intentFilter.addAction("homeQuickDownloadOk");

        intentFilter.addAction("homeInviteGetOk");

        intentFilter.addAction("thinkerKeySetOk");

        intentFilter.addAction("onUserLoginResponse");
        intentFilter.addAction("needRefreshTipCount");
        intentFilter.addAction("onThinkerStudyResponse");

        intentFilter.addAction("macroMultiDeleteOk");

        // 绑定监听广播
        setBroadcastRegister(intentFilter);

        CameraChannel.init();

        // Invitations are requested only when the native library object and its home handle exist
        // and the user is logged in; the reply arrives as homeInviteGetOk.
        if (GlobalData.soLib != null && GlobalData.soLib.homeHandle != null && GlobalData.soLib.api.hasLogin()) {
            GlobalData.soLib.homeHandle.homeInviteGetReq();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        paused = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        paused = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The alarm list, camera device list and alarm timer live in shared global objects, so
        // they are cleared and stopped here rather than left for the next activity.
        unregisterReceiver(alarmReceiver);
        AlarmInfoUtil.getInstance(context).stopTimer();
        GlobalData.alarmList.clear();
        GlobalData.ezDeviceInfos.clear();
        LocationHelper.getInstance(getApplicationContext()).stop();
        // The ref watcher is fetched only in debug builds.
        if (APKUtils.isApkInDebug(this)) {
            CrashApplication.getRefWatcher(context);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.alarm_btn:
                // With no pending alarms the button just hides itself. Otherwise it opens the
                // dialog for the last alarm in the list and marks it as user-started (isFromUser
                // true).
                if (GlobalData.alarmList.empty()) {
                    alarmButton.setVisibility(View.GONE);
                } else {
                    startAlarmDialog(GlobalData.alarmList.lastElement().homeId, GlobalData.alarmList.lastElement().deviceId, true);
                }
                break;
            case R.id.voice_btn:
                ((RoomFragment) fragments.get(1)).clearRoomInfo();
                startActivity(new Intent(context, VoiceControlActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * Inner class so that it can reach the fragments list of the enclosing activity.
     */
    private final class MainReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case Intent.ACTION_SCREEN_OFF:
                    ((RoomFragment) fragments.get(1)).refreshRoomFragments(false);
                    break;
                case "com.sylarex.newthinker.activity.UPDATE_LISTVIEW":
                    // 刷新家庭记录
                    if (GlobalData.currentHome != null) {
                        // Only currentHome is null-checked here. The reply comes back as
                        // homeRecordGetOk, which makes HomeFragment load the records.
                        GlobalData.soLib.homeHandle.homeRecordGetReq(GlobalData.currentHome.mHomeId, 50);
                    }
                    break;
            }
        }
    }

    private void startAlarmDialog(String homeId, int deviceId, boolean isFromUser) {
        // If a dialog is already flagged as open, finishActivity is broadcast first so the new
        // alarm replaces it. The flag is then set again before the new dialog starts.
        if (GlobalData.mDialogActivity) {
            sendBroadcast(new Intent("finishActivity"));
        }
        Log.e("MainActivity", "showAlarmDialog: ");
        GlobalData.mDialogActivity = true;
        Intent intent = new Intent(context, DialogActivity.class);
        // NEW_TASK lets this start work from any context, as the well-known Android rule for
        // activity starts requires outside an activity task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("homeId", homeId);
        intent.putExtra("deviceId", deviceId);
        intent.putExtra("isFromUser", isFromUser);
        intent.setAction("showAlarmingView");
        // isFromUser is true for a tap on the alarm button and false when the showAlarmDialog
        // broadcast triggers the dialog.
        context.startActivity(intent);
    }

    @Override
    public void onMyReceive(Intent intent) {
        switch (intent.getAction()) {
            case "homeGetOk":
                ((HomeFragment) fragments.get(0)).reloadHomeInfo();
                ((RoomFragment) fragments.get(1)).loadRooms(true);
                break;
            case "needLoginAgain":
                GatherUtil.onLoginState(context, true, false);
                break;
            case "homeInfoChange":
                ((RoomFragment) fragments.get(1)).loadRooms(true);
                break;
            case "macroMultiDeleteOk":
                // Re-requests the scene list after a bulk delete; its macroGetOk reply refreshes
                // the control buttons and the scenes.
                GlobalData.soLib.macroHandle.macroGetReq(GlobalData.currentHome.mHomeId);
                break;
            case "deviceStateCtrlOk":
                // 部分设备控制成功时不提示
                if (GlobalData.editHost != null) {
                    // No success toast is shown when the device being edited is one of the listed
                    // sub-types. For Sylarex devices, mSubType is used as an ordinal into
                    // GlDevType.values(), and slave types are resolved through roomHandle.
                    // Example: main type SYLAREX with the subType ordinal of PLUG returns before
                    // the toast.
                    switch (GlobalData.editHost.mMainType) {
                        case SYLAREX:
                            switch (GlDevType.values()[GlobalData.editHost.mSubType]) {
                                case PLUG:
                                case RGBW_BULB:
                                case GAS_GUARD:
                                case PLUG_POWER:
                                    return;
                                default:
                                    break;
                            }
                            break;
                        case SLAVE:
                            switch (GlobalData.soLib.roomHandle.getSlaveType(GlobalData.editHost.mSubType)) {
                                case FB1_1:
                                case FB1_2:
                                case FB1_3:
                                case IO_MODULA:
                                case IO_MODULA_NEUTRAL:
                                case FB1_NEUTRAL_1:
                                case FB1_NEUTRAL_2:
                                case FB1_NEUTRAL_3:
                                    return;
                                default:
                                    break;
                            }
                            break;
                        default:
                            break;
                    }
                }
                // The toast is also suppressed while an RGBW bulb is the device being added as an
                // action.
                if (GlobalData.addActionDev != null && GlobalData.addActionDev.mMainType == DeviceMainType.SYLAREX
                        && GlDevType.values()[GlobalData.addActionDev.mSubType] == GlDevType.RGBW_BULB) {
                    return;
                }
                // In every other case a control-success toast shows for 500 ms.
                ToastUtils.showWithDuration(context, R.string.text_control_suecceed, 500);
                break;
            case "securityModeRespOk":
                ((HomeFragment) fragments.get(0)).onSecurityStatus(intent.getExtras());
                break;
            case "thinkerSubStateOk":
                ((RoomFragment) fragments.get(1)).onScrollPosition(intent.getIntExtra("deviceId", 0));
                ((HomeFragment) fragments.get(0)).refreshSecurityMode();
                ((HomeFragment) fragments.get(0)).refreshControlButtons();
                ((SceneFragment) fragments.get(2)).loadScenes();
                break;
            case "WRONG_PASSWORD":
                // The room info is refreshed only while playback is running inside the room
                // fragment.
                if (GlobalData.isPlayInRoomFragment) {
                    ((RoomFragment) fragments.get(1)).refreshRoomInfo();
                }
                break;
            case "CameraAddOk":
                ((RoomFragment) fragments.get(1)).refreshDevices(true, intent.getStringExtra("dev_uid"));
                break;
            case "JdPlayDeviceAddOk":
            case "DoorBellAddOk":
                ((RoomFragment) fragments.get(1)).refreshDevices(false, intent.getStringExtra("dev_uid"));
                break;
            case "deviceInfoChange":
            case "devicedelete":
                // When the widget preference is set, the widget service is restarted. There is no
                // break, so control then falls through to the home and room reload shared with the
                // next four cases.
                if (SharePrefUtil.getBoolean(context, "WIDGET_DEVICE_AVIRABLE", false)) {
                    // 有可用设备
                    // 更新桌面小部件
                    context.startService(new Intent(context, DeviceCtrlService.class));
                }
            case "CameraUpdateOk":
            case "thinkerSubSetOk":
            case "deviceHomeSetOk":
            case "thinkerScanResultOk":
                ((HomeFragment) fragments.get(0)).reloadHomeInfo();
                ((RoomFragment) fragments.get(1)).loadRooms(false);
                break;
            case "homeDeviceDownloadOk":
                ((HomeFragment) fragments.get(0)).reloadHomeInfo();
                ((RoomFragment) fragments.get(1)).refreshDevices(false, "");
                break;
            case "roomListChage":
                ((RoomFragment) fragments.get(1)).loadRooms(false);
                break;
            case "roomChange":
            case "homeRoomsDownloadOk":
                ((RoomFragment) fragments.get(1)).loadRooms(false);
                break;
            case "macroGetOk":
                ((HomeFragment) fragments.get(0)).refreshControlButtons();
            case "macroOrderOk":
                ((SceneFragment) fragments.get(2)).loadScenes();
                break;
            case "homeQuickDownloadOk":
                ((HomeFragment) fragments.get(0)).refreshControlButtons();
                break;
            case "macroExecuteOk":
                // The success toast shows only if sceneExecuting was set, and the flag is reset,
                // so a later success with no new execution shows nothing. Failure always shows a
                // toast.
                if (GlobalData.sceneExecuting) {
                    GlobalData.sceneExecuting = false;
                    ToastUtils.showWithDuration(context, R.string.text_macro_excuted_success, 500);
                }
                break;
            case "macroExecuteFail":
                ToastUtils.showWithDuration(context, R.string.text_macro_excuted_fail, 500);
                break;
            case "homeRecordGetOk":
                //刷新家庭记录
                ((HomeFragment) fragments.get(0)).loadHomeRecords();
                break;
            case "needHidenAlarmBtn":
                alarmButton.setVisibility(View.GONE);
                break;
            // An alarm pushed by broadcast opens the dialog as not user-started and makes the
            // floating button visible, so the user can reopen it later.
            case "showAlarmDialog":
                startAlarmDialog(intent.getStringExtra("homeId"), intent.getIntExtra("deviceId", 0), false);
                alarmButton.setVisibility(View.VISIBLE);
                break;
            case "deviceCloseAlarmFailed":
                ToastUtils.show(context, R.string.text_operate_fail);
                break;
            case "deviceCloseAlarmOk":
                ToastUtils.show(context, R.string.text_operate_success);
                // Once the last alarm is closed, the button hides and the alarm timer stops if it
                // is still running.
                if (GlobalData.alarmList.isEmpty()) {
                    alarmButton.setVisibility(View.GONE);
                    //如果定时器还在运行,就停止
                    if (alarmHelper.isTimerRunning()) {
                        alarmHelper.stopTimer();
                    }
                }
                break;
            case "deviceCloseAlarmTimeOut":
                ToastUtils.show(context, R.string.text_request_time_out);
                break;
            case "thinkerKeySetOk":
                // This case and the next two use return, not break, to drop the action entirely
                // while paused.
                if (paused) {
                    return;
                }
                ((RoomFragment) fragments.get(1)).onRoomResume();
                break;
            case "onThinkerStudyResponse":
                if (paused) {
                    return;
                }
                ((RoomFragment) fragments.get(1)).handleActivityIntent(intent);

                break;
            case "homeInviteGetOk":
                if (paused) {
                    return;
                }
                //记录状态，给底部tab相应的提醒
                if (GlobalData.inviteHomeList.size() > 0) {
                    SharePrefUtil.putBoolean(context, "NEW_INVITE", true);
                }
                ((AccountFragment) fragments.get(3)).refreshTipCounts();
                break;
            case "needRefreshTipCount":
                // The dot shows only when count is nonzero and NEW_INVITE or NEW_DEV_UPDATE is
                // set. Example: count 2 with NEW_INVITE true shows it; count 0 hides it whatever
                // the flags are.
                int newInviteCount = intent.getExtras().getInt("count", 0);
                // 显示tip
                if (newInviteCount != 0 && (SharePrefUtil.getBoolean(context, "NEW_INVITE", false) || SharePrefUtil.getBoolean(context, "NEW_DEV_UPDATE", false))) {
                    // 将点显示
                    newTipText.setVisibility(View.VISIBLE);
                } else {
                    // 将点隐藏
                    newTipText.setVisibility(View.GONE);
                }
                break;
            case "JdPlaySubStateOk" :
                ((RoomFragment) fragments.get(1)).refreshDevices(false, "");
                break;
            default:
                break;
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Each radio id maps to the page index that matches the fragments order. The room tab
        // switches to a dark status-bar font, and the other tabs reset the bar to its defaults.
        switch (checkedId) {
            case R.id.rb_home:
                mImmersionBar.reset().init();
                viewPager.setCurrentItem(0);
                break;
            case R.id.rb_room:
                mImmersionBar.statusBarDarkFont(true, 0.2f).init();
                viewPager.setCurrentItem(1);
                break;
            case R.id.rb_scene:
                mImmersionBar.reset().init();
                viewPager.setCurrentItem(2);
                break;
            case R.id.rb_mine:
                mImmersionBar.reset().init();
                viewPager.setCurrentItem(3);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back sends the whole task to the background instead of finishing, so this activity and
        // its receivers stay alive; other keys get the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            moveTaskToBack(false);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked. On denial, a dialog offers a go-to-settings button and
        // a cancel button.
        if (requestCode == 1002) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                fragments.get(3);
            } else {
                fragments.get(3);
                DialogUtils.showAlertDialog(
                        context, R.string.text_wifi_download_update_need_permissiom_tip,
                        DialogType.Common, new MainPermissionDialogListener(MainActivity.this),
                        null, true, R.string.text_go_setting, R.string.cancel
                );
            }
        }
        // Only the first entry, the fine-location result, decides whether location starts.
        if (requestCode == 2003) {
            Log.e("MainActivity", "onRequestPermissionsResult: grantResults.length = " + grantResults.length );
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Log.e("MainActivity", "onRequestPermissionsResult: " );
                startLocation();
            }
        }
    }

    // 打开本应用的详情设置页
    static void goToAppSettings(Context context) {
        // NEW_TASK is needed because the passed context may not be an activity.
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // API 9 and above opens the system details page for this package through a package: URI.
        // Older versions start the settings app's InstalledAppDetails class, with the package name
        // passed as an extra.
        if (Build.VERSION.SDK_INT >= 9) {
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        } else if (Build.VERSION.SDK_INT <= 8) {
            intent.setAction(Intent.ACTION_VIEW);
            intent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
            intent.putExtra("com.android.settings.ApplicationPkgName", context.getPackageName());
        }
        context.startActivity(intent);
    }

}
