/*
 * Queries the current security mode of the home saved under "CHOOSE_HOME_ID" and passes the raw
 * server reply to ResultCallback. Only the home id varies between calls. requestSecurityMode runs
 * off the UI thread from doInBackground, and onPostExecute delivers the string on the UI thread.
 */
package com.sylarex.newthinker.appwidget.task;

import android.content.Context;
import android.os.AsyncTask;

import com.sylarex.newthinker.appwidget.params.SecurityParams;
import com.sylarex.newthinker.utils.OkHttpUtil;
import com.sylarex.newthinker.utils.SharePrefUtil;
import com.google.gson.Gson;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public final class GetSecurityModeTask extends AsyncTask<Object, Void, String> {

    private Context context;
    private ResultCallback callback;

    public GetSecurityModeTask(Context context, ResultCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    protected String doInBackground(Object[] objects) {
       return requestSecurityMode();
    }

    @Override
    protected void onPostExecute(String result) {//doInBackground 返回时触发，换句话说，就是doInBackground 执行完后触发
        callback.onResult(result);
        super.onPostExecute(result);
    }

    private String requestSecurityMode() {
        // Left null when any exception occurs, so a null result tells the callback the request
        // failed.
        String result = null;
        try {
            OkHttpClient okHttpClient = OkHttpUtil.getClient();
            SecurityParams params = new SecurityParams();
            params.method = "getSecurityModeRequest";
            params.seq = "152846452938145930";
            params.home_id = SharePrefUtil.getString(context, "CHOOSE_HOME_ID", "");
            // Serialized once and reused as the request body.
            String jStr = new Gson().toJson(params);
            Request request = OkHttpUtil.buildRequest(jStr);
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
