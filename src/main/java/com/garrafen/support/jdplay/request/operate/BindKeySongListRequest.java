/*
 * Asks the device for song lists bound to keys and turns the JSON reply into a list of one-entry
 * maps from key code to list name. The constructor fixes the request as type 1, action 11, text
 * format. onResponse parses the reply and reports to the CallBackSongList given at construction,
 * through either onSuccess or onFail.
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

public class BindKeySongListRequest extends AbsBaseJdPlayRequest {

    private static final String TAG = "BindKeySongListRequest";
    private final String FORMAT = "text";
    private CallBackSongList mCallBackSongList;

    public BindKeySongListRequest(CallBackSongList listener) {
        super(listener);
        mCallBackSongList = listener;

        setType(1);
        setAction(11);
        setFormat(FORMAT);
    }

    @Override
    protected void onResponse(int requestId, int cmd, String data) {
        // A null or empty reply is reported as a failure without any parsing.
        if (TextUtils.isEmpty(data)) {
            Log.e(TAG, "::onResponse>>>onFail");
            mCallBackSongList.onFail();
            return;
        }

        try {
            JSONObject jsonObject = new JSONObject(data);
            // getJSONArray throws JSONException when "songListNames" is missing or is not an
            // array, and the catch below turns that into onFail.
            JSONArray jsonArray = jsonObject.getJSONArray("songListNames");
            Map<Integer, String> map;
            List<Map<Integer, String>> arrays = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject object = jsonArray.getJSONObject(i);
                map = new HashMap<>();
                // Entries whose keyCode is missing, not numeric, zero or negative are skipped. For
                // example, {"keyCode":0} adds nothing, while {"keyCode":3,"songListName":"A"} adds
                // the map {3="A"}.
                int keyCode = object.optInt("keyCode", -1);
                if (keyCode > 0) {
                    String songListName = object.optString("songListName", "");
                    map.put(keyCode, songListName);
                    arrays.add(map);
                }
            }
            // When the list is empty, null is passed instead of an empty list, so callers must
            // check for null.
            mCallBackSongList.onSuccess(arrays.size() <= 0 ? null : arrays);
        } catch (JSONException e) {
            e.printStackTrace();
            mCallBackSongList.onFail();
        }
    }

    public interface CallBackSongList extends ICallBack {
        void onSuccess(List<Map<Integer, String>> songListNames);
    }

}
