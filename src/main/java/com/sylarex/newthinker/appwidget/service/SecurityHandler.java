/*
 * Turns a security-mode reply, delivered as a message, into a widget update. For messages with
 * what 0 it reads the login flag from preferences and derives hasCenter and mode from the JSON
 * text in msg.obj. It then calls service.updateWidget with those three values.
 */
package com.sylarex.newthinker.appwidget.service;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.sylarex.newthinker.utils.SharePrefUtil;

import org.json.JSONException;
import org.json.JSONObject;

final class SecurityHandler extends Handler {
    final SecurityService service;

    /**
     * The no-argument Handler constructor binds to the calling thread's Looper, so this must be
     * built on a thread that has one, and messages are then handled there.
     */
    SecurityHandler(SecurityService service) {
        this.service = service;
    }


    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if(msg.what == 0){
            // msg.obj must be non-null, because its toString is the JSON text that gets parsed.
            Log.e("SecurityService", "handleMessage: " + msg.obj.toString());
            try {
                boolean hasLogin = SharePrefUtil.getBoolean(service, "HAS_LOGIN", false);
                boolean hasCenter = false;
                String mode = "";
                JSONObject object = new JSONObject(msg.obj.toString());
                if(!object.isNull("center_id")){
                    // An empty center_id counts as no center, the same as a missing or null one;
                    // for example, {"center_id":"","mode":"m1"} gives hasCenter false with mode
                    // "m1".
                    hasCenter = !TextUtils.isEmpty(object.getString("center_id"));
                }
                if(!object.isNull("mode")){
                    mode = object.getString("mode");
                }
                Log.e("SecurityService", "handleMessage: mode = " + mode +
                        " , hasLogin = " + hasLogin +
                        " , hasCenter = " + hasCenter);
                service.updateWidget(mode, hasLogin, hasCenter);
            } catch (JSONException e) {
                e.printStackTrace();
                // On a parse failure the widget still updates, with an empty mode and no center.
                service.updateWidget("", SharePrefUtil.getBoolean(service, "HAS_LOGIN", false), false);
            }

        }
    }
}
