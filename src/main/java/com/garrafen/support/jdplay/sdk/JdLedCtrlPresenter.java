/*
 * Reads and sets two LED settings on the device, brightness and a night mode, each as a single
 * JdPlayRequest whose callback reports straight to the view. Queries use a string callback and
 * convert the reply to an integer. Setters send the value as a string argument and rely on the
 * event's isSuccess flag. Every request is built and fired in one expression, so the presenter
 * keeps no request or callback references. Failures map to -1 for general failure, -2 for timeout
 * and -3 for a disconnected device, with messages loaded in the constructor.
 */
package com.garrafen.support.jdplay.sdk;

import android.content.Context;
import android.text.TextUtils;

import com.garrafen.support.jdplay.R;
import com.garrafen.support.jdplay.api.data.JdplayEvent;
import com.garrafen.support.jdplay.request.JdPlayRequest;
import com.garrafen.support.jdplay.request.JdplayCallback;
import com.garrafen.support.jdplay.request.JdplayStringCallback;

public class JdLedCtrlPresenter implements JdLedCtrlContract.Presenter {
    private static final String TAG = "JdBluetoothPresenter";
    JdLedCtrlContract.View mView;
    private Context mContext;
    String mTimeOut;
    String mOperation_Fail;
    String mOff_Line;

    public JdLedCtrlPresenter(Context context, JdLedCtrlContract.View view) {
        mContext = context;
        mView = view;
        mTimeOut = mContext.getResources().getString(R.string.ontime_out);
        mOperation_Fail = mContext.getResources().getString(R.string.onoperation_fail);
        mOff_Line = mContext.getResources().getString(R.string.on_device_off);
    }

    @Override
    public void queryLedBrigth() {
        new JdPlayRequest(1, 83, null, new JdplayStringCallback() {
            @Override
            public void onSuccess(String result) {
                // An empty reply is turned into a general failure here, so only non-empty text
                // reaches the integer conversion below.
                if (TextUtils.isEmpty(result)) {
                    mView.onOperationFail(-1, mOperation_Fail);
                    return;
                }
                // The reply text is read as a decimal brightness value, so "60" becomes 60.
                mView.onLedBrigth(Integer.valueOf(result));
            }

            @Override
            public void onTimeOut() {
                mView.onOperationFail(-2, mTimeOut);
            }

            @Override
            public void onFail() {
                mView.onOperationFail(-1, mOperation_Fail);
            }

            @Override
            public void onDeviceDisConnected() {
                mView.onOperationFail(-3, mOff_Line);
            }
        }).doRequest();
    }

    @Override
    public void queryLedMode() {
        new JdPlayRequest(1, 81, null, new JdplayStringCallback() {
            @Override
            public void onSuccess(String result) {
                if (TextUtils.isEmpty(result)) {
                    mView.onOperationFail(-1, mOperation_Fail);
                    return;
                }
                // Night mode is on only when the reply reads as exactly 1; "0", "2" or any other
                // integer all report it off.
                mView.onLedNigthMode(Integer.valueOf(result) == 1);
            }

            @Override
            public void onTimeOut() {
                mView.onOperationFail(-2, mTimeOut);
            }

            @Override
            public void onFail() {
                mView.onOperationFail(-1, mOperation_Fail);
            }

            @Override
            public void onDeviceDisConnected() {
                mView.onOperationFail(-3, mOff_Line);
            }
        }).doRequest();
    }

    @Override
    public void setLedBrigth(int brigth) {
        // The brightness is sent as its decimal text, so 75 goes out as "75"; no range check is
        // done here.
        new JdPlayRequest(1, 82, String.valueOf(brigth), new JdplayCallback() {
            @Override
            public void onSuccess(JdplayEvent jdplayEvent) {
                // A reply that arrives without the success flag is shown as a general failure, the
                // same as onFail.
                if (jdplayEvent.isSuccess()) {
                    mView.onSetLedBrigthSuccess();
                } else {
                    mView.onOperationFail(-1, mOperation_Fail);
                }
            }

            @Override
            public void onTimeOut() {
                mView.onOperationFail(-2, mTimeOut);
            }

            @Override
            public void onFail() {
                mView.onOperationFail(-1, mOperation_Fail);
            }

            @Override
            public void onDeviceDisConnected() {
                mView.onOperationFail(-3, mOff_Line);
            }
        }).doRequest();
    }

    @Override
    public void openLedNigthMode(boolean isOpen) {
        // The switch is encoded as "1" for on and "0" for off, the same values queryLedMode reads
        // back.
        new JdPlayRequest(1, 80, isOpen ? "1" : "0", new JdplayCallback() {
            @Override
            public void onSuccess(JdplayEvent jdplayEvent) {
                if (jdplayEvent.isSuccess()) {
                    mView.onSetLedNigthModeSuccess();
                } else {
                    mView.onOperationFail(-1, mOperation_Fail);
                }
            }

            @Override
            public void onTimeOut() {
                mView.onOperationFail(-2, mTimeOut);
            }

            @Override
            public void onFail() {
                mView.onOperationFail(-1, mOperation_Fail);
            }

            @Override
            public void onDeviceDisConnected() {
                mView.onOperationFail(-3, mOff_Line);
            }
        }).doRequest();
    }

}
