/*
 * Keeps a polling loop alive while the service runs: each start command posts TimingUpdateTask on
 * a Handler created with the service, and the task calls scheduleUpdate again after every run.
 * onDestroy removes the pending callback so the loop stops.
 */
package com.sylarex.newthinker.service;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

/**
 * 主要作用:定时请求家庭邀请信息
 */
public class TimingUpdateService extends Service {


    private Handler handler = new Handler();
    private Runnable updateTask = new TimingUpdateTask(this);

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    @SuppressLint("WrongConstant")
    public int onStartCommand(Intent intent, int flags, int startId) {
        scheduleUpdate();
        return super.onStartCommand(intent, 1, startId);
    }

    /**
     * 启动任务
     */
    final void scheduleUpdate() {
        // 1000 * 6 = 6000 ms, so runs are six seconds apart.
        handler.postDelayed(updateTask, 1000 * 6);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeCallbacks(updateTask);
    }
}
