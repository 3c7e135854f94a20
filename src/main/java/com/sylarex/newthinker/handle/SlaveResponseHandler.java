/*
 * Receives slave-device results from the library and republishes each as a local broadcast through
 * HandleManager.broadcastResult. The action is a base name plus a state suffix such as Ok or Fail.
 * Small values (home id, device or sub id, flags) travel as Intent extras. List payloads are
 * written to GlobalData static fields before the broadcast, so receivers read the list from
 * GlobalData once their suffixed action arrives. The context is the application context that
 * HandleManager passes in.
 */
package com.sylarex.newthinker.handle;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.sylarex.newthinker.data.GlobalData;
import com.gl.ActionFullType;
import com.gl.MacroPanelInfo;
import com.gl.SirenInfo;
import com.gl.SlaveDurationNotify;
import com.gl.SlaveHandleObserver;
import com.gl.StateType;
import com.gl.SubRecordInfo;

import java.util.ArrayList;

public final class SlaveResponseHandler extends SlaveHandleObserver {
    /**
     * Used only to hand to broadcastResult for LocalBroadcastManager.
     */
    private Context context;

    public SlaveResponseHandler(Context paramContext) {
        this.context = paramContext;
    }

    @Override
    public final void thinkerSubRecordResp(StateType paramStateType, String homeId, int subId,
                                           ArrayList<SubRecordInfo> subRecordInfos) {
        // Stored before the state is looked at, so GlobalData holds whatever came with this
        // response, even on failure, until the next response overwrites it.
        GlobalData.subRecordInfos = subRecordInfos;
        Intent localIntent = new Intent();
        localIntent.putExtra("homeId", homeId);
        localIntent.putExtra("subId", subId);
        HandleManager.broadcastResult(context, paramStateType, "thinkerSubRecord", localIntent, null);
    }

    @Override
    public final void thinkerSubSetResp(StateType paramStateType, String homeId, int deviceId, ActionFullType paramActionFullType, int subId) {
        Intent localIntent = new Intent();
        localIntent.putExtra("homeId", homeId);
        // The action type is sent as its enum ordinal, so receivers must map the int back by the
        // enum's declaration order. Calling ordinal() also requires the argument to be non-null.
        localIntent.putExtra("action", paramActionFullType.ordinal());
        localIntent.putExtra("deviceId", deviceId);
        localIntent.putExtra("subId", subId);
        HandleManager.broadcastResult(context, paramStateType, "thinkerSubSet", localIntent, null);
    }

    @Override
    public final void thinkerScanResp(StateType paramStateType, String homeId, int deviceId, String info, int value) {
        // Only the state suffix reaches receivers; the home, device, info and value arguments are
        // not forwarded.
        HandleManager.broadcastResult(context, paramStateType, "thinkerScan", null, null);
    }

    @Override
    public final void thinkerScanResultResp(StateType paramStateType, String homeId, int deviceId, int subDeviceId) {
        Intent localIntent = new Intent();
        localIntent.putExtra("homeId", homeId);
        localIntent.putExtra("deviceId", deviceId);
        localIntent.putExtra("subDeviceId", subDeviceId);
        HandleManager.broadcastResult(context, paramStateType, "thinkerScanResult", localIntent, null);
    }

    @Override
    public final void thinkerSirenCheckResp(StateType paramStateType, String homeId, int subDeviceId,
                                            ArrayList<SirenInfo> sirenInfos) {
        // The siren list goes to GlobalData, and only the ids go in the intent.
        GlobalData.sirenInfos = sirenInfos;
        Intent localIntent = new Intent();
        localIntent.putExtra("homeId", homeId);
        localIntent.putExtra("subDeviceId", subDeviceId);
        HandleManager.broadcastResult(context, paramStateType, "thinkerSirenCheck", localIntent, null);
    }

