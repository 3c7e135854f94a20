/*
 * Relays security callbacks from the com.gl SDK to the app. Each response first saves its payload
 * in static GlobalData fields, then calls HandleManager.broadcastResult with a string key. The
 * broadcast passes a Bundle instead of an Intent, carrying the home id and, where present, enum
 * ordinals.
 */
package com.sylarex.newthinker.handle;

import android.content.Context;
import android.os.Bundle;

import com.sylarex.newthinker.data.GlobalData;
import com.gl.ActionType;
import com.gl.AutoRuleInfo;
import com.gl.SecurityHandleObserver;
import com.gl.SecurityModeInfo;
import com.gl.SecurityModeType;
import com.gl.StateType;

import java.util.ArrayList;

public final class SecurityEventRelay extends SecurityHandleObserver {

    private Context context;
    public SecurityEventRelay(Context context) {
        this.context = context;
    }

    @Override
    public final void securityModeResp(final StateType state, final ActionType action,
                                       final String homeId, final SecurityModeType mode) {
        GlobalData.securityModeType = mode;
        // The mode is written to both the current and the editable field, so the editable copy
        // restarts from the device's reported mode on each response.
        GlobalData.editSecurityModeType = mode;
        Bundle data = new Bundle();
        // Enums are sent as ordinals, so receivers must map them back through the same enum's
        // values(). Reordering the SecurityModeType or ActionType constants would change what
        // these numbers mean.
        data.putInt("mode", mode.ordinal());
        data.putInt("action", action.ordinal());
        data.putString("homeId", homeId);
        HandleManager.broadcastResult(context, state, "securityModeResp", null, data);
    }

    @Override
    public final void securityAutoRuleResp(final StateType state, final ActionType mode,
                                           final String homeId, final ArrayList<AutoRuleInfo> autoList) {
        Bundle data = new Bundle();
        data.putString("homeId", homeId);
        GlobalData.autoRuleInfos = autoList;
        HandleManager.broadcastResult(context, state, "securityAutoRule", null, data);
    }

    @Override
    public final void securityModeInfoResp(final StateType state, final ActionType mode,
                                           final String homeId, final SecurityModeInfo info) {
        GlobalData.securityModeInfo = info;
        // The device and action lists are pulled out of info into their own fields. A null info
        // throws a NullPointerException here, before anything is broadcast.
        GlobalData.securityDevInfos = info.mDevices;
        GlobalData.securityActions = info.mActions;
        Bundle data = new Bundle();
        // The parameter named mode is an ActionType, and it is sent under the action key.
        data.putInt("action", mode.ordinal());
        data.putString("homeId", homeId);
        HandleManager.broadcastResult(context, state, "securityModeInfoResp", null, data);
    }

}
