/*
 * Toggles a socket device: the request asks for the opposite of the switch state cached in the
 * CloundDevInfo passed in. ctrlSocket builds a SocketCtrlParams body with type "socket" and the
 * home id under "CHOOSE_HOME_ID", and sends it from doInBackground. The raw reply, or null after
 * any exception, reaches ResultCallback in onPostExecute. Because the requested state is derived
 * from the cached property.sw, the caller must pass device info that reflects the current state
 * for the toggle to land on the intended side.
 */
package com.sylarex.newthinker.appwidget.task;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.sylarex.newthinker.appwidget.bean.CloundDevInfo;
import com.sylarex.newthinker.appwidget.params.SocketCtrlParams;
import com.sylarex.newthinker.utils.OkHttpUtil;
import com.sylarex.newthinker.utils.SharePrefUtil;
import com.google.gson.Gson;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public final class SocketCtrlTask extends AsyncTask<Object, Void, String> {

    private Context context;
    private ResultCallback callback;
    private CloundDevInfo devInfo;

    public SocketCtrlTask(Context context, CloundDevInfo devInfo, ResultCallback callback) {
        this.context = context;
        this.devInfo = devInfo;
        this.callback = callback;
    }

    @Override
    protected String doInBackground(Object[] objects) {
        return ctrlSocket();
    }

    @Override
    protected void onPostExecute(String result) {//doInBackground 返回时触发，换句话说，就是doInBackground 执行完后触发
        Log.e("SocketCtrlTask", "onPostExecute: ");
        super.onPostExecute(result);
        // Here the callback runs after super.onPostExecute, the reverse of the order used by the
        // other tasks in this package.
        callback.onResult(result);
    }

    private String ctrlSocket() {
        // Null rather than "Fail" is returned when any exception occurs, including a runtime
        // exception raised while reading the device info.
        String result = null;
        Log.e("SocketCtrlTask", "doInBackground: ");
        try {
            OkHttpClient okHttpClient = OkHttpUtil.getClient();
            SocketCtrlParams socketCtrlParams = new SocketCtrlParams();
            socketCtrlParams.method = "ctrlDeviceRequest";
            socketCtrlParams.seq = "152846452938145930";
            socketCtrlParams.home_id = SharePrefUtil.getString(context, "CHOOSE_HOME_ID", "");
            // Upper-cased before sending; if md5 is null this throws, and the catch below turns it
            // into a null result.
            socketCtrlParams.md5 = devInfo.md5.toUpperCase();
            socketCtrlParams.sub_id = devInfo.sub_id;
            socketCtrlParams.type = "socket";

            SocketCtrlParams.DataCatetory dataCatetory = new SocketCtrlParams.DataCatetory();
            // which is fixed at 1, so only that output of the socket is addressed. The onoff value
            // below maps sw 1 to 0 and any other sw, for example 0 or 2, to 1.
            dataCatetory.which = 1;
            // toggle: request the opposite of the current switch state
            dataCatetory.onoff = devInfo.property.sw == 1 ? 0 : 1;
            Log.e("SocketCtrlTask", "dataCatetory.onoff =  " + dataCatetory.onoff);
            socketCtrlParams.data = dataCatetory;
            Log.e("SocketCtrlTask", "doInBackground: " + new Gson().toJson(socketCtrlParams));

            Request request = OkHttpUtil.buildRequest(new Gson().toJson(socketCtrlParams));
            Response response = okHttpClient.newCall(request).execute();
            result = response.body().string();

        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    public interface ResultCallback {
        void onResult(String response);
    }
}