    @Override
    public final void thinkerSirenSetResp(StateType paramStateType, String homeId, int subDeviceId, SirenInfo paramSirenInfo) {
        // The SirenInfo argument is not forwarded, so receivers learn only the ids and the
        // outcome.
        Intent localIntent = new Intent();
        localIntent.putExtra("homeId", homeId);
        localIntent.putExtra("subDeviceId", subDeviceId);
        HandleManager.broadcastResult(context, paramStateType, "thinkerSirenSet", localIntent, null);
    }

    @Override
    public final void thinkerMacroPanelCheckResp(StateType paramStateType, String homeId, int subDeviceId, boolean needSync, ArrayList<MacroPanelInfo> panelInfoList) {
        // The panel list is shared through GlobalData, while needSync travels as a boolean extra.
        GlobalData.panelInfoList = panelInfoList;
        Intent localIntent = new Intent();
        localIntent.putExtra("homeId", homeId);
        localIntent.putExtra("subDeviceId", subDeviceId);
        localIntent.putExtra("needSync", needSync);
        HandleManager.broadcastResult(context, paramStateType, "thinkerMacroPanelCheck", localIntent, null);
    }

    @Override
    public final void thinkerSafeRcSetResp(StateType paramStateType, String homeId, int subDeviceId, boolean rcMode) {
        // Carries the same extras, including the "RCMode" key, as fromDeviceMacroPanelMode. Only
        // the base action differs, and that is how receivers tell a set reply from a
        // device-reported mode change.
        Intent localIntent = new Intent();
        localIntent.putExtra("homeId", homeId);
        localIntent.putExtra("subDeviceId", subDeviceId);
        localIntent.putExtra("RCMode", rcMode);
        HandleManager.broadcastResult(context, paramStateType, "thinkerSafeRcSet", localIntent, null);
    }

    @Override
    public final void fromDeviceMacroPanelMode(StateType paramStateType, String homeId, int subDeviceId, boolean rcMode) {
        Intent localIntent = new Intent();
        localIntent.putExtra("homeId", homeId);
        localIntent.putExtra("subDeviceId", subDeviceId);
        localIntent.putExtra("RCMode", rcMode);
        HandleManager.broadcastResult(context, paramStateType, "fromDeviceMacroPanelMode", localIntent, null);
    }

    @Override
    public final void thinkerMacroPanelSetResp(StateType paramStateType, String homeId, int subDeviceId, MacroPanelInfo paramMacroPanelInfo) {
        // The MacroPanelInfo argument is not forwarded; receivers get only the ids and the state
        // suffix.
        Intent localIntent = new Intent();
        localIntent.putExtra("homeId", homeId);
        localIntent.putExtra("subDeviceId", subDeviceId);
        HandleManager.broadcastResult(context, paramStateType, "thinkerMacroPanelSet", localIntent, null);
    }

    @Override
    public final void fromDeviceSlaveDurationNotifyGet(StateType paramStateType, String homeId, int subDeviceId, ArrayList<SlaveDurationNotify> slaveNotificationList) {
        // The duration-notify base actions lack the "thinker" prefix, giving for example
        // "SlaveDurationNotifyGetOk" or "SlaveDurationNotifyGetFail".
        GlobalData.slaveNotificationList = slaveNotificationList;
        Intent localIntent = new Intent();
        localIntent.putExtra("homeId", homeId);
        localIntent.putExtra("subDeviceId", subDeviceId);
        HandleManager.broadcastResult(context, paramStateType, "SlaveDurationNotifyGet", localIntent, null);
    }

    @Override
    public final void fromDeviceSlaveDurationNotifySet(StateType paramStateType, String homeId, int subDeviceId, ActionFullType paramActionFullType) {
        Log.e("SlaveHandleImp", "rightClick fromDeviceSlaveDurationNotifySet: ");
        // The ActionFullType argument is not forwarded here, unlike thinkerSubSetResp.
        Intent localIntent = new Intent();
        localIntent.putExtra("homeId", homeId);
        localIntent.putExtra("subDeviceId", subDeviceId);
        HandleManager.broadcastResult(context, paramStateType, "SlaveDurationNotifySet", localIntent, null);
    }
}
