/*
 * Reads a device reply as a plain status: blank text or a positive integer reports success, and
 * anything else reports failure, through a Callback with a no-argument onSuccess.
 */
package com.garrafen.support.jdplay.request;

import android.text.TextUtils;

/**
 * 通用callback
 */
public class BaseSimpleCallbackRequest extends AbsBaseJdPlayRequest {
    /**
     * Same object as the base mCallBack, kept with the narrower type so that the no-argument
     * onSuccess can be called.
     */
    Callback mCallback;

    public BaseSimpleCallbackRequest(Callback callback) {
        super(callback);
        mCallback = callback;
    }

    @Override
    protected void onResponse(int type, int action, String result) {
        // A null or blank result counts as success.
        if (result == null || TextUtils.isEmpty(result.trim())) {
            // mHandler was created in proResponse before onResponse was posted, so it is non-null
            // here.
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
        // result counts as failure.
        int value;
        try {
            // Trimmed first: " 7 " gives 7 and succeeds, "0" or "-1" fails, and "ok" becomes 0 and
            // fails.
            value = Integer.parseInt(result.trim());
        } catch (NumberFormatException e) {
            value = 0;
        }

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

    public interface Callback extends ICallBack<String> {
        void onSuccess();
    }

}
