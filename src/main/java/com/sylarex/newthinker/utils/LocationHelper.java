package com.sylarex.newthinker.utils;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;

/**
 * Locates the phone once with the location client; the fix goes to the listener (the weather of
 * the home screen uses it).
 */
public class LocationHelper {

    public interface LocationListener {
        void onLocationReceived(BDLocation location);
    }

    private static LocationHelper instance;
    final LocationClient locationClient;
    LocationListener listener;

    private LocationHelper(Context context) {
        locationClient = new LocationClient(context.getApplicationContext());
        locationClient.registerLocationListener(new LocationReceiver(this));
    }

    public static synchronized LocationHelper getInstance(Context context) {
        if (instance == null) {
            instance = new LocationHelper(context);
        }
        return instance;
    }

    public void getBDLocation(LocationListener listener) {
        this.listener = listener;
        locationClient.start();
    }

    public void stop() {
        listener = null;
        locationClient.stop();
    }
}
