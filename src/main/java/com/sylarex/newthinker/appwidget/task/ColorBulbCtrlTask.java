/*
 * Sends one command to a colour bulb through the cloud service on a background thread and returns
 * the raw reply through a callback. sendRequest first copies the bulb's current switch, mode,
 * white, red, green, blue and brightness from the snapshot into the request. It then either
 * toggles the switch or replaces mode, colours and brightness with a preset chosen by matching
 * keyType against BulbModeType values, taking the colours from BulbColor arrays. The request is
 * serialised with Gson and posted via OkHttpUtil, and onPostExecute hands the body, or "Fail"
 * after an IOException, to the callback on the UI thread.
 */
package com.sylarex.newthinker.appwidget.task;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.sylarex.newthinker.appwidget.bean.CloundDevInfo;
import com.sylarex.newthinker.appwidget.params.ColorBulbCtrlParam;
import com.sylarex.newthinker.data.BulbColor;
import com.sylarex.newthinker.enumdata.BulbModeType;
import com.sylarex.newthinker.utils.OkHttpUtil;
import com.sylarex.newthinker.utils.SharePrefUtil;
import com.google.gson.Gson;

import java.io.IOException;

import okhttp3.OkHttpClient;

public final class ColorBulbCtrlTask extends AsyncTask {

    private ColorBulbCtrlCallback callback;
    private Context context;
    private CloundDevInfo devInfo;
    /**
     * Either the mode of BulbModeType.SWITCH or a preset mode number; for presets this number is
     * also sent as the new model.
     */
    private int keyType;

    public ColorBulbCtrlTask(Context context, CloundDevInfo devInfo, int keyType, ColorBulbCtrlCallback callback) {
        this.context = context;
        this.keyType = keyType;
        this.devInfo = devInfo;
        this.callback = callback;
    }

