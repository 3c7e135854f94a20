/*
 * Shared base for the app's activities. It adds a restart guard in onCreate, app-local broadcast
 * registration and sending, and a main-thread handler whose messages go to messageDeal. Subclasses
 * override messageDeal, onMyReceive and onClick, and call setBroadcastRegister before they expect
 * broadcasts.
 */
package com.sylarex.newthinker.base;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.View;

import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.widget.SimpleHUD;

public abstract class BaseActivity extends SuperBaseActivity implements View.OnClickListener {

    private BroadcastReceiver mBroadcastReceiver;
    private LocalBroadcastManager localBroadcastManager;

    /**
     * Created when the activity is constructed, so it is bound to that thread's looper; each
     * message it handles is passed to messageDeal.
     */
    public Handler handler = new MessageHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Creation only proceeds on a fresh start with GlobalData.soLib already set; a recreated
        // activity (non-null saved state) or a missing soLib instead relaunches the package's
        // launch activity in a cleared new task and ends the process.
        if (GlobalData.soLib != null && savedInstanceState == null) {
            super.onCreate(savedInstanceState);
        } else {
            Intent intent = getPackageManager()
                    .getLaunchIntentForPackage(getPackageName());
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                    | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            //杀死该应用进程
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(0);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        Log.e("BaseActivity", " onSaveInstanceState" + getLocalClassName());
        super.onSaveInstanceState(outState);
    }


    public void setBroadcastRegister(IntentFilter filter) {
        // One receiver per call; onDestroy unregisters only the most recently stored receiver.
        mBroadcastReceiver = new ActivityReceiver(this);
        localBroadcastManager = LocalBroadcastManager.getInstance(this);
        localBroadcastManager.registerReceiver(mBroadcastReceiver, filter);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void sendBroadcast(Intent intent) {
        // Overrides the system-wide Context.sendBroadcast so intents go through
        // LocalBroadcastManager and reach only receivers registered in this process.
        if (localBroadcastManager == null) {
            localBroadcastManager = LocalBroadcastManager.getInstance(this);
        }
        localBroadcastManager.sendBroadcast(intent);
    }

    @Override
    protected void onDestroy() {
        if (mBroadcastReceiver != null) {
            localBroadcastManager.unregisterReceiver(mBroadcastReceiver);
        }
        SimpleHUD.dismiss();
        super.onDestroy();
    }

    @Override
    public void finish() {
        // Makes repeated finish calls no-ops once the activity is already finishing.
        if (isFinishing()) {
            return;
        }
        super.finish();
    }

    /**
     * 获取后台发出的消息(handler)
     */
    public void messageDeal(Message msg) {

    }

    /**
     * 获取广播接收消息
     */
    public void onMyReceive(Intent intent) {

    }


}
