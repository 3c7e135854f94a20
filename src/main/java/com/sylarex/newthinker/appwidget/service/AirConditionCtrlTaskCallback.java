/*
 * Updates a cached air-conditioner record from a control reply and redraws its widget. When ack is
 * "ok", onResult does one of two things. If data is present, it applies the attr/value pairs that
 * data carries. If data is absent or null, it steps locally the property tied to the pressed key's
 * keyType. Both paths then pass devInfo and ctrlIndex to saveDevInfoAndUpdate. Any other ack, a
 * null reply or a parse failure leaves the widget as it was.
 */
package com.sylarex.newthinker.appwidget.service;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.sylarex.newthinker.appwidget.bean.CloundDevInfo;
import com.sylarex.newthinker.appwidget.bean.WidgetDevInfo;
import com.sylarex.newthinker.appwidget.task.AirConditionCtrlTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class AirConditionCtrlTaskCallback implements AirConditionCtrlTask.AirConditionCtrlCallback{
    final CloundDevInfo devInfo;
    final int ctrlIndex;
    final Context context;
    final int keyIndex;
    /**
     * Holds the widget's key list, and keyIndex picks the key whose keyType chooses the local
     * step.
     */
    final WidgetDevInfo widgetInfo;
    final DeviceActionExcuteService service;

    AirConditionCtrlTaskCallback(DeviceActionExcuteService service, WidgetDevInfo widgetInfo, int keyIndex, Context context, CloundDevInfo devInfo, int ctrlIndex) {
        this.service = service;
        this.widgetInfo = widgetInfo;
        this.keyIndex = keyIndex;
        this.context = context;
        this.devInfo = devInfo;
        this.ctrlIndex = ctrlIndex;
    }

    @Override
    public void onResult(String result) {


        Log.e("DeviceActionExcute", "AirConditionCtrlTask2 onCtrlCallback: result = " + result);
        // Read before the null check, so keyIndex must be a valid position in widgetInfo.keyInfos
        // even when the reply is null.
        int keyType = widgetInfo.keyInfos.get(keyIndex).keyType;
        DeviceActionExcuteService.showCtrlResult(context, result);
        if (result != null) {
            try {
                JSONObject object = new JSONObject(result);
                if (!object.isNull("ack") && TextUtils.equals(object.getString("ack"), "ok")) {
                    if (!object.isNull("data")) {
                        // "data" must be an array of {attr, value} entries. Unknown attrs are
                        // skipped. Entries are applied in order, so a bad entry further down
                        // leaves the earlier ones applied and skips the redraw.
                        JSONArray dataArray = object.getJSONArray("data");
                        for (int j = 0; j < dataArray.length(); j++) {
                            JSONObject jsonObject = dataArray.getJSONObject(j);
                            Log.e("DeviceActionExcute", "onCtrlCallback: jsonObject.getString(\"attr\") = " + jsonObject.getString("attr"));
                            if (jsonObject.getString("attr").equals("switch")) {
                                // Values from the reply are stored as sent, with no check against
                                // the cycles used in the local branch below.
                                devInfo.property.Switch = jsonObject.getString("value");
                            } else if (jsonObject.getString("attr").equals("model")) {
                                devInfo.property.model = jsonObject.getString("value");
                            } else if (jsonObject.getString("attr").equals("speed")) {
                                devInfo.property.speed = jsonObject.getString("value");
                            } else if (jsonObject.getString("attr").equals("dir")) {
                                devInfo.property.dir = jsonObject.getString("value");
                            } else if (jsonObject.getString("attr").equals("temp")) {
                                // getDouble also accepts a numeric string, so "26" becomes 26.0.
                                devInfo.property.temp = jsonObject.getDouble("value");
                            }
                        }
                    } else {
                        // 无返回数据时按按键类型本地切换状态
                        if (keyType == 1) {
                            // Anything other than "on", including "off" or unknown text, becomes
                            // "on", and Switch must be non-null to reach this comparison.
                            if (devInfo.property.Switch.equals("on")) {
                                devInfo.property.Switch = "off";
                            } else {
                                devInfo.property.Switch = "on";
                            }
                        } else if (keyType == 2) {
                            // Cycles auto, cold, dehumidification, airsupply, heat and back to
                            // auto, and an unrecognised model also restarts at auto.
                            if (devInfo.property.model.equals("auto")) {
                                devInfo.property.model = "cold";
                            } else if (devInfo.property.model.equals("cold")) {
                                devInfo.property.model = "dehumidification";
                            } else if (devInfo.property.model.equals("dehumidification")) {
                                devInfo.property.model = "airsupply";
                            } else if (devInfo.property.model.equals("airsupply")) {
                                devInfo.property.model = "heat";
                            } else {
                                devInfo.property.model = "auto";
                            }
                        } else if (keyType == 3) {
                            // Cycles auto, d1, d2, d3, d4 and back to auto, and any other value is
                            // reset to auto, so d4 goes to auto.
                            if (devInfo.property.dir.equals("auto")) {
                                devInfo.property.dir = "d1";
                            } else if (devInfo.property.dir.equals("d1")) {
                                devInfo.property.dir = "d2";
                            } else if (devInfo.property.dir.equals("d2")) {
                                devInfo.property.dir = "d3";
                            } else if (devInfo.property.dir.equals("d3")) {
                                devInfo.property.dir = "d4";
                            } else {
                                devInfo.property.dir = "auto";
                            }
                        } else if (keyType == 4) {
                            // Uses the same five-step cycle as dir, applied to speed.
                            if (devInfo.property.speed.equals("auto")) {
                                devInfo.property.speed = "d1";
                            } else if (devInfo.property.speed.equals("d1")) {
                                devInfo.property.speed = "d2";
                            } else if (devInfo.property.speed.equals("d2")) {
                                devInfo.property.speed = "d3";
                            } else if (devInfo.property.speed.equals("d3")) {
                                devInfo.property.speed = "d4";
                            } else {
                                devInfo.property.speed = "auto";
                            }
                        } else if (keyType == 5) {
                            // There is no upper bound here, so 30 becomes 31.
                            devInfo.property.temp += 1;
                        } else {
                            // Reached by every keyType outside 1 to 5, not only one value, so
                            // keyType 0 or 6 both lower temp by one and 26 becomes 25.
                            devInfo.property.temp -= 1;
                        }
                    }
                    //更新widget
                    DeviceActionExcuteService.saveDevInfoAndUpdate(service, context, devInfo, ctrlIndex);
                }
            } catch (JSONException e) {
                // The failure is only logged, and any entries already applied stay in devInfo.
                e.printStackTrace();
            }
        }

    }

}
