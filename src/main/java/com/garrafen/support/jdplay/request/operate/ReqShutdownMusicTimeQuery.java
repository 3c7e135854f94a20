/*
 * Queries the timed music-stop setting with action 73 and text format. The type is not set here,
 * unlike the other requests. The JSON reply's "time" and "completeStop" values are passed to
 * CallBack.onSuccess.
 */
package com.garrafen.support.jdplay.request.operate;

import android.text.TextUtils;
import android.util.Log;

import com.garrafen.support.jdplay.request.AbsBaseJdPlayRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class ReqShutdownMusicTimeQuery extends AbsBaseJdPlayRequest {

    protected final String TAG = "ReqShutdownTime";
    private final String FORMAT = "text";

    private CallBack mCallBack;

    public ReqShutdownMusicTimeQuery(CallBack listener) {
        super(listener);
        this.mCallBack = listener;

        setAction(73);
        setFormat(FORMAT);
    }

    @Override
    protected void onResponse(int what, int cmd, String data) {
        // The reply is trimmed before the check, so a reply made only of whitespace also fails.
        if (TextUtils.isEmpty(data.trim())) {
            Log.e(TAG, "::onResponse>>>onFail");
            mCallBack.onFail();
            return;
        }

        try {
            JSONObject jsonObject = new JSONObject(data);
            // optLong and optBoolean default to 0 and false, so a reply of {} still gives
            // onSuccess(0, false).
            long time = jsonObject.optLong("time");
            boolean completeStop = jsonObject.optBoolean("completeStop");
            mCallBack.onSuccess(time, completeStop);
        } catch (JSONException e) {
            e.printStackTrace();
            mCallBack.onFail();
        }

    }

    public interface CallBack extends ICallBack {
        /**
         * The second parameter receives the reply's completeStop value.
         */
        void onSuccess(long time, boolean isPause);
    }

}
