/*
 * Issues two device requests through JdPlayRequest and turns each reply into a call on the view: a
 * query whose string reply is parsed as a JSON array of BinderInfo, and an unbind whose event code
 * decides the outcome. Each request builds its own anonymous callback. All failure paths share one
 * set of negative codes: -1 for a general failure, -2 for a timeout and -3 for a disconnected
 * device. The message texts are read once from resources in the constructor.
 */
package com.garrafen.support.jdplay.sdk;

import android.content.Context;
import android.text.TextUtils;

import com.garrafen.support.jdplay.R;
import com.garrafen.support.jdplay.api.data.JdplayEvent;
import com.garrafen.support.jdplay.entity.BinderInfo;
import com.garrafen.support.jdplay.internal.JsonUtils;
import com.garrafen.support.jdplay.request.JdPlayRequest;
import com.garrafen.support.jdplay.request.JdplayCallback;
import com.garrafen.support.jdplay.request.JdplayStringCallback;

import java.util.List;

public class JdGetQQBindersPresenter implements JdGetQQBindersContract.Presenter {
    private static final String TAG = "JdGetQQBindersPresenter";
    JdGetQQBindersContract.View mView;
    Context mContext;
    String mTimeOut;
    String mOperation_Fail;
    String mOff_Line;

    public JdGetQQBindersPresenter(Context context, JdGetQQBindersContract.View view) {
        mContext = context;
        mView = view;

        // Resolving the three shared messages once means the callbacks only hand out stored
        // strings.
        mTimeOut = mContext.getResources().getString(R.string.ontime_out);
        mOperation_Fail = mContext.getResources().getString(R.string.onoperation_fail);
        mOff_Line = mContext.getResources().getString(R.string.on_device_off);
    }

    @Override
    public void queryQQBinders() {
        JdPlayRequest request = new JdPlayRequest(1, 9, "1", new JdplayStringCallback() {
            @Override
            public void onSuccess(String result) {
                // A null or empty reply is reported as a general failure (-1) before any parsing
                // is tried.
                if (TextUtils.isEmpty(result)) {
                    mView.onOperationFail(-1, mOperation_Fail);
                    return;
                }
                List<BinderInfo> infoList = JsonUtils.jsonToArrayList(result, BinderInfo.class);
                // A reply that parses to null or to no entries, such as "[]", gets its own no_load
                // message instead of the generic failure text, still with code -1.
                if (infoList == null || infoList.size() == 0) {
                    mView.onOperationFail(-1, mContext.getString(R.string.no_load));
                    return;
                }
                mView.onQuerySuccess(infoList);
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
    public void unQQBinders() {
        JdPlayRequest request = new JdPlayRequest(1, 41, null, new JdplayCallback() {
            @Override
            public void onSuccess(JdplayEvent jdplayEvent) {
                // Only event code 0 counts as unbound. Any other code is passed unchanged to
                // onUindFail with a fixed literal message rather than one of the resource strings.
                if (jdplayEvent.getCode() == 0) {
                    mView.onUindSuccess();
                } else {
                    mView.onUindFail(jdplayEvent.getCode(), "解绑失败");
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
