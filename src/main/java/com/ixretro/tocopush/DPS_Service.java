/*
 * Runs a push-notification receive loop on a single background thread, holding a partial wake lock
 * and a repeating alarm aimed at Alarm_Receiver while it lives. onCreate and onStartCommand both
 * submit DPS_RecvNotify to the single-thread executor, and the volatile RUN_THREAD flag, shared by
 * the service and the loop, decides whether a new loop must be submitted. Each notification is
 * parsed as JSON, its base64 payload is decoded, and the text is sent as a "com.ixretro.push"
 * broadcast limited to this package. When the loop exits, or the service is destroyed or its task
 * removed, the service asks to be started again.
 */
package com.ixretro.tocopush;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.PowerManager;
import android.os.SystemClock;
import android.util.Base64;

import com.dps.ppcs_api.DPS_API;
import com.ixretro.pushlibrary.LogUtil;
import com.ixretro.pushlibrary.SharedUtils;

import java.util.Arrays;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

/**
 * Keeps one push receiver loop alive in the background, restarts itself when stopped, and turns
 * each received notification into an in-app "com.ixretro.push" broadcast.
 */
public class DPS_Service extends Service {
    private static final String TAG = "DPS_Service";
    /**
     * 建立线程池
     */
    private ExecutorService mSingleExecutor;
    //token和是否开启线程
    String DPS_token = "";
    /**
     * Written by the main thread and the loop thread. It is true while a loop is running or
     * queued, and it is cleared by onEnd, by the loop on every exit, and when no token is stored.
     * onStartCommand submits a new loop only when it reads false.
     */
    volatile Boolean RUN_THREAD = false;
    /**
     * releaseWakeLock sets this back to null after releasing a held lock, and onStartCommand
     * treats null as the sign that onEnd ran, so the alarm must be re-armed too.
     */
    private android.os.PowerManager.WakeLock wakeLock = null;

    // 清除定时器
    private void CancelAlarmTimer() {
        try {
            Intent alarmIntent = new Intent(getApplicationContext(), Alarm_Receiver.class);
            // Uses the same target class and request code 0 as setAlarmTimer, so this
            // PendingIntent matches that one and cancel removes the repeating alarm. Extras are
            // not part of PendingIntent matching, so the missing "msg" extra does not matter.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
            alarmManager.cancel(pendingIntent);
        } catch (Exception e1) {
        }
    }

