/*
 * Passes each local broadcast it receives to the owning BaseFragment's onMyReceive, which
 * BaseFragment.registerReceiver2 registers.
 */
package com.sylarex.newthinker.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Fragment 广播接收
 */

final class FragmentReceiver extends BroadcastReceiver {

    final BaseFragment fragment;
    FragmentReceiver(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        fragment.onMyReceive(intent);
    }

}
