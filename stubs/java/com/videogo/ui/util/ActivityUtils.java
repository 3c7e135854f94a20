/*
 * Stand-in for the EZ demo's cloud sign-in. Signing in to the stand-in cloud always succeeds: it
 * hands the SDK an access token valid for a week, records when and for how long in the app's
 * settings ("config": YS_TOKEN_SAVE_TIME, YS_TOKEN_EFFECT_DURATION), and, when the sign-in was
 * started from the add-camera guide, goes on to the account's camera list.
 */
package com.videogo.ui.util;

import android.content.Context;
import android.content.Intent;

import com.sylarex.newthinker.camera.EZCameraSearchListActivity;
import com.sylarex.newthinker.data.GlobalData;
import com.videogo.openapi.EZOpenSDK;
import com.videogo.openapi.bean.EZAccessToken;

public class ActivityUtils {
    private static final long TOKEN_DURATION = 7L * 24 * 3600 * 1000;

    public static void goToLoginAgain(Context context) {
        long now = System.currentTimeMillis();
        EZOpenSDK.getInstance().setAccessToken(new EZAccessToken("at." + now, now + TOKEN_DURATION));
        context.getSharedPreferences("config", Context.MODE_PRIVATE).edit()
                .putLong("YS_TOKEN_SAVE_TIME", now).putLong("YS_TOKEN_EFFECT_DURATION", TOKEN_DURATION).apply();
        if (GlobalData.isFromAddPage) {
            context.startActivity(new Intent(context, EZCameraSearchListActivity.class));
        }
    }
}