    private String sendRequest() {
        Log.e("ColorBulbCtrlTask", "doInBackground: keyType = " + keyType);
        try {
            OkHttpClient client = OkHttpUtil.getClient();
            ColorBulbCtrlParam param = new ColorBulbCtrlParam();
            param.method = "ctrlDeviceRequest";
            param.seq = "152846452938145930";
            // The target home is whatever was last stored under CHOOSE_HOME_ID, read at send time.
            param.home_id = SharePrefUtil.getString(context, "CHOOSE_HOME_ID", "");
            param.sub_id = devInfo.sub_id;
            param.md5 = devInfo.md5;
            param.type = "Color_Bulb";
            ColorBulbCtrlParam.DataCatetory category = new ColorBulbCtrlParam.DataCatetory();
            Log.e("ColorBulbCtrlTask", "doInBackground: ctrlDev.property.Switch = " + devInfo.property.Switch.toString());
            // Switch and model are converted through their string form to a double and then to an
            // int, so a reported 1 or 1.0 both give 1, and any non-zero switch counts as on. A
            // value that does not parse throws NumberFormatException, which the IOException
            // handler below does not catch.
            if (Double.valueOf(String.valueOf(devInfo.property.Switch)).intValue() == 0) {
                category.sw =  0;
            } else {
                category.sw =  1;
            }
            Log.e("ColorBulbCtrlTask", "doInBackground: ctrlDev.property.model = " + devInfo.property.model.toString());
            category.model =  Double.valueOf(String.valueOf(devInfo.property.model)).intValue();
            // Colour channels and brightness are carried over unchanged, so the switch key alters
            // only the power state.
            category.white =  devInfo.property.white;
            category.red =  devInfo.property.red;
            category.green =  devInfo.property.green;
            category.blue =  devInfo.property.blue;
            category.bightness =  devInfo.property.bightness;
            // The switch key toggles power; any other key selects a preset mode and its colors
            if (this.keyType == BulbModeType.SWITCH.getMode()) {
                // Toggle example: a reported switch of 0 gives sw 0 above and 1 here, which turns
                // the bulb on.
                if (category.sw == 1) {
                    category.sw = 0;
                } else {
                    category.sw = 1;
                }
            } else if (this.keyType == BulbModeType.SUNLIGHT.getMode()) {
                // Each preset forces the bulb on and sends keyType as the model, replacing
                // whatever mode the bulb was in.
                category.sw = 1;
                category.model = keyType;
                // The BulbColor arrays are read in the order white, red, green, blue, so each must
                // hold at least four entries.
                category.white = BulbColor.SUNLIGHT[0];
                category.red = BulbColor.SUNLIGHT[1];
                category.green = BulbColor.SUNLIGHT[2];
                category.blue = BulbColor.SUNLIGHT[3];
                category.bightness = 100;
            } else if (this.keyType == BulbModeType.DINNER.getMode()) {
                category.sw = 1;
                category.model = keyType;
                category.white = BulbColor.DINNER[0];
                category.red = BulbColor.DINNER[1];
                category.green = BulbColor.DINNER[2];
                category.blue = BulbColor.DINNER[3];
                category.bightness = 100;
            } else if (this.keyType == BulbModeType.READING.getMode()) {
                category.sw = 1;
                category.model = keyType;
                category.white = BulbColor.READING[0];
                category.red = BulbColor.READING[1];
                category.green = BulbColor.READING[2];
                category.blue = BulbColor.READING[3];
                category.bightness = 100;
            } else if (this.keyType == BulbModeType.MOVIE.getMode()) {
                category.sw = 1;
                category.model = keyType;
                category.white = BulbColor.MOVIE[0];
                category.red = BulbColor.MOVIE[1];
                category.green = BulbColor.MOVIE[2];
                category.blue = BulbColor.MOVIE[3];
                category.bightness = 100;
            } else if (this.keyType == BulbModeType.SLEEP.getMode()) {
                category.sw = 1;
                category.model = keyType;
                category.white = BulbColor.SLEEP[0];
                category.red = BulbColor.SLEEP[1];
                category.green = BulbColor.SLEEP[2];
                category.blue = BulbColor.SLEEP[3];
                // Sleep is one of two presets sent at half brightness; the other is the final
                // seven-gradient fallback.
                category.bightness = 50;
            } else if (this.keyType == BulbModeType.THREE_CHANGE.getMode()) {
                category.sw = 1;
                category.model = keyType;
                category.white = BulbColor.THREE_CHANGE[0];
                category.red = BulbColor.THREE_CHANGE[1];
                category.green = BulbColor.THREE_CHANGE[2];
                category.blue = BulbColor.THREE_CHANGE[3];
                category.bightness = 100;
            } else if (this.keyType == BulbModeType.THREE_FLASH.getMode()) {
                category.sw = 1;
                category.model = keyType;
                category.white = BulbColor.THREE_FLASH[0];
                category.red = BulbColor.THREE_FLASH[1];
                category.green = BulbColor.THREE_FLASH[2];
                category.blue = BulbColor.THREE_FLASH[3];
                category.bightness = 100;
            } else if (this.keyType == BulbModeType.SEVEN_CHANGE.getMode()) {
                category.sw = 1;
                category.model = keyType;
                category.white = BulbColor.SEVEN_CHANGE[0];
                category.red = BulbColor.SEVEN_CHANGE[1];
                category.green = BulbColor.SEVEN_CHANGE[2];
                category.blue = BulbColor.SEVEN_CHANGE[3];
                category.bightness = 100;
            } else if (this.keyType == BulbModeType.SEVEN_FLASH.getMode()) {
                category.sw = 1;
                category.model = keyType;
                category.white = BulbColor.SEVEN_FLASH[0];
                category.red = BulbColor.SEVEN_FLASH[1];
                category.green = BulbColor.SEVEN_FLASH[2];
                category.blue = BulbColor.SEVEN_FLASH[3];
                category.bightness = 100;
            } else {
                // Any keyType that matches none of the modes above ends here and applies the
                // seven-gradient preset, still sending keyType itself as the model.
                category.sw = 1;
                category.model = keyType;
                category.white = BulbColor.SEVEN_GRADIENT[0];
                category.red = BulbColor.SEVEN_GRADIENT[1];
                category.green = BulbColor.SEVEN_GRADIENT[2];
                category.blue = BulbColor.SEVEN_GRADIENT[3];
                category.bightness = 50;
            }
            param.data = category;
            Log.e("ColorBulbCtrlTask", "doInBackground: param = " + new Gson().toJson(param));
            return client.newCall(OkHttpUtil.buildRequest(new Gson().toJson(param))).execute().body().string();
        } catch (IOException e) {
            e.printStackTrace();
            // The reply string, or this marker, is the only result delivered, and no retry is
            // made.
            return "Fail";
        }
    }

    public interface ColorBulbCtrlCallback {
        void onResult(String result);
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        return sendRequest();
    }

    @Override
    protected final void onPostExecute(Object result) {
        // Runs on the UI thread; the cast matches the String from sendRequest, and a null callback
        // would throw here.
        String response = (String) result;
        callback.onResult(response);
        super.onPostExecute(response);
    }
}
