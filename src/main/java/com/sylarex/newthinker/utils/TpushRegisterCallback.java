/*
 * Handles the result of push registration. On success it stores the returned token in shared
 * preferences under "devToken"; on failure it only logs the error code and message.
 */
package com.sylarex.newthinker.utils;

import android.content.Context;
import android.util.Log;

import com.tencent.android.tpush.XGIOperateCallback;

final class TpushRegisterCallback implements XGIOperateCallback {
    final Context context;

    TpushRegisterCallback(Context ctx) {
        context = ctx;
    }

    @Override
    public void onFail(Object arg0, int arg1, String arg2) {
        Log.e("registTpush", " errCode:" + arg1 + " msg:" + arg2);
    }

    @Override
    public void onSuccess(Object data, int arg1) {
        // data must be a String; any other type throws ClassCastException here.
        String token = (String) data;
        Log.e("registTpush", "tokenGet:" + token);
        SharePrefUtil.putString(context, "devToken", token);
    }
}
