/*
 * Answers the library's device callbacks: it supplies phone facts the library asks for (language,
 * Wi-Fi LAN address, connectivity) and turns device replies into broadcasts, most through
 * HandleManager.broadcastResult with a name and an intent of extras, a few through
 * LocalBroadcastManager directly. State and control replies are dropped unless they belong to
 * GlobalData.currentHome. One error callback opens an error dialog activity instead, guarded by
 * GlobalData.devErrorDialogShow.
 */
package com.sylarex.newthinker.handle;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.start.CrashApplication;
import com.sylarex.newthinker.widget.DevStateErrorDialogAty;
import com.gl.CheckSetOnOff;
import com.gl.DeviceHandleObserver;
import com.gl.DiscoverDeviceInfo;
import com.gl.StateType;
import com.gl.TimezoneActionInfo;
import com.gl.UpdateHintFlag;

public final class DeviceStateObserver extends DeviceHandleObserver {
    private Context context;

    public DeviceStateObserver(Context context) {
        this.context = context;
    }

    @Override
    public final byte getPhoneLanguage() {
        // The language is passed as the ordinal of GlobalData.languageType, so the library and
        // this enum must agree on order.
        return (byte) GlobalData.languageType.ordinal();
    }

    @Override
    public final int getPhoneLanIp() {
        // "wifi" is the Context.WIFI_SERVICE name; the address comes back in WifiInfo's packed int
        // form, and 0 is returned while Wi-Fi is off.
        WifiManager wifiManager = (WifiManager) this.context.getSystemService("wifi");
        if (wifiManager.isWifiEnabled()) {
            return wifiManager.getConnectionInfo().getIpAddress();
        }
        return 0;
    }

    @Override
    public final void deviceAutoAddDeleteResp() {
        LocalBroadcastManager.getInstance(this.context).sendBroadcast(new Intent("homeDeviceDownloadOk"));
    }

    @Override
    public final void deviceHomeSetResp(StateType state, String homeId, DiscoverDeviceInfo devInfo) {
        Intent intent = new Intent();
        intent.putExtra("homeId", homeId);
        // devInfo must not be null; its enum fields travel as ordinals, so receivers decode them
        // with the same enum order.
        intent.putExtra("mIp", devInfo.mIp);
        intent.putExtra("mMd5", devInfo.mMd5);
        intent.putExtra("mType", devInfo.mType.ordinal());
        intent.putExtra("mToken", devInfo.mToken);
        intent.putExtra("discoverType", devInfo.mDiscoverEnum.ordinal());
        HandleManager.broadcastResult(this.context, state, "deviceHomeSet", intent, null);
    }

    @Override
    public final void deviceStateChangeResp(StateType state, String homeId, int deviceId) {
        // Replies for any home other than the current one, or when no home is current, are dropped
        // without a broadcast; the null check comes first so equals is never reached on null.
        if (GlobalData.currentHome != null && GlobalData.currentHome.mHomeId.equals(homeId)) {
            Intent intent = new Intent();
            intent.putExtra("homeId", homeId);
            intent.putExtra("deviceId", deviceId);
            HandleManager.broadcastResult(this.context, state, "thinkerSubState", intent, null);
        }
    }

    @Override
    public final void deviceStateCtrlResp(StateType state, String homeId, int deviceId) {
        if (GlobalData.currentHome != null && GlobalData.currentHome.mHomeId.equals(homeId)) {
            Intent intent = new Intent();
            intent.putExtra("homeId", homeId);
            intent.putExtra("deviceId", deviceId);
            HandleManager.broadcastResult(this.context, state, "deviceStateCtrl", intent, null);
        }
    }

    @Override
    public final void deviceFirmwareUpdateResp(StateType state, String homeId, int deviceId, String updateType) {
        Intent intent = new Intent();
        intent.putExtra("homeId", homeId);
        intent.putExtra("deviceId", deviceId);
        intent.putExtra("action", updateType);
        HandleManager.broadcastResult(this.context, state, "deviceFirmwareUpdateResp", intent, null);
    }

    @Override
    public final void onZhejiandianxinErrorResponse(String devName, String errorCode, String errorInfo, int state) {
        // The dialog opens only while some activity is active and none is already shown; the flag
        // is set before the start, so later errors are ignored until something clears it.
        if (0 < CrashApplication.activeActivityCount && !GlobalData.devErrorDialogShow) {
            GlobalData.devErrorDialogShow = true;
            Intent errorIntent = new Intent(this.context, DevStateErrorDialogAty.class);
            Bundle bundle = new Bundle();
            bundle.putString("devName", devName);
            bundle.putInt("state", state);
            errorIntent.putExtras(bundle);
            // NEW_TASK is required because the activity is started from a Context that may not be
            // an activity.
            errorIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            this.context.startActivity(errorIntent);
        }
    }

    @Override
    public final boolean getPhoneInternetState() {
        // Both connectivity queries report true without checking the phone.
        return true;
    }

    @Override
    public final boolean getPhoneWifiState() {
        return true;
    }

    @Override
    public final void fromDeviceRemoteAssist(StateType state, String homeId, int deviceId, CheckSetOnOff checkSet, boolean onOff, int port) {
        Intent intent = new Intent();
        intent.putExtra("homeId", homeId);
        intent.putExtra("deviceId", deviceId);
        intent.putExtra("action", checkSet.ordinal());
        intent.putExtra("port", port);
        intent.putExtra("onOff", onOff);
        HandleManager.broadcastResult(this.context, state, "fromDeviceRemoteAssist", intent, null);
    }

    @Override
    public final void onDeviceUpdateResponse(String homeId, int deviceId, UpdateHintFlag upgradeType) {
        Intent intent = new Intent("onDeviceUpdateResponse");
        intent.putExtra("homeId", homeId);
        intent.putExtra("deviceId", deviceId);
        intent.putExtra("hintFlag", upgradeType.ordinal());
        LocalBroadcastManager.getInstance(this.context).sendBroadcast(intent);
    }

    @Override
    public final void onDevTimezoneAction(TimezoneActionInfo actInfo) {
        Intent intent = new Intent("onDevTimezoneAction");
        // The info is stored in GlobalData and the broadcast carries no extras, so receivers read
        // GlobalData.actInfo.
        GlobalData.actInfo = actInfo;
        LocalBroadcastManager.getInstance(this.context).sendBroadcast(intent);
    }
}
