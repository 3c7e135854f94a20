/*
 * Lists a device's play modes and switches between them. loadDeviceMode asks the device for JSON
 * with a "deviceModes" array and a "currentMode" value, and turns each array element into a small
 * map the view can show. switchMode sends one mode key, and the device's event flag decides
 * success. Each request reports to the view through onOperationFail with -1 general failure, -2
 * timeout or -3 device offline.
 */
package com.garrafen.support.jdplay.sdk;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.garrafen.support.jdplay.R;
import com.garrafen.support.jdplay.api.data.JdplayEvent;
import com.garrafen.support.jdplay.request.JdPlayRequest;
import com.garrafen.support.jdplay.request.JdplayCallback;
import com.garrafen.support.jdplay.request.JdplayStringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 模式设置实现类
 */
public class JdDeviceModePresenter implements JdDeviceModeContract.Presenter {
    JdDeviceModeContract.View mView;
    private Context mContext;
    private final static String TAG=JdDeviceModePresenter.class.getSimpleName();
    String mTimeOut;
    String mOperation_Fail;
    String mOff_Line;

    public JdDeviceModePresenter(Context mContext, JdDeviceModeContract.View mView) {
        this.mContext=mContext;
        this.mView=mView;
        mTimeOut = mContext.getResources().getString(R.string.ontime_out);
        mOperation_Fail = mContext.getResources().getString(R.string.onoperation_fail);
        mOff_Line = mContext.getResources().getString(R.string.on_device_off);
    }

    @Override
    public void getDeviceModeDatas() {
        loadDeviceMode();
    }

    @Override
    public void switchMode(String mode) {
        setDeviceMode(mode);
    }

    /**
     * 获取 模式 数据
     */
    private void loadDeviceMode() {
        // Request code 5 carries no payload.
        JdPlayRequest request = new JdPlayRequest(1, 5, null, new JdplayStringCallback() {
            @Override
            public void onSuccess(String result) {
                if (TextUtils.isEmpty(result)) {
                    // This empty-reply message is a fixed literal, not a resource string like the
                    // other failures.
                    mView.onOperationFail(-1, "数据为空!");
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        // getJSONArray throws when "deviceModes" is missing or is not an array.
                        // The exception is caught below and reported to the view as a failure.
                        JSONArray array = jsonObject.getJSONArray("deviceModes");
                        // currentMode is null when the key is absent, and null is passed to the
                        // view in that case.
                        String currentMode=jsonObject.optString("currentMode",null);
                        List<Map<String, String>> listData = new ArrayList<>();
                        for (int i = 0; i < array.length(); i++) {
                            // A non-object element throws JSONException, so one bad entry fails
                            // the whole load.
                            JSONObject object = array.getJSONObject(i);
                            Map<String, String> map = new HashMap<>();
                            // Missing modeKey or modeName become "" rather than failing, and the
                            // entry is still added.
                            String key =object.optString("modeKey","");
                            String value =object.optString("modeName","");
                            Log.d(TAG,"::modeKey>>>"+key+">>>modeName>>>"+value);
                            // Each map holds "key" for modeKey and "value" for modeName, e.g.
                            // {"modeKey":"a","modeName":"Name A"} becomes key "a", value "Name A".
                            map.put("value", value);
                            map.put("key", key);
                            listData.add(map);
                        }

                        // An empty "deviceModes" array reaches the view as null, not an empty
                        // list, while currentMode is still passed.
                        mView.onDeviceModeDatasSuccess(listData.size() <= 0 ? null : listData,currentMode);
                    } catch (JSONException e) {
                        // Parse errors are printed and reported through onOperationFail.
                        e.printStackTrace();
                        mView.onOperationFail(-1, mOperation_Fail);
                    }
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

    /**
     * 切换模式
     *
     * @param modeKey
     *            模式key
     */
    private void setDeviceMode(String modeKey) {
        // Request code 6 sends the mode key string exactly as given, with no check that it
        // appeared in the loaded list.
        JdPlayRequest request = new JdPlayRequest(1, 6,modeKey, new JdplayCallback() {
            @Override
            public void onSuccess(JdplayEvent jdPlayEvent) {
                if (jdPlayEvent.isSuccess()) {
                    mView.onSwitchModeSuccess();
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
