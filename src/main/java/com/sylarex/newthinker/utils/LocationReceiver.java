/*
 * Takes one location result for LocationHelper: on each result it stops the helper's location
 * client and passes the BDLocation to the helper's listener, if one is set.
 */
package com.sylarex.newthinker.utils;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;

final class LocationReceiver extends BDAbstractLocationListener {
    final LocationHelper locator;

    LocationReceiver(LocationHelper locator) {
        this.locator = locator;
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        locator.locationClient.stop();

        if (locator.listener != null) {
            locator.listener.onLocationReceived(location);
        }
    }
}
