/*
 * Forwards the server's parts-home-set result as a local fromServerPartsHomeSet intent carrying
 * the state's ordinal under "state", which receivers must map back through StateType's order.
 */
package com.sylarex.newthinker.handle;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.gl.LocationHandleObserver;
import com.gl.StateType;

public final class LocationStateObserver extends LocationHandleObserver {
    private Context context;

    public LocationStateObserver(Context context) {
        this.context = context;
    }

    @Override
    public final void fromServerPartsHomeSet(StateType state) {
        Intent intent = new Intent("fromServerPartsHomeSet");
        intent.putExtra("state", state.ordinal());
        LocalBroadcastManager.getInstance(this.context).sendBroadcast(intent);
    }
}
