/*
 * Relays smart timer results from the library as local broadcasts. Ids always go in a Bundle that
 * broadcastResult merges into a fresh Intent named after the base action plus state suffix. Timer
 * list and detail payloads are stored in GlobalData before the broadcast for receivers to read.
 */
package com.sylarex.newthinker.handle;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.sylarex.newthinker.data.GlobalData;
import com.gl.SingleTimerActionType;
import com.gl.SmartPiHandleObserver;
import com.gl.SmartPiTimerFull;
import com.gl.SmartPiTimerSimple;
import com.gl.StateType;

import java.util.ArrayList;

public final class SmartPiResponseHandler extends SmartPiHandleObserver {
    private Context context;

    public SmartPiResponseHandler(Context context) {
        this.context = context;
    }

    @Override
    public final void fromDeviceSmartPiTimerList(StateType paramStateType,
                                                 String homeId, int ecoId,
                                                 ArrayList<SmartPiTimerSimple> piTimerList) {
        // Written regardless of state, so a failed reply still replaces the previous list.
        GlobalData.piTimerList = piTimerList;
        Bundle localBundle = new Bundle();
        localBundle.putString("homeId", homeId);
        // The ecoId argument is published under the "deviceId" key, the same key the other two
        // callbacks use.
        localBundle.putInt("deviceId", ecoId);
        HandleManager.broadcastResult(this.context, paramStateType, "smartPiTimerListGet", null, localBundle);
    }


    @Override
    public final void fromDeviceSmartPiTimerDetail(StateType state,
                                                   String homeId,
                                                   int deviceId,
                                                   SmartPiTimerFull smartPiTimerFull) {
        GlobalData.smartPiTimerFull = smartPiTimerFull;
        Bundle localBundle = new Bundle();
        localBundle.putString("homeId", homeId);
        localBundle.putInt("deviceId", deviceId);
        // The log reads mActionList.size(), so the detail object and its action list must be
        // non-null for the broadcast below to be reached.
        Log.e("smartPiTimerDetailGet", "+++++++++++++++" + state + " size:" + smartPiTimerFull.mActionList.size());
        HandleManager.broadcastResult(this.context, state, "smartPiTimerDetailGet", null, localBundle);
    }

    @Override
    public final void fromDeviceSmartPiTimerSet(StateType state,
                                                String homeId,
                                                int deviceId,
                                                SingleTimerActionType actionType) {
        Log.e("DeviceSmartPiTimerSet", "+++++++++++++++" + state);
        Bundle localBundle = new Bundle();
        localBundle.putString("homeId", homeId);
        localBundle.putInt("deviceId", deviceId);
        // The timer action is sent as its enum ordinal; for example an action declared third
        // arrives as 2.
        localBundle.putInt("action", actionType.ordinal());
        HandleManager.broadcastResult(this.context, state, "smartPiTimerSet", null, localBundle);
    }
}
