/*
 * Receives push broadcasts whose extras carry a JSON "payload" string, reads the device id from
 * "id" and the message kind from "mode", and passes both to ToSeePushManager.handleMessage.
 */
package com.ixretro.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import org.json.JSONObject;

public class DPSPushReceiver extends BroadcastReceiver {

    private String tag = "DPSPushReceiver";

    private String did = "";

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        String payload = bundle.getString("payload");
        Log.e(tag, " dps payload : " + payload);
        try {
            long timeStamp = -1L;
            // Null or empty payloads are ignored; a payload that is not JSON or lacks either key
            // throws, and the catch only logs it.
            if (payload != null && !payload.equals("")) {
                JSONObject jsonObject = new JSONObject(payload);
                did = jsonObject.getString("id");
                int mode = jsonObject.getInt("mode");

                ToSeePushManager.handleMessage(context, mode, did);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
