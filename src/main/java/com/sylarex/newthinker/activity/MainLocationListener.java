/*
 * Saves each received location's latitude and longitude in shared preferences, then has the home
 * fragment refresh its security mode.
 */
package com.sylarex.newthinker.activity;

import com.baidu.location.BDLocation;
import com.sylarex.newthinker.fragment.HomeFragment;
import com.sylarex.newthinker.utils.LocationHelper;
import com.sylarex.newthinker.utils.SharePrefUtil;

/**
 * 首页 定位接收监听
 */
final class MainLocationListener implements LocationHelper.LocationListener {
    private final MainActivity activity;

    MainLocationListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLocationReceived(BDLocation location) {
        // The doubles are narrowed to float for storage, so they lose precision; both values are
        // saved before the fragment refresh, and fragments.get(0) must be a HomeFragment.
        SharePrefUtil.putFloat(this.activity.context, "LATITUDE", (float) location.getLatitude());
        SharePrefUtil.putFloat(this.activity.context, "LONGITUDE", (float) location.getLongitude());
        ((HomeFragment) this.activity.fragments.get(0)).refreshSecurityMode();
    }
}
