/*
 * Fetches the scene list for one home and returns the unparsed response text through
 * ResultCallback. Unlike the other tasks here, the home id is taken from the constructor rather
 * than from shared preferences, so the caller decides which home is queried. The request runs in
 * doInBackground, and onPostExecute delivers the result on the UI thread.
 */
package com.sylarex.newthinker.appwidget.task;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.sylarex.newthinker.appwidget.params.GetSceneParam;
import com.sylarex.newthinker.utils.OkHttpUtil;
import com.google.gson.Gson;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public final class GetSceneListTask extends AsyncTask<Object, Void, String> {

    private Context context;
    private ResultCallback callback;
    private String homeId;

    public GetSceneListTask(Context context, String homeId, ResultCallback callback) {
        this.context = context;
        this.homeId = homeId;
        this.callback = callback;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected String doInBackground(Object[] objects) {
        return requestScene();
    }

    @Override
    protected void onPostExecute(String result) {//doInBackground 返回时触发，换句话说，就是doInBackground 执行完后触发
        callback.onResult(result);
        super.onPostExecute(result);
    }

    private String requestScene() {
        // Returned unchanged when an IOException is thrown, so a caller can compare against "Fail"
        // to detect a network error.
        String result = "Fail";

        try {
            OkHttpClient okHttpClient = OkHttpUtil.getClient();
            GetSceneParam sceneParam = new GetSceneParam();
            sceneParam.method = "getMacroRequest";
            sceneParam.seq = "152846452938145930";
            sceneParam.home_id = homeId;
            // Logs the JSON body before sending; the parameters are serialized again for the
            // request itself.
            Log.e("GetSceneListTask", "doInBackground: " + new Gson().toJson(sceneParam));
            Request request = OkHttpUtil.buildRequest(new Gson().toJson(sceneParam));
            Response response = okHttpClient.newCall(request).execute();
            result = response.body().string();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    public interface ResultCallback {
        void onResult(String response);
    }
}
