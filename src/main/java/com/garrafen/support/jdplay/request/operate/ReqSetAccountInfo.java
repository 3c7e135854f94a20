/*
 * Sends a user id to the device as the request args (type 1, action 13, json format). Only the
 * exact reply "1" counts as success.
 */
package com.garrafen.support.jdplay.request.operate;

import com.garrafen.support.jdplay.request.AbsBaseJdPlayRequest;

public class ReqSetAccountInfo extends AbsBaseJdPlayRequest {

    protected final String TAG = "ReqAccountInfo";
    private final String FORMAT = "json";
    private CallBack mCallBack;

    public ReqSetAccountInfo(String userId, CallBack listener) {
        super(listener);
        this.mCallBack = listener;

        setType(1);
        setAction(13);
        setArgs(userId);
        setFormat(FORMAT);
    }

    @Override
    protected void onResponse(int what, int cmd, String data) {

        // Any other reply, including null, "" or " 1", reports onFail.
        if ("1".equals(data)) {
            mCallBack.onSuccess();
        } else {
            mCallBack.onFail();
        }

    }

    public interface CallBack extends ICallBack {
        void onSuccess();
    }
}
