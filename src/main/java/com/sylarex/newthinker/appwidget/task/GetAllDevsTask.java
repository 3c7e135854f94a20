/*
 * Requests the list of devices for a given home from the cloud service on a background thread and
 * hands the raw reply to a callback. The home id comes from the constructor rather than from
 * shared preferences, and the request carries only method, seq and home_id. Any exception while
 * building or sending the request is logged and turns into a null result. The callback therefore
 * receives either the response body or null.
 */
package com.sylarex.newthinker.appwidget.task;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.sylarex.newthinker.appwidget.params.DeviceParams;
import com.sylarex.newthinker.utils.OkHttpUtil;
import com.google.gson.Gson;

import okhttp3.OkHttpClient;
import okhttp3.Request;

public final class GetAllDevsTask extends AsyncTask {

    private GetAllDevsCallback callback;
    private Context context;
    private String homeId;

    public GetAllDevsTask(Context context, String homeId, GetAllDevsCallback callback) {
        Log.e("GetAllDevsTask", "GetAllDevsTask: ");
        this.context = context;
        this.homeId = homeId;
        this.callback = callback;
    }

    private String sendRequest() {
        Log.e("GetAllDevsTask", "doInBackground: ");
        try {
            OkHttpClient client = OkHttpUtil.getClient();
            DeviceParams params = new DeviceParams();
            params.method = "getDeviceRequest";
            params.seq = "152846452938145930";
            params.home_id = this.homeId;
            Request request = OkHttpUtil.buildRequest(new Gson().toJson(params));
            Log.e("GetAllDevsTask", "doInBackground: params = " + new Gson().toJson(params));
            return client.newCall(request).execute().body().string();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only after an exception; unlike the control tasks, this one returns no "Fail"
        // marker.
        return null;
    }

    public interface GetAllDevsCallback {
        void onResult(String result);
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
        Log.e("GetAllDevsTask", "onPreExecute: ");
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        return sendRequest();
    }

    @Override
    protected final void onPostExecute(Object result) {
        String response = (String) result;
        Log.e("GetAllDevsTask", "onPostExecute: result = " + response);
        // The callback must handle a null result as well as a reply body.
        callback.onResult(response);
        super.onPostExecute(response);
    }
}
