/*
 * Reads and sets the device's Bluetooth name and password. Each public method delegates to a
 * private one that sends a single JdPlayRequest and reports to the view. Success is judged
 * differently per call: setting the name and loading the password use the event's isSuccess flag,
 * loading the name needs a non-empty reply, and setting the password needs the device to echo the
 * same password back. Besides the view and the failure texts, the class keeps no state between
 * calls.
 */
package com.garrafen.support.jdplay.sdk;

import android.content.Context;

import com.garrafen.support.jdplay.R;
import com.garrafen.support.jdplay.api.data.JdplayEvent;
import com.garrafen.support.jdplay.request.JdPlayRequest;
import com.garrafen.support.jdplay.request.JdplayCallback;
import com.garrafen.support.jdplay.request.JdplayStringCallback;

import android.text.TextUtils;

public class JdBluetoothPresenter implements JdBlueToothContract.Presenter {

    JdBlueToothContract.View mView;
    private Context mContext;
    private final static String TAG = JdBluetoothPresenter.class.getSimpleName();
    String mTimeOut;
    String mOperation_Fail;
    String mOff_Line;

    /**
     * Failure texts are resolved here once, so the Context must be able to reach the app's
     * resources at construction.
     */
    public JdBluetoothPresenter(Context mContext, JdBlueToothContract.View mView) {
        this.mContext = mContext;
        this.mView = mView;
        mTimeOut = mContext.getResources().getString(R.string.ontime_out);
        mOperation_Fail = mContext.getResources().getString(R.string.onoperation_fail);
        mOff_Line = mContext.getResources().getString(R.string.on_device_off);
    }

    @Override
    public void setBluetoothName(String bluetoothName) {
        setBtName(bluetoothName);
    }

    @Override
    public void getBluetoothName() {
        loadBlueToothName();
    }

    //设置蓝牙名称
    private void setBtName(String bluetoothName) {

        // Request code 61 sends the new name; this one uses JdplayCallback, so success comes from
        // the event flag, not from reply text.
        JdPlayRequest request = new JdPlayRequest(1, 61, bluetoothName, new JdplayCallback() {
            @Override
            public void onSuccess(JdplayEvent jdPlayEvent) {
                if (jdPlayEvent.isSuccess()) {
                    mView.onSetNameSuccess();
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
        });
        // Only the two set requests call setTimeOut(3000) before doRequest; the load requests keep
        // the request's default.
        request.setTimeOut(3000);
        request.doRequest();
    }

    //加载蓝牙名称
    private void loadBlueToothName() {
        // Request code 60 with no payload; the reply text itself is the name.
        JdPlayRequest request = new JdPlayRequest(1, 60, null, new JdplayStringCallback() {
            @Override
            public void onSuccess(String result) {
                // A null or empty reply is a failure, since there is no name to show.
                if (!TextUtils.isEmpty(result)) {
                    mView.onGetBluetoothNameSuccess(result);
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
        });
        request.doRequest();
    }

    @Override
    public void setBuetoothPwd(String bluetoothPwd) {
        setBtPwd(bluetoothPwd);
    }

    @Override
    public void getBluetoothPWd() {
        loadBlueToothPwd();
    }

    //设置蓝牙密码
    private void setBtPwd(final String bluetoothPwd) {
        // Request code 63 sends the password as plain payload.
        JdPlayRequest request = new JdPlayRequest(1, 63, bluetoothPwd, new JdplayStringCallback() {
            @Override
            public void onSuccess(String result) {
                // Success only when the reply matches the sent value exactly, e.g. sending "1234"
                // and getting "1234" back; a reply of "1" counts as failure.
                if (bluetoothPwd.equals(result)) {
                    mView.onSetPwdSuccess();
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
        });
        request.setTimeOut(3000);
        request.doRequest();

    }

    //加载蓝牙密码
    private void loadBlueToothPwd() {

        // Request code 62 with no payload; the password arrives in the event's data, not as reply
        // text.
        JdPlayRequest request = new JdPlayRequest(1, 62, null, new JdplayCallback() {
            @Override
            public void onSuccess(JdplayEvent jdPlayEvent) {
                if (jdPlayEvent.isSuccess()) {
                    // getData is passed through unchecked, so after a successful event the view
                    // may receive an empty value.
                    mView.onGetBluetoothPwdSuccess(jdPlayEvent.getData());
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
        });
        request.doRequest();

    }

}
