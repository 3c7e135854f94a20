package com.garrafen.support.jdplay.request;

import android.text.TextUtils;

/**
 * 通用callback
 */
public class BaseSimpleCallbackRequest extends AbsBaseJdPlayRequest {
    Callback mCallback;

    public BaseSimpleCallbackRequest(Callback callback) {
        super(callback);
        mCallback = callback;
    }

    @Override
    protected void onResponse(int type, int action, String result) {
        // A blank result counts as success.
        if (TextUtils.isEmpty(result.trim())) {
            if (mCallback != null)
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mCallback.onSuccess();
                    }
                });
            return;
        }
        // A positive number means success, and zero or negative means failure; a non-numeric
        // result throws NumberFormatException.
        int value = Integer.parseInt(result);

        if (value > 0) {
            if (mCallback != null)
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mCallback.onSuccess();
                    }
                });
        } else {
            if (mCallback != null)
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mCallback.onFail();
                    }
                });
        }
    }

    /**
     * Only the no-argument onSuccess is called here; the inherited onSuccess(String) is never used
     * by this class.
     */
    public interface Callback extends ICallBack<String> {
        void onSuccess();
    }

}
