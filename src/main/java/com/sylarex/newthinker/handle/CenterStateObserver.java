/*
 * Turns control-center callbacks from the library into local broadcasts and shared state.
 * Alarm-close replies edit GlobalData.alarmList and broadcast a state-specific action; alarm
 * reports from a home's control center start and feed the AlarmInfoUtil timer; light
 * multi-control, location-state and center-link replies store their lists in GlobalData and pass
 * the result to HandleManager.broadcastResult under a fixed name. Lists go into GlobalData before
 * the broadcast, so receivers can read them when notified.
 */
package com.sylarex.newthinker.handle;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.sylarex.newthinker.been.AlarmInfoBean;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.start.CrashApplication;
import com.sylarex.newthinker.utils.AlarmInfoUtil;
import com.sylarex.newthinker.utils.DeviceUtils;
import com.gl.ActionFullType;
import com.gl.CenterHandleObserver;
import com.gl.CenterLinkInfo;
import com.gl.DeviceInfo;
import com.gl.HomeInfo;
import com.gl.LightMultCtrlInfo;
import com.gl.LocationPartState;
import com.gl.LocationStateAction;
import com.gl.StateType;

import java.util.ArrayList;
import java.util.Iterator;

public final class CenterStateObserver extends CenterHandleObserver {
    /**
     * Fetched lazily on the first alarm that passes the checks, then kept.
     */
    private AlarmInfoUtil alarmHelper;
    private Context context;

    public CenterStateObserver(Context context) {
        this.context = context;
    }

    @Override
    public final void deviceCloseAlarmResp(StateType state, String homeId, int hostId) {
        Iterator it;
        AlarmInfoBean obj;
        Intent localIntent = new Intent();
        // Each state picks its own action name; any other state leaves the intent without an
        // action, though it still gets the extras and is sent.
        switch (state) {
            case FAILED:
                localIntent.setAction("deviceCloseAlarmFailed");
                break;
            case OK:
                localIntent.setAction("deviceCloseAlarmOk");
                // On OK only the first alarm matching both homeId and hostId is removed; the loop
                // stops right after the removal, so the iterator is not advanced over the changed
                // list.
                it = GlobalData.alarmList.iterator();
                while (it.hasNext()) {
                    obj = (AlarmInfoBean) it.next();
                    if (obj.homeId.equals(homeId) && obj.deviceId == hostId) {
                        GlobalData.alarmList.remove(obj);
                        break;
                    }
                }
                break;
            case TIMEOUT_ERROR:
                localIntent.setAction("deviceCloseAlarmTimeOut");
                break;
        }
        localIntent.putExtra("homeId", homeId);
        localIntent.putExtra("deviceId", hostId);
        LocalBroadcastManager.getInstance(this.context).sendBroadcast(localIntent);
    }

    @Override
    public final void onThinkerShowAlarmResponse(String homeId, int hostId) {
        Iterator it;
        HomeInfo info;
        DeviceInfo device;
        Log.e("AlarmInfoUtil", "onThinkerShowAlarmResponse: ");
        boolean ctrIsOK = false;
        int ctrHostId = 0;
        // Find the device that is the control center of one of the homes
        Iterator it3 = DeviceUtils.getThinkerDevices(homeId).iterator();
        // The outer loop stops at the first device whose mMd5 equals the mCtrlCenter of any home
        // in GlobalData.homeInfos, not only the given home; if none matches, ctrHostId stays 0.
        while (it3.hasNext()) {
            device = (DeviceInfo) it3.next();
            it = GlobalData.homeInfos.iterator();
            while (it.hasNext()) {
                info = (HomeInfo) it.next();
                if (device.mMd5.equals(info.mCtrlCenter)) {
                    ctrHostId = device.mDeviceId;
                    ctrIsOK = true;
                    break;
                }
            }
            if (ctrIsOK) {
                break;
            }
        }
        Log.e("AlarmInfoUtil", "onThinkerShowAlarmResponse: ctrHostId = " + ctrHostId + "  ; GlobalData.homeInfos.size() = " + GlobalData.homeInfos.size());
        // Alarm handling needs a logged-in session, at least one active activity, and the report
        // to come from that control center; otherwise the call only logs.
        if (GlobalData.soLib.api.hasLogin() && 0 < CrashApplication.activeActivityCount && hostId == ctrHostId) {
            if (this.alarmHelper == null) {
                this.alarmHelper = AlarmInfoUtil.getInstance(this.context);
            }
            // The timer is started only when not already running, so repeated alarms do not start
            // it twice; updataAlarmInfo then receives this home and host with true.
            if (!this.alarmHelper.isTimerRunning()) {
                this.alarmHelper.startTimer();
            }
            this.alarmHelper.updataAlarmInfo(homeId, hostId, true);
        }
    }

    @Override
    public final void deviceLightMultCtrlGetResp(StateType state, String homeId, int deviceId, ArrayList<LightMultCtrlInfo> lightMultCtrlInfos) {
        // The list reference replaces GlobalData.lightMutiCtrlInfos before broadcasting, whatever
        // the state.
        GlobalData.lightMutiCtrlInfos = lightMultCtrlInfos;
        HandleManager.broadcastResult(this.context, state, "LightMultCtrlGet", null, null);
    }

    @Override
    public final void deviceLightMultCtrlSetResp(StateType state, String homeId, int deviceId, ActionFullType action, LightMultCtrlInfo ctrlInfo) {
        HandleManager.broadcastResult(this.context, state, "LightMultCtrlSet", null, null);
    }

    @Override
    public final void fromDeviceLocationState(StateType state, String homeId, LocationStateAction locationStateAction, boolean autoAlarm, ArrayList<LocationPartState> partStates) {
        Log.e("fromDeviceLocationState", " autoAlarm:" + autoAlarm + " action:" + locationStateAction);
        GlobalData.partStates = partStates;
        Bundle bundle = new Bundle();
        bundle.putString("homeId", homeId);
        bundle.putBoolean("autoAlarm", autoAlarm);
        // The action travels as its ordinal, so receivers must map it back through the same
        // LocationStateAction order.
        bundle.putInt("action", locationStateAction.ordinal());
        HandleManager.broadcastResult(this.context, state, "fromDeviceLocationState", null, bundle);
    }

    @Override
    public final void fromDeviceCenterLinkGet(StateType state, String homeId, int hostId, ArrayList<CenterLinkInfo> linkInfos) {
        GlobalData.linkInfos = linkInfos;
        Bundle bundle = new Bundle();
        bundle.putString("homeId", homeId);
        bundle.putInt("deviceId", hostId);
        HandleManager.broadcastResult(this.context, state, "fromDeviceCenterLinkGet", null, bundle);
    }
}
