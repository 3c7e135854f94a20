/*
 * Sends one type/action/args message to the device. The reply goes to the callback as raw text for
 * a JdplayStringCallback, or else as a JdplayEvent parsed from JSON.
 */
package com.garrafen.support.jdplay.request;

import android.util.Log;

import com.garrafen.support.jdplay.api.data.JdplayEvent;
import com.garrafen.support.jdplay.internal.JsonUtils;

/**
 * 简单JdPlayRequest 事件-》设备端
 *
 */
public class JdPlayRequest extends AbsJdPlayRequest {
    private String TAG = JdPlayRequest.class.getSimpleName();
    private AbsBaseJdPlayRequest.ICallBack mCallback;

    public JdPlayRequest(int type, int action, String args, AbsBaseJdPlayRequest.ICallBack callBack) {
        super(callBack);
        setType(type);
        setAction(action);
        setArgs(args);
        mCallback = callBack;
    }

    public JdPlayRequest(int type, int action, String args) {
        this(type, action, args, null);
    }

    @Override
    protected void onResponse(String result) {
        Log.d(TAG, "onResponse>>>" + result + " cls=" + getClass().getSimpleName());
        // Without a callback the reply is only logged; every reply that reaches a callback ends in
        // onSuccess, never onFail.
        if (mCallback == null) return;
        if (mCallback instanceof JdplayStringCallback) {
            Log.d(TAG, "onResponse>>> string");
            mCallback.onSuccess(result);
            return;
        }
        Log.d(TAG, "onResponse>>> JdplayEvent");
        JdplayEvent jdplayEvent = null;
        try {
            jdplayEvent = JsonUtils.jsonToObject(result, JdplayEvent.class);
        } catch (Exception e) {
            e.printStackTrace();

        }
        // When parsing throws or yields null, the raw text is wrapped in a JdplayEvent with 0 as
        // its first argument, so callers still receive it.
        if (jdplayEvent != null) mCallback.onSuccess(jdplayEvent);
        else mCallback.onSuccess(new JdplayEvent(0, result));
    }
}
