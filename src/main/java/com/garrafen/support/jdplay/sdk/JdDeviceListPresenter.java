/*
 * Registers with JdPlay in its constructor, then pushes the current list when JdPlay has one.
 * Group callbacks do nothing.
 */
package com.garrafen.support.jdplay.sdk;

import android.content.Context;
import android.os.Handler;

import com.garrafen.support.jdplay.api.IJdPlayDeviceListener;
import com.garrafen.support.jdplay.api.JdPlay;
import com.garrafen.support.jdplay.api.data.JdDeviceInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Gives the view the known speakers at once and again on every change, on the main thread.
 */
public class JdDeviceListPresenter implements IJdPlayDeviceListener {
    private final JdDeviceListContract.View mView;
    private final Handler mHandler;

    public JdDeviceListPresenter(Context context, JdDeviceListContract.View view) {
        mView = view;
        // A Handler on the main looper, so lists posted from any thread reach the view on the UI
        // thread.
        mHandler = new Handler(context.getMainLooper());
        JdPlay.getInstance().addDeviceListener(this);
        // Registering before reading means a change that arrives between the two calls is not
        // missed; at worst the view gets the same list twice.
        List<JdDeviceInfo> devices = JdPlay.getInstance().getJdDeviceInfo();
        if (devices != null) {
            onDevicesStateChange(devices);
        }
    }

    @Override
    public void onDevicesStateChange(List<JdDeviceInfo> deviceInfos) {
        // Copied before posting, so later changes to the caller's list do not alter what the view
        // receives when the Runnable runs.
        final List<JdDeviceInfo> devices = new ArrayList<>(deviceInfos);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mView.onJdDeviceInfoChange(devices);
            }
        });
    }

    @Override
    public void onCreateGroup(int status, String groupId, String value) {
    }

    @Override
    public String onJoinGroup(int status, int type, String groupId, String value) {
        return null;
    }

    @Override
    public void onLeaveGroup(int status, int type, String groupId, String value) {
    }
}
