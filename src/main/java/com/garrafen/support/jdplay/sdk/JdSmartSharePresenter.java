/*
 * Sends a share-result notice and a quit-shared-home request to a device through JdPlayRequest,
 * forwarding outcomes to the contract's View. Both methods pass the caller's string c unchanged as
 * the payload under different request codes, and only a response code of 0 counts as success.
 * Other response codes are passed on with the response data. A disconnected device, a timeout and
 * a generic failure map to -3, -2 and -1, each with a message loaded in the constructor.
 */
package com.garrafen.support.jdplay.sdk;

import android.content.Context;

import com.garrafen.support.jdplay.R;
import com.garrafen.support.jdplay.api.data.JdplayEvent;
import com.garrafen.support.jdplay.request.JdPlayRequest;
import com.garrafen.support.jdplay.request.JdplayCallback;

public class JdSmartSharePresenter implements JdSmartShareContract.Presenter {

    JdSmartShareContract.View mView;
    private Context mContext;
    String mTimeOut;
    String mOperation_Fail;
    String mOff_Line;

    public JdSmartSharePresenter(Context ctx, JdSmartShareContract.View view) {
        mContext = ctx;
        mView = view;
        mTimeOut =  mContext.getResources().getString(R.string.ontime_out);
        mOperation_Fail = mContext.getResources().getString(R.string.onoperation_fail);
        mOff_Line = mContext.getResources().getString(R.string.on_device_off);
    }

    @Override
    public void notifyShareResult(String category, String c) {
        // The string c is passed through unchanged as the payload, and nothing here validates or
        // wraps it.
        JdPlayRequest request = new JdPlayRequest(1, 91, c, new JdplayCallback() {
            @Override
            public void onSuccess(JdplayEvent response) {
                int status = response.getCode();
                // A response code of 1 ends up in onNotifyShareFail with code 1, since only 0
                // counts as success.
                if(status == 0)
                    mView.onNotifyShareSuccess();
                else
                    mView.onNotifyShareFail(response.getCode(),response.getData());
            }

            @Override
            public void onDeviceDisConnected() {
                mView.onNotifyShareFail(-3,mOff_Line);
            }

            @Override
            public void onTimeOut() {
                mView.onNotifyShareFail(-2,mTimeOut);
            }

            @Override
            public void onFail() {
                mView.onNotifyShareFail(-1,mOperation_Fail);
            }
        });

        request.doRequest();
    }

    @Override
    public void quitShareHome(String c) {
        // This follows the same flow as notifyShareResult with a different request code, and
        // results go to the quit callbacks.
        JdPlayRequest request = new JdPlayRequest(1, 93, c, new JdplayCallback() {
            @Override
            public void onSuccess(JdplayEvent response) {
                int status = response.getCode();
                if(status == 0)
                    mView.onQuitShareSuccess();
                else
                    mView.onQuitShareFail(response.getCode(),response.getData());
            }

            @Override
            public void onDeviceDisConnected() {
                mView.onQuitShareFail(-3,mOff_Line);
            }

            @Override
            public void onTimeOut() {
                mView.onQuitShareFail(-2,mTimeOut);
            }

            @Override
            public void onFail() {
                mView.onQuitShareFail(-1,mOperation_Fail);
            }
        });

        request.doRequest();
    }

}
