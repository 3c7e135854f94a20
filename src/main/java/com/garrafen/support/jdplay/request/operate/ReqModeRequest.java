/*
 * Fetches the list of device modes and the current mode, as type 1, action 5, text format. Each
 * entry in the reply's "deviceModes" array becomes a two-entry map, with "key" holding modeKey and
 * "value" holding modeName. The results go to CallBackDeviceMode together with the currentMode
 * string.
 */
package com.garrafen.support.jdplay.request.operate;

import android.text.TextUtils;
import android.util.Log;

import com.garrafen.support.jdplay.request.AbsBaseJdPlayRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReqModeRequest extends AbsBaseJdPlayRequest {
    protected final String TAG = "ReqModeRequest";
    private final String FORMAT = "text";
    private CallBackDeviceMode mCallBackDeviceMode;

    public ReqModeRequest(CallBackDeviceMode listener) {
        super(listener);
        setType(1);
        setAction(5);
        setFormat(FORMAT);
        mCallBackDeviceMode = listener;
    }

    @Override
    protected void onResponse(int what, int cmd, String data) {
        // A null or empty reply fails at once and is logged.
        if (TextUtils.isEmpty(data)) {
            Log.e(TAG, "::onResponse>>>onFail");
            mCallBackDeviceMode.onFail();
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(data);
            // If "deviceModes" is missing or is not an array, a JSONException is thrown and the
            // catch reports onFail.
            JSONArray jsonArray = jsonObject.getJSONArray("deviceModes");
            // Uses a null fallback, so currentMode is null when the key is absent.
            String currentMode = jsonObject.optString("currentMode", null);
            Map<String, String> map;
            List<Map<String, String>> arrays = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject object = jsonArray.getJSONObject(i);
                map = new HashMap<>();
                // Missing fields become empty strings, so every array entry yields a map. For
                // example, {"modeKey":"bt","modeName":"BT"} becomes {key=bt, value=BT}.
                String modeKey = object.optString("modeKey", "");
                String modeName = object.optString("modeName", "");
                Log.d(TAG, "::modeKey>>>" + modeKey + ">>>modeName>>>" + modeName);
                map.put("value", modeName);
                map.put("key", modeKey);
                arrays.add(map);
            }
            // An empty deviceModes array gives a null list, while currentMode can still be
            // non-null.
            mCallBackDeviceMode.onSuccess(currentMode, arrays.size() <= 0 ? null : arrays);
        } catch (JSONException e) {
            mCallBackDeviceMode.onFail();
            e.printStackTrace();
        }
    }

    public interface CallBackDeviceMode extends ICallBack {
        void onSuccess(String currentMode, List<Map<String, String>> arrays);
    }
}
