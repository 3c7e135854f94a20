/*
 * Pull-to-refresh handler that requests the home's alarm phone numbers and arms a 3 second
 * timeout. Unless it is removed from the handler earlier, the timeout runnable then runs.
 */
package com.sylarex.newthinker.phonealarm;

import android.support.v4.widget.SwipeRefreshLayout;

import com.sylarex.newthinker.data.GlobalData;

final class PhoneAlarmRefreshListener
        implements SwipeRefreshLayout.OnRefreshListener {
    final PhoneAlarmManagerAty owner;

    PhoneAlarmRefreshListener(PhoneAlarmManagerAty owner) {
        this.owner = owner;
    }

    public final void onRefresh() {
        GlobalData.soLib.userHandle.toServerPhoneAlarmPhoneGet(this.owner.homeId);
        this.owner.handler.postDelayed(this.owner.timeoutRunnable, 3000L);
    }
}
