/*
 * Unrelated static helpers, many reading or writing the shared GlobalData state. Some map scene
 * trigger and device types to two-row arrays of resource ids: row 0 holds drawables and row 1 the
 * matching labels, with the same column count. Others pair macro actions with devices of the
 * current home, register for push, store the language and screen size in GlobalData, reorder
 * lists, compare dotted version strings, and send the app back to the login screen. Several
 * methods read GlobalData.currentHome and GlobalData.soLib, so both must be set before those
 * calls.
 */
package com.sylarex.newthinker.utils;

import android.app.Activity;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.media.RingtoneManager;
import android.net.Uri;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.appwidget.service.DeviceCtrlService;
import com.sylarex.newthinker.appwidget.service.SceneCtrlService;
import com.sylarex.newthinker.appwidget.service.SecurityService;
import com.sylarex.newthinker.base.SuperBaseActivity;
import com.sylarex.newthinker.been.ConditionDevInfo;
import com.sylarex.newthinker.been.MarcoActionInfo;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.loginandregister.SylaRexLoginActivity;
import com.sylarex.newthinker.start.CrashApplication;
import com.sylarex.newthinker.view.RockerView;
import com.gl.ActionInfo;
import com.gl.DeviceInfo;
import com.gl.DeviceMainType;
import com.gl.GlDevType;
import com.gl.LanguageType;
import com.gl.MacroActionType;
import com.gl.RoomInfo;
import com.tencent.android.tpush.XGCustomPushNotificationBuilder;
import com.tencent.android.tpush.XGPushConfig;
import com.tencent.android.tpush.XGPushManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class GatherUtil {

	// 触发条件-主从设备类型
	public static int[][] getConditionResources(ConditionDevInfo condition) {
		int[][] resourcesArray = null;

		// Sensor types get two columns, active state first and normal second; for example
		// DOOR_SINER yields open then closed.
		switch (condition.type) {
            case SMOKE_SINER: //烟雾
                resourcesArray = new int[][]{{R.drawable.icon_smoke_sensor_smoking, R.drawable
                        .icon_smoke_sensor_normal},
                        {R.string.text_slave_status_has_smoke, R.string.text_slave_status_no_smoke}};
                break;
            case IR_SINER: // 有红外感应器
                resourcesArray = new int[][]{{R.drawable.scene_youren, R.drawable
                        .scene_wuren},
                        {R.string.text_slave_status_has_person, R.string.text_slave_status_no_person}};
                break;
            case DOOR_SINER: // 门磁感应器
                resourcesArray = new int[][]{{R.drawable.door_sensor_opened, R.drawable
                        .door_sensor_closed},
                        {R.string.text_door_open, R.string.text_door_close}};
                break;
            // Switches and scene panels get one column per key, chosen from the slave type of
            // subType. The _1 types get one, _2 two, _3 three, and any other type four, all with
            // the same key label.
            case SWITCH: // 开关
            case SCENE_PANNEL:
                switch (GlobalData.soLib.roomHandle.getSlaveType(condition.subType)) {
                    case FB1_1:
                    case FB1_NEUTRAL_1:
                    case MACRO_KEY_1:
                        resourcesArray = new int[][]{{R.drawable.scene_a},
                                {R.string.text_key}};
                        break;

                    case FB1_2:
                    case FB1_NEUTRAL_2:
                        resourcesArray = new int[][]{{R.drawable.scene_a, R
                                .drawable.scene_b},
                                {R.string.text_key, R.string.text_key}};
                        break;

                    case FB1_3:
                    case FB1_NEUTRAL_3:
                        resourcesArray = new int[][]{
                                {R.drawable.scene_a, R.drawable.scene_b, R
                                        .drawable.scene_c},
                                {R.string.text_key, R.string.text_key, R.string.text_key}};
                        break;
                    default:
                        resourcesArray = new int[][]{
                                {R.drawable.scene_a, R.drawable.scene_b, R
                                        .drawable.scene_c, R.drawable.scene_d},
                                {R.string.text_key, R.string.text_key, R.string.text_key,
                                        R.string.text_key}};
                        break;
                }
                break;
            case WATERLEAK_SINER: //水浸
                resourcesArray = new int[][]{{R.drawable.icon_waterleak_sensor_leaking, R.drawable
                        .icon_waterleak_sensor_normal},
                        {R.string.text_slave_status_has_waterleak, R.string.text_slave_status_no_waterleak}};
                break;
            // The Wi-Fi socket has four columns in the order on, power on, power off, off.
            case WIFI_SOCKET: //Wifi插座
                resourcesArray = new int[][]{
                        {R.drawable.scene_socket_on, R
                                .drawable.scene_socket_power_on, R.drawable.scene_socket_power_off, R.drawable
                                .scene_socket_off},
                        {R.string.text_socket_on, R.string.text_socket_power_on, R.string.text_socket_power_off,
                                R.string.text_socket_off}};
                break;
            // Every other condition type, including system triggers, gets four columns: set
            // defend, clear defend, link and SOS.
            default: // 系统触发
                resourcesArray = new int[][]{{R.drawable.scene_bufang,
                        R.drawable.scene_chefang, R.drawable.scene_youren,
                        R.drawable.scene_sos}, {R.string.text_set_defend,
                        R.string.text_clear_defend, R.string.text_link, R.string.text_sos}};
		}
		return resourcesArray;
	}

	// 主设备类型
	public static int[][] getDevTypeResources(ConditionDevInfo devInfo) {
		int[][] argsIds = null;
		// subType is used as a GlDevType ordinal, so it must lie from 0 to values().length − 1, or
		// the lookup throws ArrayIndexOutOfBoundsException. One to three feedback-switch keys give
		// that many columns; any other type gives four.
		switch (GlDevType.values()[devInfo.subType]) {
		case FEEDBACK_SWITCH_1:
            argsIds = new int[][]{{R.drawable.scene_a}, {R.string.text_key}};
			break;
		case FEEDBACK_SWITCH_2:
            argsIds = new int[][]{{R.drawable.scene_a, R.drawable.scene_b}, {R.string.text_key, R.string.text_key}};
			break;
		case FEEDBACK_SWITCH_3:
            argsIds = new int[][]{ { R.drawable.scene_a, R.drawable.scene_b, R.drawable.scene_c }, { R.string.text_key, R.string.text_key, R.string.text_key } };
			break;
		default:
            argsIds = new int[][]{ { R.drawable.scene_a, R.drawable.scene_b, R.drawable.scene_c, R.drawable.scene_d }, { R.string.text_key, R.string.text_key, R.string.text_key,
                    R.string.text_key } };
			break;
		}
		return argsIds;
	}

    /**
     * 初始化屏幕尺寸
     */
    public static void initScreenSize(Activity activity) {
        Rect frame = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        // The top of the visible window frame is taken as the status bar height.
        int statusBarHeight = frame.top;
        // 获得屏幕实际高、宽
        DisplayMetrics display = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(display);
        int screenHeight = display.heightPixels;
        GlobalData.SCREEN_WIDTH = display.widthPixels;
        GlobalData.SCREEN_HEIGHT = screenHeight;
        // The usable height subtracts 50 dp and the status bar. For a 1920 px screen, a 60 px
        // status bar and 50 dp converting to 150 px, it is 1710. Width is stored unchanged.
        GlobalData.REALSCREEN_HEIGHT = screenHeight - DensityUtil.dip2px(activity, 50) - statusBarHeight;
        GlobalData.REALSCREEN_WIDTH = GlobalData.SCREEN_WIDTH;
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
    }

    /**
     * 只保留匹配到设备的动作
     */
    public static List<MarcoActionInfo> bindDeviceInfos(Context context, List<ActionInfo> actionInfos) {
        List<MarcoActionInfo> marcoActionInfos = new ArrayList<MarcoActionInfo>();
        // Candidates come from DeviceUtils for the current home with arguments 0 and true. Each
        // action keeps only its first device whose md5 and sub id both match. Actions with no
        // match are dropped, so the result can be shorter than actionInfos.
        List<DeviceInfo> deviceInfos = DeviceUtils.getDevicesByRoom(context, GlobalData.currentHome.mHomeId, 0, true);
        MarcoActionInfo marcoActionInfo;
        for (ActionInfo actionInfo : actionInfos) {
            for (DeviceInfo deviceInfo : deviceInfos) {
                if (actionInfo.mMd5.equals(deviceInfo.mMd5) && actionInfo.mSubId == deviceInfo.mSubId) {
                    marcoActionInfo = new MarcoActionInfo();
                    marcoActionInfo.deviceInfo = deviceInfo;
                    marcoActionInfo.actionInfo = actionInfo;
                    marcoActionInfos.add(marcoActionInfo);
                    break;
                }
            }
        }
        return marcoActionInfos;
    }

    /**
     * 为每个动作匹配对应的设备
     */
    public static List<MarcoActionInfo> buildMarcoActionInfos(List<ActionInfo> actionInfos) {
        // Unlike bindDeviceInfos, every action yields one entry in input order. deviceInfo stays
        // null when nothing matches, or when the action type is neither JDPLAY nor DEVICE.
        List<DeviceInfo> deviceInfos = GlobalData.soLib.roomHandle.getDeviceListAll(GlobalData.currentHome.mHomeId);
        List<MarcoActionInfo> marcoActionInfos = new ArrayList<MarcoActionInfo>();
        for (ActionInfo actionInfo : actionInfos) {
            MarcoActionInfo marcoActionInfo = new MarcoActionInfo();
            marcoActionInfo.actionInfo = actionInfo;
            // A JDPLAY action matches the first BGM device whose mCamUid equals the action's
            // mJdPlay; TextUtils.equals treats two nulls as equal.
            if (actionInfo.mType == MacroActionType.JDPLAY) {
                for (DeviceInfo deviceInfo : deviceInfos) {
                    if (deviceInfo.mMainType == DeviceMainType.BGM) {
                        Log.e("getMarcoInfo", "deviceInfo.mCamUid =" + deviceInfo.mCamUid
                                + " ; action.mJdPlay = " + actionInfo.mJdPlay);
                        if (TextUtils.equals(deviceInfo.mCamUid, actionInfo.mJdPlay)) {
                            marcoActionInfo.deviceInfo = deviceInfo;
                            break;
                        }
                    }
                }
            } else if (actionInfo.mType == MacroActionType.DEVICE) {
                for (DeviceInfo deviceInfo : deviceInfos) {
                    // DEVICE actions match on md5 plus sub id, and the first match wins.
                    if (TextUtils.equals(actionInfo.mMd5, deviceInfo.mMd5) && actionInfo.mSubId == deviceInfo.mSubId) {
                        marcoActionInfo.deviceInfo = deviceInfo;
                        break;
                    }
                }
            }
            marcoActionInfos.add(marcoActionInfo);
        }
        return marcoActionInfos;
    }

    /**
     * 注册推送
     */
    public static void registerPush(Context context) {
        Log.e("registTpush", "registTpush:");

        // The custom notification builder uses the default alarm ringtone, all default effects and
        // auto-cancel, and is set under builder id 1.
        XGCustomPushNotificationBuilder xgBuilder = new XGCustomPushNotificationBuilder();
        Uri sysDefSoundUri = RingtoneManager.getActualDefaultRingtoneUri(context, RingtoneManager.TYPE_ALARM);
        xgBuilder.setSound(sysDefSoundUri).setDefaults(Notification.DEFAULT_ALL)
                .setFlags(Notification.FLAG_AUTO_CANCEL);
        XGPushManager.setPushNotificationBuilder(context, 1, xgBuilder);

        XGPushConfig.enableDebug(context, false);// 关闭内部日志
        // Registration and the token request happen only when the network is available; otherwise
        // this call registers nothing.
        if (NetWortUtil.isNetworkAvailable(context)) {
            XGPushManager.registerPush(context, new TpushRegisterCallback(context));
            XGPushConfig.getToken(context);
        }
    }


    /**
     * zh with country hk or tw maps to traditional Chinese, any other zh country to simplified
     * Chinese, and every other language to English. Codes are lower-cased first, so zh_TW also
     * counts.
     */
    public static void updateLanguageType() {
        Locale locale = Locale.getDefault();// 获取当前系统语言
        String tempLanguageStr = locale.getLanguage().toLowerCase();
        String tempCountryStr = locale.getCountry().toLowerCase();

        if (tempLanguageStr.equals("zh")) {
            if (tempCountryStr.equals("hk")) {
                GlobalData.languageType = LanguageType.TRADITIONAL_CHINESE;
            } else if (tempCountryStr.equals("tw")) {
                GlobalData.languageType = LanguageType.TRADITIONAL_CHINESE;
            } else {
                GlobalData.languageType = LanguageType.SIMPLIFIED_CHINESE;
            }
        } else {
            GlobalData.languageType = LanguageType.ENGLISH;
        }
    }

    //判断所有设备是否都已经分组
    public static boolean hasUngroupedDevices(List<RoomInfo> roomInfos) {
        // 先获取设备的数量
        int allDeviceNum = GlobalData.soLib.roomHandle.getDeviceListAll(GlobalData.currentHome.mHomeId).size();
        // Rooms with id 0 are skipped, and each other room's device count is subtracted from the
        // home total. For example, 10 devices with rooms holding 6 and 3 leaves 1 and returns
        // true. Any nonzero remainder, negative included, returns true.
        for (RoomInfo roomInfo : roomInfos) {
            if (roomInfo.mRoomId != 0) {
                int roomDeviceNum = GlobalData.soLib.roomHandle.getDeviceListByRoom(GlobalData.currentHome.mHomeId, roomInfo.mRoomId).size();
                allDeviceNum -= roomDeviceNum;
            }
        }
        return allDeviceNum != 0;
    }

    /**
     * Each listed direction gets its fixed code; any value not matched by a case yields 0, and a
     * null direction throws NullPointerException at the switch.
     */
    public static int directionToCode(RockerView.Direction direction) {
        int directionCode = 0;
        switch (direction) {
            case DIRECTION_UP:
                directionCode = 1;
                break;
            case DIRECTION_DOWN:
                directionCode = 2;
                break;
            case DIRECTION_LEFT:
                directionCode = 3;
                break;
            case DIRECTION_RIGHT:
                directionCode = 6;
                break;
            case DIRECTION_UP_LEFT:
                directionCode = 4;
                break;
            case DIRECTION_UP_RIGHT:
                directionCode = 7;
                break;
            case DIRECTION_DOWN_LEFT:
                directionCode = 5;
                break;
            case DIRECTION_DOWN_RIGHT:
                directionCode = 8;
                break;
            default:
                break;
        }

        return directionCode;
    }

    // 获取不同手机gridview列数
    public static int getGridColumns() {
        // Reads the width stored by initScreenSize: 720 px or narrower gives 3 columns, while 1080
        // gives 4.
        return GlobalData.SCREEN_WIDTH <= 720 ?
                3 : 4;
    }

    // 列表移动
    public static void moveListItem(List<?> list, int from, int to) {
        // Moves one element by adjacent swaps, shifting the elements between to close the gap:
        // from 0 to 2 turns [a, b, c, d] into [b, c, a, d]. Equal indices leave the list
        // unchanged, and out-of-range indices make Collections.swap throw.
        if (from < to) {
            for (int i = from; i < to; i++) {
                Collections.swap(list, i, i + 1);
            }
        } else {
            for (int i = from; i > to; i--) {
                Collections.swap(list, i, i - 1);
            }
        }
    }

    /**
     * 比较两个版本号的大小
     *
     * @param oldVersionName  旧版本号
     * @param newVersionName 新版本号
     * @return true 表示 旧版本号小于新版本号，否则 false
     */
    public static boolean isVersionOlder(String oldVersionName, String newVersionName) {
        // A null or empty string on either side counts as not older.
        if(TextUtils.isEmpty(oldVersionName) || TextUtils.isEmpty(newVersionName)){
            return false;
        }
        String[] oldVersions = oldVersionName.split("\\.");
        String[] newVersions = newVersionName.split("\\.");
        // minLength is the larger of the two part counts, and missing parts count as 0. So 1.2
        // against 1.2.1 compares 0 with 1 and returns true, while 1.2 against 1.2.0 is equal and
        // returns false.
        int minLength = Math.max(oldVersions.length,newVersions.length);
        for (int i = 0; i < minLength; i++) {
            // Every part must be a plain integer; a part such as 1a makes Integer.parseInt throw
            // NumberFormatException.
            int oldPart = i < oldVersions.length ? Integer.parseInt(oldVersions[i]) : 0;
            int newPart = i < newVersions.length ? Integer.parseInt(newVersions[i]) : 0;
            if (oldPart < newPart) {
                return true;
            } else if (oldPart > newPart) {
                return false;
            }
        }
        return false;
    }


    public static void onLoginState(SuperBaseActivity activity, boolean success, boolean isNetWorkCanReach) {
        // On success, HAS_LOGIN is stored as false, and each widget service whose availability
        // flag is set is started.
        if (success) {
            SharePrefUtil.setBoolean(activity, "HAS_LOGIN", false);
            // 开启小部件更新服务
            if (SharePrefUtil.getBoolean(activity, "WIDGET_SCURITY_AVIRABLE", false)) {
                activity.startService(new Intent(activity, SecurityService.class));
            }
            if (SharePrefUtil.getBoolean(activity, "WIDGET_DEVICE_AVIRABLE", false)) {
                activity.startService(new Intent(activity, DeviceCtrlService.class));
            }
            if (SharePrefUtil.getBoolean(activity, "WIDGET_SCENE_AVIRABLE", false)) {
                activity.startService(new Intent(activity, SceneCtrlService.class));
            }
        }
        // The log-out call is skipped when the network cannot be reached.
        if (isNetWorkCanReach) {
            GlobalData.soLib.userHandle.userLogOut(false);
        }
        // isOpenLoginAty prevents opening the login screen twice. It opens only while at least one
        // activity is active, after exitApp, with fromStart set to true, and the flag is set once
        // it has started.
        if (!GlobalData.isOpenLoginAty) {
            if (CrashApplication.activeActivityCount > 0) {
                activity.exitApp();
                Intent loginIntent = new Intent(activity, SylaRexLoginActivity.class);
                loginIntent.putExtra("fromStart", true);
                activity.startActivity(loginIntent);
                GlobalData.isOpenLoginAty = true;
            }
        }
    }

    /**
     * Null and empty lists both give false.
     */
    public static boolean isNotEmpty(List<?> list) {
        return list != null && !list.isEmpty();
    }

}
