/*
 * Receives timer callbacks from the com.gl SDK for switches, color bulbs and Wi-Fi curtains,
 * covering both timer-list results and timer-set confirmations. Every override has an empty body,
 * so these results are dropped here: nothing is written to shared state and nothing is broadcast.
 */
package com.sylarex.newthinker.handle;

import android.content.Context;

import com.gl.ActionFullType;
import com.gl.SingleHandleObserver;
import com.gl.SingleSmartTimer;
import com.gl.StateType;

import java.util.ArrayList;

public final class DeviceTimerObserver extends SingleHandleObserver {

    private Context context;
    public DeviceTimerObserver(Context context) {
        this.context = context;
    }

    /**
     * List callbacks hand over the device's timers as SingleSmartTimer entries, keyed by homeid
     * and subDevideId. Because nothing is cached, no other code sees these lists through this
     * observer.
     */
    @Override
    public void fromDeviceFeedbackSwitchTimerList(StateType type, String homeid, int subDevideId,
                                                  ArrayList<SingleSmartTimer> list) {
    }

    @Override
    public void fromDeviceFeedbackSwitchTimerSet(StateType type, String homeid, int subDevideId,
                                                 ActionFullType action) {
    }

    @Override
    public void fromDeviceColorBulbTimerList(StateType type, String homeid, int subDevideId,
                                             ArrayList<SingleSmartTimer> list) {
    }

    @Override
    public void fromDeviceColorBulbTimerSet(StateType type, String homeid, int subDevideId,
                                            ActionFullType action) {
    }

    @Override
    public void fromDeviceWifiCurtainTimerList(StateType type, String homeid, int subDevideId,
                                               ArrayList<SingleSmartTimer> list) {
    }

    @Override
    public void fromDeviceWifiCurtainTimerSet(StateType type, String homeid, int subDevideId,
                                              ActionFullType action) {
    }
}
