/*
 * Sends one alarm to the device as JSON (type 1, action 50) and reads the plain-text reply as the
 * id of the stored alarm.
 */
package com.garrafen.support.jdplay.request.operate;

import android.text.TextUtils;

import com.garrafen.support.jdplay.entity.AlarmEntity;
import com.garrafen.support.jdplay.internal.JsonUtils;
import com.garrafen.support.jdplay.request.AbsBaseJdPlayRequest;

/**
 * 设置闹钟
 */
public class ReqAlarmSet extends AbsBaseJdPlayRequest {

    private Callback mCallback;

    public ReqAlarmSet(AlarmEntity alarm, ReqAlarmSet.Callback listener) {
        super(listener);
        mCallback = listener;

        setType(1);
        setAction(50);
        setFormat("json");
        // Effect is forced to 1 before serializing, which also changes the caller's AlarmEntity in
        // place.
        alarm.setEffect(1);
        setArgs(JsonUtils.objectToJson(alarm));
    }

    @Override
    protected void onResponse(int what, int cmd, String data) {
        if (TextUtils.isEmpty(data)) {
            mCallback.onFail();
            return;
        }

        int alarmId;
        try {
            // The reply must be a decimal integer. "12" gives onSuccess("12"), "0" or "-3" gives
            // onFail, and "ok" throws NumberFormatException, which also gives onFail.
            alarmId = Integer.parseInt(data);
        } catch (NumberFormatException e) {
            mCallback.onFail();
            return;
        }
        if (alarmId > 0) {
            // The raw reply string is passed on, not the parsed int.
            mCallback.onSuccess(data);
        } else {
            mCallback.onFail();
        }
    }

    public interface Callback extends ICallBack<String> {
        void onSuccess(String alarmId);
    }
}
