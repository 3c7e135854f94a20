/*
 * Tracks which devices are in alarm in the shared GlobalData.alarmList and expires them. Reports
 * with isFormSo true refresh or add a device entry, and a new device also triggers a
 * showAlarmDialog broadcast. The once-a-second AlarmCountDownTimer calls the same method with
 * isFormSo false, which drops entries silent for 15 seconds. When the list empties, the alarm
 * dialog and button are told to close and the timer stops. Nothing in this class restarts it, so
 * startTimer has to be called again for the next alarm.
 */
package com.sylarex.newthinker.utils;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.sylarex.newthinker.been.AlarmInfoBean;
import com.sylarex.newthinker.data.GlobalData;

import java.util.ArrayList;
import java.util.List;

public class AlarmInfoUtil {

    private final int dayMillis = 24 * 60 * 60 * 1000;
    private final int tickMillis = 1000;
    private boolean timerRunning;
    private CountDownTimer countDownTimer;

    /**
     * volatile lets the double-checked locking in getInstance see a fully constructed instance
     * from any thread.
     */
    private static volatile AlarmInfoUtil sInstance;

    /**
     * The application context is kept so the singleton does not hold on to an Activity.
     */
    private Context appContext;

    // 设置一把琐
    Object lock = new Object();

    /**
     * Only the first caller's context is used; contexts passed on later calls are ignored.
     */
    public static AlarmInfoUtil getInstance(Context context) {
        if (sInstance == null) {
            synchronized (AlarmInfoUtil.class) {
                if (sInstance == null) {
                    sInstance = new AlarmInfoUtil(context);
                }
            }
        }
        return sInstance;
    }

    private AlarmInfoUtil(Context context) {
        this.appContext = context.getApplicationContext();
    }

    public void startTimer() {
        Log.e("AlarmInfoUtil", "startTimer: ");
        // After stopTimer the reference is null, so a fresh AlarmCountDownTimer is built;
        // otherwise the existing one is started again from a full day.
        if (countDownTimer == null) {
            countDownTimer = new AlarmCountDownTimer(this);
            countDownTimer.start();
        } else {
            countDownTimer.start();
        }
        timerRunning = true;
    }

    public boolean isTimerRunning() {
        return timerRunning;
    }

    public void stopTimer() {
        Log.e("AlarmInfoUtil", "stopTimer: ");
        // cancel is only issued while the timer is marked running.
        if (countDownTimer != null && timerRunning) {
            countDownTimer.cancel();
        }

        // Clearing the reference makes the next startTimer build a new timer object.
        countDownTimer = null;
        timerRunning = false;
    }

    /**
     *  @param homeId  家庭id
     *  @param  deviceId 设备id
     *  @param  isFormSo 是否来自jni回调触发的更新
     */
    public void updataAlarmInfo(String homeId, int deviceId, boolean isFormSo) {
        // The report branch and the sweep share this lock, so they never run over
        // GlobalData.alarmList at the same time.
        synchronized (lock) {
            if (isFormSo == true) {
                Log.e("AlarmInfoUtil", "updataAlarmInfo:  --- isFormSo");
                // A device already listed only gets its timestamp refreshed, which keeps it for
                // another 15 seconds; matching uses deviceId alone and never compares homeId.
                boolean isNeedAdd = true;
                if (!GlobalData.alarmList.empty()) {
                    for (AlarmInfoBean info: GlobalData.alarmList) {
                        if (info.deviceId == deviceId) {
                            info.time = System.currentTimeMillis();
                            isNeedAdd = false;
                            break;
                        }
                    }
                }

                // The broadcast goes out only when an entry is added, so repeated reports from the
                // same device do not reopen the dialog.
                if (isNeedAdd == true) {
                    Log.e("AlarmInfoUtil", "updataAlarmInfo:  有新的报警设备 " + "homeId = " + homeId + " ; devId = " + deviceId);
                    AlarmInfoBean newAlarmInfo = new AlarmInfoBean(homeId, deviceId, System.currentTimeMillis());
                    GlobalData.alarmList.add(newAlarmInfo);
                    Intent intent = new Intent("showAlarmDialog");
                    intent.putExtra("homeId", homeId);
                    intent.putExtra("deviceId", deviceId);
                    LocalBroadcastManager.getInstance(appContext).sendBroadcast(intent);
                }
            }
            else {
                Log.e("AlarmInfoUtil", "updataAlarmInfo:  --- else");
                // Expired entries are collected first and removed in a second loop, so the list is
                // not changed while it is being iterated.
                List<AlarmInfoBean> temp = new ArrayList<>();
                // 检查所有的告警室设备是否15s之内没有收到告警信息，如果没有，需要移除
                for (AlarmInfoBean info: GlobalData.alarmList) {
                    // Elapsed time is integer-divided into whole seconds: 14999 ms gives 14 and
                    // the entry stays, while 15000 ms gives 15 and the entry is removed.
                    if ((System.currentTimeMillis() - info.time) / 1000 >= 15) {
                        temp.add(info);
                        Log.e("AlarmInfoUtil", "updataAlarmInfo:  --- list: " + "homeId = " + info.homeId + " ; devId = " + info.deviceId);
                    }
                }

                // 移除掉没有信息上报的设备
                for (AlarmInfoBean info: temp) {
                    GlobalData.alarmList.remove(info);
                    Log.e("AlarmInfoUtil", "updataAlarmInfo:  移除了一个报警设备 " + "homeId = " + info.homeId);
                }

                // 列表空了之后应该关闭计时器
                if (GlobalData.alarmList.empty()){
                    Log.e("AlarmInfoUtil", "updataAlarmInfo:  没有报警设备，空了~~~~");
                    // 关闭报警Dialog
                    if (GlobalData.mDialogActivity) {
                        Intent intent = new Intent("finishActivity");
                        // finishActivity is sent as a global broadcast, so its receiver must be
                        // registered on a context, not with LocalBroadcastManager like the other
                        // two intents.
                        appContext.sendBroadcast(intent);
                    } else {
                        Log.e("AlarmInfoUtil", "GlobalData.mDialogActivity = false");
                    }
                    // 隐藏报警按钮
                    LocalBroadcastManager.getInstance(appContext).sendBroadcast(new Intent("needHidenAlarmBtn"));

                    // Stopping here means the empty-list sweep runs only once, until startTimer is
                    // called again.
                    stopTimer();
                }
            }
        }
    }
}
