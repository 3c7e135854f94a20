/*
 * Switches the home screen to its no-device state: the add-device panel is shown, and the home
 * info panel and card container are set to GONE so they take no space.
 */
package com.sylarex.newthinker.fragment;

import android.util.Log;
import android.view.View;

final class HomeNonoDeviceRunnable implements Runnable {
    final HomeFragment fragment;

    HomeNonoDeviceRunnable(HomeFragment homeFragment) {
        fragment = homeFragment;
    }

    @Override
    public final void run() {
        Log.e("HomeFragment", "run: nonoDeviceRunnable");
        fragment.addHomeDevicePanel.setVisibility(View.VISIBLE);
        fragment.homeInfoPanel.setVisibility(View.GONE);
        fragment.cardContainer.setVisibility(View.GONE);
    }
}
