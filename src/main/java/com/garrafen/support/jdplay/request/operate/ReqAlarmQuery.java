/*
 * Queries the device's alarm list as type 1, action 52, text format, with empty args. The "alarms"
 * field of the JSON reply is read as a string, and JsonUtils converts it into AlarmEntity objects.
 */
package com.garrafen.support.jdplay.request.operate;

import android.text.TextUtils;

import com.garrafen.support.jdplay.entity.AlarmEntity;
import com.garrafen.support.jdplay.internal.JsonUtils;
import com.garrafen.support.jdplay.request.AbsBaseJdPlayRequest;

import java.util.List;

import org.json.JSONObject;

/**
 * 请求获取闹钟列表
 */
public class ReqAlarmQuery extends AbsBaseJdPlayRequest {

    public static final String TAG = "ReqAlarmQuery";

    private CallBackAlarms mCallBackAlarms;

    public ReqAlarmQuery(CallBackAlarms listener) {
        super(listener);
        setType(1);
        setAction(52);
        setFormat("text");
        setArgs("");
        mCallBackAlarms = listener;
    }

    @Override
    protected void onResponse(int what, int cmd, String data) {
        // A null or empty reply is the only case that reports onFail.
        if (TextUtils.isEmpty(data)) {
            mCallBackAlarms.onFail();
            return;
        }

        try {
            JSONObject jsonObject = new JSONObject(data);
            String alarmStr = jsonObject.getString("alarms");
            List<AlarmEntity> alarmList = JsonUtils.jsonToArrayList(alarmStr, AlarmEntity.class);
            mCallBackAlarms.onSuccess(alarmList);
        } catch (Exception e) {
            e.printStackTrace();
            mCallBackAlarms.onSuccess(null);
        }
    }

    public interface CallBackAlarms extends ICallBack {
        void onSuccess(List<AlarmEntity> alarms);
    }
}