    // 设置定时器
    public void setAlarmTimer() {
        try {
            Intent intent = new Intent(getApplicationContext(), Alarm_Receiver.class);
            intent.putExtra("msg", "timer");
            PendingIntent sender = PendingIntent.getBroadcast(DPS_Service.this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            AlarmManager alarm = (AlarmManager) getSystemService(ALARM_SERVICE);
            // Drops any earlier schedule for this PendingIntent before the new one is set.
            alarm.cancel(sender);
            long firstime = SystemClock.elapsedRealtime();
            firstime += 60 * 1000;
            // First fire is 60,000 ms after now on the elapsed-time clock, then every 120,000 ms.
            // The WAKEUP type also fires while the device sleeps.
            alarm.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, firstime, 1000 * 60 * 2, sender); // 2分钟
        } catch (Exception e) {
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not offered; the service is only used in started form.
        return null;
    }

    @Override
    public void onCreate() {
        // The executor has a single thread, so a second submitted loop waits until the running one
        // returns.
        mSingleExecutor = Executors.newSingleThreadExecutor();
        acquireWakeLock();
        DPS_token = SharedUtils.getString(getApplication(), "DPS_TOKEN");
        RUN_THREAD = true;
        mSingleExecutor.execute(new DPS_RecvNotify());
        setAlarmTimer();
        super.onCreate();

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // False means no loop is running or queued, for example after the loop hit an error or
        // onEnd ran. A fresh loop is then submitted to the same executor.
        if (!RUN_THREAD) {
            LogUtil.LOGE(TAG, "onStartCommand mSingleExecutor execute.....", true);
            // onEnd released these on this live instance, which gets no onCreate to redo them.
            if (wakeLock == null) {
                acquireWakeLock();
                setAlarmTimer();
            }
            RUN_THREAD = true;
            mSingleExecutor.execute(new DPS_RecvNotify());

        } else {
            // On the first start after onCreate the loop was just submitted, so the liveness check
            // is skipped. Later start requests check the library instead of submitting another
            // loop.
            if (!isFrist) {
                new Thread() {
                    @Override
                    public void run() {
                        super.run();
                        int time_Sec[] = new int[1];
                        // Runs on its own thread. The call fills time_Sec[0] through the
                        // one-element array, and the value is only examined when the call returns
                        // 0.
                        int iRet = DPS_API.DPS_GetLastAliveTime(time_Sec);
                        if (iRet == 0) {
                            LogUtil.LOGI(TAG, "DPS_API.DPS_GetLastAliveTime ret : " + iRet + " time_Sec[0] : " + time_Sec[0]);
                            // Above 40, for example 41, the library is deinitialised and
                            // initialised again with the same TOCOPush arguments the loop uses,
                            // while the loop itself keeps running.
                            if (time_Sec[0] > 40) {
                                iRet = DPS_API.DPS_DeInitialize();
                                LogUtil.LOGE(TAG, "DPS_Service onStartCommand DPS_DeInitialize, ret : " + iRet, false);
                                int verbose = 0;
                                iRet = DPS_API.DPS_Initialize(TOCOPush.getDEES(), TOCOPush.getDP(), TOCOPush.getDEEK(), verbose);
                                LogUtil.LOGE(TAG, "DPS_Service onStartCommand DPS_Initialize, ret : " + iRet, false);
                            }
                        }

                    }
                }.start();
            }
        }

        // Cleared after every call, so only the first start skips the liveness check.
        isFrist = false;
        // Asks the system to recreate the service after it is killed.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        // onEnd runs first, so it clears RUN_THREAD and requests a restart. shutdownNow then
        // interrupts the loop thread, and the loop, seeing isShutdown, skips its own deinit and
        // restart.
        onEnd();
        mSingleExecutor.shutdownNow();
        super.onDestroy();
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        // Ends the loop and requests a restart but keeps the executor, so the next onStartCommand
        // on this instance can reuse it.
        onEnd();
        super.onTaskRemoved(rootIntent);
    }

    void onEnd() {
        LogUtil.LOGE(TAG, "onEnd....", false);
        // Only stops the while condition from passing again; onEnd does not interrupt a receive
        // call already in progress.
        RUN_THREAD = false;
        releaseWakeLock();
        CancelAlarmTimer();
        LogUtil.LOGE(TAG, "restart.....", false);

        try {
            Intent intent = new Intent(getApplicationContext(), DPS_Service.class);
            // On a still-living instance this only delivers onStartCommand, which sees RUN_THREAD
            // false, re-acquires the wake lock, re-arms the alarm and submits a loop.
            startService(intent);// 重新启动该Service
        } catch (Exception e) {
        }
    }

    private void acquireWakeLock() {
        // The null check keeps a second lock from being created while one is referenced.
        if (null == wakeLock) {
            android.os.PowerManager pm = (android.os.PowerManager) this.getSystemService(POWER_SERVICE);
            // PARTIAL_WAKE_LOCK keeps the CPU running with the screen off; the class name serves
            // as the lock tag.
            wakeLock = pm.newWakeLock(android.os.PowerManager.PARTIAL_WAKE_LOCK | android.os.PowerManager.ON_AFTER_RELEASE, this.getClass().getCanonicalName());
            if (null != wakeLock) {
                wakeLock.acquire();
            }

        }
    }

    private void releaseWakeLock() {
        // A lock that is not held is neither released nor dropped, so it stays referenced.
        if (null != wakeLock && wakeLock.isHeld()) {
            wakeLock.release();
            wakeLock = null;
        }

    }
    /**
     * True until the first onStartCommand returns.
     */
    private boolean isFrist = true;

    /**
     * Receive loop run on the executor. It initialises the library, waits for notifications with a
     * one-day timeout, and retries after reinitialising for some error codes. On exit it
     * deinitialises and requests a service restart, unless the executor was shut down.
     */
    class DPS_RecvNotify implements Runnable {
        @Override
        public void run() {
            try {
                LogUtil.LOGE(TAG, "DPS_RecvNotify start.....", false);
                RUN_THREAD = true;
                // The 1408-byte buffer is reused. Before each call it is zeroed and in_out_sz[0]
                // is reset to the full capacity, and the received length is read back from
                // in_out_sz[0].
                byte[] notify = new byte[1408];
                int iRet;
                int[] in_out_sz = new int[1];
                //初始化DPS句柄
                int verbose = 0;
                iRet = DPS_API.DPS_Initialize(TOCOPush.getDEES(), TOCOPush.getDP(), TOCOPush.getDEEK(), verbose);
                LogUtil.LOGE(TAG, "DPS_Service Runnable DPS_Initialize, ret : " + iRet, false);
                // With no stored token the method returns from inside the try, so the deinit and
                // restart code after it is skipped and no restart is requested.
                if (DPS_token.length() == 0) {
                    DPS_token = SharedUtils.getString(getApplication(), "DPS_TOKEN");
                    if (DPS_token.length() == 0) {
                        RUN_THREAD = false;
                        return;
                    }
                }
                while (RUN_THREAD) {
                    Arrays.fill(notify, (byte) 0);
                    in_out_sz[0] = 1408;
                    // 24 × 60 × 60 × 1000 = 86,400,000 ms.
                    final int TIMEOUT_MILLSEC = 24 * 60 * 60 * 1000;
                    LogUtil.LOGE(TAG, "DPS_RecvNotify while....", false);
                    iRet = DPS_API.DPS_RecvNotify(DPS_token, notify, in_out_sz, TIMEOUT_MILLSEC);
                    // Codes -1, -7 and -8 reinitialise, sleep 1,000 ms and retry. Every other
                    // negative code, including the logged -3 and -12, clears the flag and leaves
                    // the loop.
                    if (iRet < 0) {
                        if (iRet == -3) {
                            LogUtil.LOGE(TAG, "  DPS_API.ERROR_DPS_TimeOut , ret ： " + iRet, false);
                        } else if (iRet == -12) {
                            LogUtil.LOGE(TAG, " DPS_API.ERROR_DPS_OnRecvNotify , ret ： " + iRet, false);
                        } else if (iRet == -1 || iRet == -8 || iRet == -7) {
                            // 重新初始化后继续接收
                            LogUtil.LOGE(TAG, " DPS_API.ERROR_DPS_NotInitialized || , ret ： " + iRet, false);
                            DPS_API.DPS_DeInitialize();
                            iRet = DPS_API.DPS_Initialize(TOCOPush.getDEES(), TOCOPush.getDP(), TOCOPush.getDEEK(), verbose);
                            LogUtil.LOGE(TAG, "DPS_Service Runnable DPS_API.ERROR DPS_Initialize, ret : " + iRet, false);
                            SystemClock.sleep(1000);
                            continue;
                        }
                        RUN_THREAD = false;
                        break;
                    }
                    //解析出服务器推送过来的json格式数据
                    String notifyData = new String(Arrays.copyOf(notify, in_out_sz[0]), "utf-8");
                    JSONObject jsonobject = new JSONObject(notifyData);
                    String customContent = jsonobject.getString("custom_content");
                    JSONObject payloadJson = new JSONObject(customContent);
                    String payloadStr = payloadJson.getString("payload");
                    byte[] bdata = Base64.decode(payloadStr.getBytes(), Base64.DEFAULT);
                    String content = new String(bdata);
                    // Removes every backslash from the decoded text before it is broadcast.
                    content = content.replace("\\", "");
                    Intent intent = new Intent();
                    intent.setAction("com.ixretro.push");
                    // setPackage limits delivery to receivers in this app.
                    intent.setPackage(getPackageName());
                    intent.putExtra("payload", content);
                    sendBroadcast(intent);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            RUN_THREAD = false;
            LogUtil.LOGE(TAG, "DPS_RecvNotify end....", true);
            // After onDestroy's shutdownNow the service is going away, so no deinit or restart is
            // done here.
            if (mSingleExecutor.isShutdown()) {
                return;
            }
            // This runs after any exit from the loop other than the empty-token return or a
            // destroyed service.
            DPS_API.DPS_DeInitialize();

            // 接收结束，重新启动服务监听消息
            try {
                Intent sevintent = new Intent(DPS_Service.this.getApplicationContext(),
                        DPS_Service.class);
                DPS_Service.this.startService(sevintent);// 重新启动该接收消息Service
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
