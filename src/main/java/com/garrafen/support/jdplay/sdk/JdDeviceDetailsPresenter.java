/*
 * Shows the currently selected device and renames it. Device info comes at once from the
 * JdDeviceManager singleton, with no request. Renaming sends one JdPlayRequest and reports to the
 * view through the same success and failure callbacks as the other presenters.
 */
package com.garrafen.support.jdplay.sdk;

import android.content.Context;

import com.garrafen.support.jdplay.R;
import com.garrafen.support.jdplay.api.JdDeviceManager;
import com.garrafen.support.jdplay.api.data.JdDeviceInfo;
import com.garrafen.support.jdplay.api.data.JdplayEvent;
import com.garrafen.support.jdplay.request.JdPlayRequest;
import com.garrafen.support.jdplay.request.JdplayCallback;

/**
 * 用于继承接口，实现具体实现类
 */
public class JdDeviceDetailsPresenter implements JdDeviceDetailsContract.Presenter {
    JdDeviceDetailsContract.View mView;
    private Context mContext;
    private final static String TAG=JdDeviceDetailsPresenter.class.getSimpleName();
    /**
     * Last device read by getJdDeviceInfo; it is overwritten on each call and no other method in
     * this class reads it.
     */
    private JdDeviceInfo mJdDeviceInfo;
    String mTimeOut;
    String mOperation_Fail;
    String mOff_Line;

    public JdDeviceDetailsPresenter(Context mContext, JdDeviceDetailsContract.View mView) {
        this.mContext=mContext;
        this.mView=mView;
        mTimeOut = mContext.getResources().getString(R.string.ontime_out);
        mOperation_Fail = mContext.getResources().getString(R.string.onoperation_fail);
        mOff_Line = mContext.getResources().getString(R.string.on_device_off);
    }


    @Override
    public void getJdDeviceInfo() {
        // The lookup is synchronous, so the view is answered before this method returns.
        mJdDeviceInfo = JdDeviceManager.getInstance(mContext).getSelectedDevice();
        if (mJdDeviceInfo != null) {
            mView.onGetJdDeviceInfoSuccess(mJdDeviceInfo);
        } else {
            // A missing selection reports -1 with its own get_device_fail text, looked up now
            // rather than in the constructor.
            mView.onOperationFail(-1, mContext.getResources().getString(R.string.get_device_fail));
        }
    }

    @Override
    public void setDeviceName(String deviceName) {

        reNameDevice(deviceName);
    }

    //重命名
    private void reNameDevice(String deviceName) {
        // Request code 7 sends the new name as payload; success is read from the event's isSuccess
        // flag.
        JdPlayRequest request = new JdPlayRequest(1, 7, deviceName, new JdplayCallback() {
            @Override
            public void onSuccess(JdplayEvent jdPlayEvent) {
                if (jdPlayEvent.isSuccess()) {
                    mView.onSetDeviceNameSuccess();
                } else {
                    mView.onOperationFail(-1, mOperation_Fail);
                }
            }

            @Override
            public void onTimeOut() {
                mView.onOperationFail(-2,mTimeOut);
            }

            @Override
            public void onFail() {
                mView.onOperationFail(-1,mOperation_Fail);
            }

            @Override
            public void onDeviceDisConnected() {
                mView.onOperationFail(-3,mOff_Line);
            }
        });
        request.doRequest();
    }
}
