/*
 * Forwards thinker host results from the library to the UI as local broadcasts. The router,
 * calibration, smart-match and study callbacks carry no StateType, so they send through
 * LocalBroadcastManager with fixed action names. The GSM callbacks pass their state to
 * HandleManager.broadcastResult to gain an Ok, Fail or other suffix. Calibration and GSM model
 * data are stored in GlobalData before broadcasting, so receivers can read them on arrival.
 */
package com.sylarex.newthinker.handle;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.sylarex.newthinker.data.GlobalData;
import com.gl.GSMModelInfo;
import com.gl.GlCalibrationAckInfo;
import com.gl.StateType;
import com.gl.StudyState;
import com.gl.ThinkerHandleObserver;

import java.util.ArrayList;

public final class ThinkerResponseHandler extends ThinkerHandleObserver {
    private Context context;

    public ThinkerResponseHandler(Context paramContext) {
        this.context = paramContext;
    }

    @Override
    public final void onThinkerSetRouterInfoResponse(String homeId,
                                                     int thinkerId,
                                                     String routerInfo) {
        Log.e("ThinkerHandleImp", "onThinkerSetRouterInfoResponse: ");
        // Fixed action with no state suffix. The ids and router text go in a Bundle that is merged
        // into the intent.
        Intent localIntent = new Intent("onThinkerSetRouterInfoResponse");
        Bundle localBundle = new Bundle();
        localBundle.putString("homeId", homeId);
        localBundle.putInt("deviceId", thinkerId);
        localBundle.putString("routerInfo", routerInfo);
        localIntent.putExtras(localBundle);
        LocalBroadcastManager.getInstance(this.context).sendBroadcast(localIntent);
    }

    @Override
    public final void onThinkerTempAndHumCalibrationResponse(String homeId,
                                                             int deviceId,
                                                             GlCalibrationAckInfo paramGlCalibrationAckInfo) {
        // The calibration result is shared through GlobalData; the intent carries only the ids.
        GlobalData.glCalibrationAckInfo = paramGlCalibrationAckInfo;
        Intent localIntent = new Intent();
        localIntent.putExtra("homeId", homeId);
        localIntent.putExtra("deviceId", deviceId);
        localIntent.setAction("onThinkerTempAndHumCalibrationResponse");
        LocalBroadcastManager.getInstance(this.context).sendBroadcast(localIntent);
    }

    @Override
    public final void onSmartMatchResponse(String homeId,
                                           int deviceId,
                                           ArrayList<String> matchList) {
        Intent localIntent = new Intent("onSmartMatchResponse");
        localIntent.putExtra("homeId", homeId);
        localIntent.putExtra("deviceId", deviceId);
        // The match strings travel in the intent itself as a string array list extra, not through
        // GlobalData.
        localIntent.putStringArrayListExtra("matchList", matchList);
        LocalBroadcastManager.getInstance(this.context).sendBroadcast(localIntent);
    }

    @Override
    public final void onThinkerStudyResponse(String homeId,
                                             int hostId,
                                             StudyState studyState,
                                             int studyType,
                                             String studyData) {
        // Study results are dropped without a broadcast when no home is selected or when they
        // belong to any home other than the current one.
        if ((GlobalData.currentHome == null)
                || (!GlobalData.currentHome.mHomeId.equals(homeId))) {
            return;
        }
        Log.e("onThinkerStudyResponse", "onThinkerStudyResponse+++++++++++++");
        Intent localIntent = new Intent();
        Bundle localBundle = new Bundle();
        // The study state is sent as its ordinal, and the action set below also encodes the
        // outcome.
        localBundle.putInt("studyState", studyState.ordinal());
        localBundle.putInt("studyType", studyType);
        localBundle.putString("studyData", studyData);
        localIntent.putExtras(localBundle);

        // The outcome picks the action: SUCCESS sends "onThinkerStudyResponse" and CANCEL sends
        // "onThinkerStudyCancel". TIMEOUT and FAILED share "onThinkerStudyFiled", so receivers
        // read studyState to tell those two apart.
        switch (studyState) {
            case SUCCESS:
                localIntent.setAction("onThinkerStudyResponse");
                break;
            case CANCEL:
                localIntent.setAction("onThinkerStudyCancel");
                break;
            case TIMEOUT:
            case FAILED:
                localIntent.setAction("onThinkerStudyFiled");
                break;
        }

        LocalBroadcastManager.getInstance(this.context).sendBroadcast(localIntent);
    }

    /**
     * Ignored: no broadcast is sent for this response.
     */
    @Override
    public final void onSendCodeResponse(String homeId,
                                         int deviceId, boolean result) {
    }

    @Override
    public final void fromDeviceGSMInfoGet(StateType paramStateType,
                                           String homeId,
                                           int hostId,
                                           GSMModelInfo gsmModelInfo) {
        // GSM callbacks publish the id under "hostId" rather than "deviceId".
        Bundle localBundle = new Bundle();
        localBundle.putInt("hostId", hostId);
        localBundle.putString("homeId", homeId);
        // The model info is written before the broadcast, so it is in place when receivers handle
        // the Ok or Fail action.
        GlobalData.gsmModelInfo = gsmModelInfo;
        HandleManager.broadcastResult(this.context, paramStateType, "fromDeviceGSMInfoGet", null, localBundle);
    }

    @Override
    public final void fromDeviceGSMModelSet(StateType paramStateType,
                                            String homeId, int hostId) {
        Bundle localBundle = new Bundle();
        localBundle.putInt("hostId", hostId);
        localBundle.putString("homeId", homeId);
        HandleManager.broadcastResult(this.context, paramStateType, "fromDeviceGSMModelSet", null, localBundle);
    }

    @Override
    public final void fromDeviceGSMCallSet(StateType paramStateType, String homeId, int hostId) {
        Bundle localBundle = new Bundle();
        localBundle.putInt("hostId", hostId);
        localBundle.putString("homeId", homeId);
        HandleManager.broadcastResult(this.context, paramStateType, "fromDeviceGSMCallSet", null, localBundle);
    }

    @Override
    public final void fromDeviceGSMSmsSet(StateType paramStateType,
                                          String homeId,
                                          int hostId) {
        // Logs the state before broadcasting; the extras match the other GSM setters.
        Log.e("fromDeviceGSMSmsSet", " state:" + paramStateType);
        Bundle localBundle = new Bundle();
        localBundle.putInt("hostId", hostId);
        localBundle.putString("homeId", homeId);
        HandleManager.broadcastResult(this.context, paramStateType, "fromDeviceGSMSmsSet", null, localBundle);
    }

    @Override
    public final void fromDeviceGSMLangSet(StateType paramStateType,
                                           String homeId, int hostId) {
        Bundle localBundle = new Bundle();
        localBundle.putInt("hostId", hostId);
        localBundle.putString("homeId", homeId);
        HandleManager.broadcastResult(this.context, paramStateType, "fromDeviceGSMLangSet", null, localBundle);
    }
}
