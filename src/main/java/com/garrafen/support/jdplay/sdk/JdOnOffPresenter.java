/*
 * Switches the device screen on or off and queries its current state, each through one
 * JdPlayRequest whose callback reports to the view. The setter sends the word "screenOn" or
 * "screenOff" and relies on the event's isSuccess flag; the query parses an integer reply into a
 * boolean. Failures use the shared codes -1 for general failure, -2 for timeout and -3 for a
 * disconnected device, with the texts read from resources once in the constructor.
 */
package com.garrafen.support.jdplay.sdk;

import android.content.Context;
import android.text.TextUtils;

import com.garrafen.support.jdplay.R;
import com.garrafen.support.jdplay.api.data.JdplayEvent;
import com.garrafen.support.jdplay.request.JdPlayRequest;
import com.garrafen.support.jdplay.request.JdplayCallback;
import com.garrafen.support.jdplay.request.JdplayStringCallback;

public class JdOnOffPresenter implements JdOnOffContract.Presenter {
    private static final String TAG = "JdOnOffPresenter";
    JdOnOffContract.View mView;
    private Context mContext;
    String mTimeOut;
    String mOperation_Fail;
    String mOff_Line;

    public JdOnOffPresenter(Context context, JdOnOffContract.View view) {
        mContext = context;
        mView = view;
        // All three failure messages are loaded up front, so every callback reports a stored
        // string.
        mTimeOut = mContext.getResources().getString(R.string.ontime_out);
        mOperation_Fail = mContext.getResources().getString(R.string.onoperation_fail);
        mOff_Line = mContext.getResources().getString(R.string.on_device_off);
    }

    @Override
    public void powerOnOrOff(boolean isON) {
        // The boolean becomes one of two command words, so false sends "screenOff".
        new JdPlayRequest(1, 70, isON ? "screenOn" : "screenOff", new JdplayCallback() {
            @Override
            public void onSuccess(JdplayEvent jdplayEvent) {
                // A delivered event without the success flag is reported the same way as onFail,
                // with -1 and the generic message.
                if (jdplayEvent.isSuccess()) {
                    mView.onSwitchOnOrOffSuccess();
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
    public void queryDeviceStatus() {
        new JdPlayRequest(1, 71, null, new JdplayStringCallback() {
            @Override
            public void onSuccess(String result) {
                // Null or empty text is reported as a general failure without attempting the
                // parse.
                if (TextUtils.isEmpty(result)) {
                    mView.onOperationFail(-1, mOperation_Fail);
                    return;
                }
                // The reply must be an integer string; 1 means on, any other integer means off,
                // and non-numeric text counts as failure.
                int status;
                try {
                    status = Integer.parseInt(result);
                } catch (NumberFormatException e) {
                    mView.onOperationFail(-1, mOperation_Fail);
                    return;
                }
                // For example, a reply of "1" reports on, while "0" or "-1" reports off.
                mView.onDeviceStatus(status == 1);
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
