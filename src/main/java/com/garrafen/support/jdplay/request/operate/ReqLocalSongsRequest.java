/*
 * Requests one page of songs stored on the device for a given mode. pageSize, pageIndex and
 * modeKey are sent as JSON args with type 1, action 10. proResponse drops replies that do not
 * mention the mode key before the base handling runs. onResponse forwards the accepted reply
 * string without parsing it.
 */
package com.garrafen.support.jdplay.request.operate;

import android.text.TextUtils;

import com.garrafen.support.jdplay.request.AbsBaseJdPlayRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class ReqLocalSongsRequest extends AbsBaseJdPlayRequest {
    protected final String TAG = "ReqLocalSongsRequest";
    private final String CMD = "getStorageSongs";
    private final String FORMAT = "json";
    private CallBackLocalSongs mCallBackDeviceMode;

    /**
     * Kept after construction so that proResponse can match incoming replies to this request's
     * mode.
     */
    private String mModeKey;

    public ReqLocalSongsRequest(String modeKey, int pageCount, int pageIndex, CallBackLocalSongs listener) {
        super(listener);
        mCallBackDeviceMode = listener;
        setType(1);
        setAction(10);
        setFormat(FORMAT);
        mModeKey = modeKey;
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("pageSize", pageCount);
            jsonObject.put("pageIndex", pageIndex);
            jsonObject.put("modeKey", modeKey);
            setArgs(jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Only handles responses that belong to the requested mode.
     */
    @Override
    protected boolean proResponse(int what, int cmd, String data, int event) {
        // This is a plain substring test on the whole reply text, so a mode key of "usb" accepts
        // any reply containing "usb" anywhere. Other replies return false without reaching the
        // base method.
        if (data.contains(mModeKey)) {
            return super.proResponse(what, cmd, data, event);
        }
        return false;
    }

    @Override
    protected void onResponse(int what, int cmd, String data) {
        if (TextUtils.isEmpty(data)) {
            mCallBackDeviceMode.onFail();
            return;
        }
        // The reply is handed over as raw JSON text; the caller does the parsing.
        mCallBackDeviceMode.onSuccess(data);
    }

    public interface CallBackLocalSongs extends ICallBack<String> {
        void onSuccess(String data);
    }
}
