/*
 * Picks the screen that follows the splash, starts it with a fade and finishes the splash
 * activity. The checks run in a fixed order: the saved "isopen" flag sends the user to
 * SafeLockActivity, an existing login opens MainActivity, and otherwise the login screen opens.
 */
package com.sylarex.newthinker.start;

import android.content.Intent;
import android.util.Log;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.activity.MainActivity;
import com.sylarex.newthinker.activity.SafeLockActivity;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.loginandregister.SylaRexLoginActivity;
import com.sylarex.newthinker.utils.SharePrefUtil;

final class NavigateRunnable implements Runnable {
    final SplansAty splashAty;

    NavigateRunnable(SplansAty splashAty) {
        this.splashAty = splashAty;
    }

    public void run() {
        Intent intent = new Intent();
        // The lock check comes first, so the lock screen appears even for a user who is already
        // logged in.
        if (SharePrefUtil.getBoolean(this.splashAty.context, "isopen", false)) {
            intent.setClass(this.splashAty.context, SafeLockActivity.class);
            this.splashAty.startActivity(intent);
            this.splashAty.overridePendingTransition(R.anim.fade, R.anim.hold);
            this.splashAty.finish();
            return;
        }
        // GlobalData.soLib must be set before this runs; both SplashTimer and
        // ConnectResultListener assign it just before posting this runnable.
        if (GlobalData.soLib.api.hasLogin()) {
            // Records the logged-in user's name globally before the main screen opens.
            GlobalData.lastUserName = GlobalData.soLib.api.getCurUsername();
            intent.setClass(this.splashAty.context, MainActivity.class);
            this.splashAty.startActivity(intent);
            this.splashAty.overridePendingTransition(R.anim.fade, R.anim.hold);
            this.splashAty.finish();
            return;
        }
        // Marks the login screen's intent as opened from startup.
        intent.putExtra("fromStart", true);
        Log.e("SplansAty", "SylaRexLoginActivity");
        intent.setClass(this.splashAty.context, SylaRexLoginActivity.class);
        this.splashAty.startActivity(intent);
        this.splashAty.overridePendingTransition(R.anim.fade, R.anim.hold);
        this.splashAty.finish();
    }
}
