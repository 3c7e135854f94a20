/*
 * Forwards remote-key and channel-control callbacks to HandleManager.broadcastResult under fixed
 * tags. The ids are passed either as extras on a prepared Intent or in a Bundle.
 */
package com.sylarex.newthinker.handle;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.gl.ActionFullType;
import com.gl.RcHandleObserver;
import com.gl.StateType;

public final class RcResponseHandler extends RcHandleObserver
{

    private Context context;

    public RcResponseHandler(Context context)
    {
        this.context = context;
    }

    @Override
    public final void thinkerKeyGetResp(StateType type, String homeId, int subId)
    {
        // Here the ids ride on an Intent and the Bundle argument is null, the reverse of the other
        // two callbacks.
        Intent intent = new Intent();
        intent.putExtra("homeId", homeId);
        intent.putExtra("subId", subId);
        HandleManager.broadcastResult(context, type, "thinkerKeyGet", intent, null);
    }

    @Override
    public final void thinkerKeySetResp(StateType type, String homeId, int subId, ActionFullType action, int keyNum)
    {
        Bundle bundle = new Bundle();
        bundle.putInt("actionType", action.ordinal());
        HandleManager.broadcastResult(context, type, "thinkerKeySet", null, bundle);
    }

    @Override
    public final void thinkerChannelCtrlResp(StateType type, String homeId, int mainDevice)
    {
        Bundle bundle = new Bundle();
        bundle.putString("homeId", homeId);
        // The mainDevice argument is sent under the key "subDeviceId", which is the key receivers
        // must read.
        bundle.putInt("subDeviceId", mainDevice);
        HandleManager.broadcastResult(context, type, "thinkerChannelCtrl", null, bundle);
    }

}
