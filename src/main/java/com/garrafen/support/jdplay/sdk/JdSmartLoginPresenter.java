/*
 * Sends login, logout and login-info requests to a device through JdPlayRequest and reports each
 * outcome to the contract's View. Each method builds a request from two integer codes and a
 * payload, attaches an anonymous JdplayCallback, and starts it with doRequest. A response code of
 * zero or above counts as success, and a negative code is forwarded with the response's data.
 * Transport outcomes map to fixed codes: -1 for a generic failure, -2 for a timeout and -3 for a
 * disconnected device, each paired with a localized message loaded once in the constructor.
 */
package com.garrafen.support.jdplay.sdk;

import android.content.Context;

import com.garrafen.support.jdplay.R;
import com.garrafen.support.jdplay.api.data.JdplayEvent;
import com.garrafen.support.jdplay.request.JdPlayRequest;
import com.garrafen.support.jdplay.request.JdplayCallback;

import org.json.JSONObject;

public class JdSmartLoginPresenter implements JdSmartLoginContract.Presenter {

    /**
     * Receives every result; it is set once in the constructor and called only from the request
     * callbacks.
     */
    JdSmartLoginContract.View mView;
    private Context mContext;
    String mTimeOut;
    String mOperation_Fail;
    String mOff_Line;

    public JdSmartLoginPresenter(Context ctx, JdSmartLoginContract.View view) {
        mContext = ctx;
        mView = view;
        // The three messages are read from resources up front so the callbacks only pass ready
        // strings, which means the Context must be able to resolve these resources when the
        // presenter is built.
        mTimeOut =  mContext.getResources().getString(R.string.ontime_out);
        mOperation_Fail = mContext.getResources().getString(R.string.onoperation_fail);
        mOff_Line = mContext.getResources().getString(R.string.on_device_off);
    }

    @Override
    public void login(String vendor, String usr, String pwd) {
        try {
            // The payload is a JSON object with the keys vendor, usr and pwd, sent in its string
            // form.
            JSONObject c = new JSONObject();
            c.put("vendor", vendor);
            c.put("usr", usr);
            c.put("pwd", pwd);
            JdPlayRequest request = new JdPlayRequest(1, 17, c.toString(), new JdplayCallback() {
                @Override
                public void onSuccess(JdplayEvent response) {
                    int status = response.getCode();
                    // Any code of zero or above, such as 0 or 1, is treated as success, while a
                    // code of -5 reaches onLoginFail as -5 together with the response data.
                    if(status >= 0)
                        mView.onLoginSuccess();
                    else
                        mView.onLoginFail(response.getCode(),response.getData());
                }

                @Override
                public void onDeviceDisConnected() {
                    mView.onLoginFail(-3,mOff_Line);
                }

                @Override
                public void onTimeOut() {
                    mView.onLoginFail(-2 ,mTimeOut);
                }

                @Override
                public void onFail() {
                    mView.onLoginFail(-1, mOperation_Fail);
                }
            });

            request.doRequest();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void logout(String deviceId) {
        // The device id is sent as the raw payload string rather than wrapped in JSON.
        JdPlayRequest request = new JdPlayRequest(1,
                18, deviceId, new JdplayCallback() {
            @Override
            public void onSuccess(JdplayEvent response) {
                int status = response.getCode();
                if(status >= 0)
                    mView.onLogoutSuccess();
                else
                    mView.onLogoutFail(response.getCode(), response.getData());
            }
            @Override
            public void onDeviceDisConnected() {
                mView.onLogoutFail(-3,mOff_Line);
            }

            @Override
            public void onTimeOut() {
                mView.onLogoutFail(-2 ,mTimeOut);
            }

            @Override
            public void onFail() {
                mView.onLogoutFail(-1, mOperation_Fail);
            }
        });

        request.doRequest();
    }


    @Override
    public void getLoginInfo(String id) {
        // This follows the same flow as logout, except that on success the response data itself is
        // handed to onLoginInfo.
        JdPlayRequest request = new JdPlayRequest(1,
                19, id, new JdplayCallback() {
            @Override
            public void onSuccess(JdplayEvent response) {
                int status = response.getCode();
                if(status >= 0)
                    mView.onLoginInfo(response.getData());
                else
                    mView.onGetLoginInfoFail(response.getCode(),response.getData());
            }

            @Override
            public void onDeviceDisConnected() {
                mView.onGetLoginInfoFail(-3,mOff_Line);
            }

            @Override
            public void onTimeOut() {
                mView.onGetLoginInfoFail(-2 ,mTimeOut);
            }

            @Override
            public void onFail() {
                mView.onGetLoginInfoFail(-1, mOperation_Fail);
            }
        });

        request.doRequest();
    }
}
