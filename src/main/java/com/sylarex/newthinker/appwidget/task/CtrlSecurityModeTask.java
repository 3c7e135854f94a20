/*
 * Asks the server to set the chosen home's security mode to the mode string given at construction,
 * and delivers the raw reply through ResultCallback. ctrlSecurityMode runs on the background
 * thread via doInBackground. It builds a CtrlSecurityParams body from the mode and the home id
 * stored under "CHOOSE_HOME_ID". onPostExecute passes the result to the callback on the UI thread.
 */
package com.sylarex.newthinker.appwidget.task;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.sylarex.newthinker.appwidget.params.CtrlSecurityParams;
import com.sylarex.newthinker.utils.OkHttpUtil;
import com.sylarex.newthinker.utils.SharePrefUtil;
import com.google.gson.Gson;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public final class CtrlSecurityModeTask extends AsyncTask<Object, Void, String> {

    private Context context;
    private ResultCallback callback;
    private String mode;

    public CtrlSecurityModeTask(Context context, String mode, ResultCallback callback) {
        this.context = context;
        this.mode = mode;
        this.callback = callback;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        Log.e("GetSecurityModeTask", "onPreExecute: ");
    }

    @Override
    protected String doInBackground(Object[] objects) {
       return ctrlSecurityMode();
    }

    @Override
    protected void onPostExecute(String result) {//doInBackground 返回时触发，换句话说，就是doInBackground 执行完后触发
        Log.e("GetSecurityModeTask", "onPostExecute: ");
        // Runs on the UI thread, so the callback may touch views directly.
        callback.onResult(result);
        super.onPostExecute(result);
    }

    private String ctrlSecurityMode() {
        Log.e("GetSecurityModeTask", "doInBackground: ");
        // Unlike the tasks that start from "Fail", this one starts from null. Any exception, not
        // only an IOException, that stops the request before the body is read therefore reaches
        // the callback as null.
        String result = null;
        try {
            OkHttpClient okHttpClient = OkHttpUtil.getClient();
            CtrlSecurityParams securityParams = new CtrlSecurityParams();
            securityParams.method = "ctrlSecurityModeRequest";
            securityParams.seq = "152846452938145930";
            securityParams.home_id = SharePrefUtil.getString(context, "CHOOSE_HOME_ID", "");
            // The mode string is copied into the request without any check of its value.
            securityParams.mode = mode;
            Request request = OkHttpUtil.buildRequest(new Gson().toJson(securityParams));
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
