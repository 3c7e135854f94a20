/*
 * Sends a control request that runs one scene, identified by the macro_id of the CloundSceneInfo
 * passed in, and hands the server's raw reply text to a caller-supplied callback. ctrlMacro runs
 * the blocking HTTP call on the background thread from doInBackground. It builds a Gson-serialized
 * SceneCtrlParam from that macro_id and the home id saved under "CHOOSE_HOME_ID" in shared
 * preferences. onPostExecute then forwards the string to ResultCallback on the UI thread.
 */
package com.sylarex.newthinker.appwidget.task;

import android.content.Context;
import android.os.AsyncTask;

import com.sylarex.newthinker.appwidget.bean.CloundSceneInfo;
import com.sylarex.newthinker.appwidget.params.SceneCtrlParam;
import com.sylarex.newthinker.utils.OkHttpUtil;
import com.sylarex.newthinker.utils.SharePrefUtil;
import com.google.gson.Gson;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public final class CtrlMacroTask extends AsyncTask<Object, Void, String> {

    private Context context;
    private CloundSceneInfo  sceneInfo;
    private ResultCallback callback;

    public CtrlMacroTask(Context context,  CloundSceneInfo  sceneInfo, ResultCallback callback) {
        this.context = context;
        this.sceneInfo = sceneInfo;
        this.callback = callback;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected String doInBackground(Object[] objects) {
        // Any arguments passed to execute are ignored; every input comes from the constructor
        // fields.
        return ctrlMacro();
    }

    @Override
    protected void onPostExecute(String result) {//doInBackground 返回时触发，换句话说，就是doInBackground 执行完后触发
        callback.onResult(result);
        super.onPostExecute(result);
    }

    private String ctrlMacro() {
        // Stays "Fail" when an IOException is thrown, so the callback gets "Fail" rather than
        // null; other exceptions are not caught here and leave doInBackground.
        String result = "Fail";

        try {
            OkHttpClient okHttpClient = OkHttpUtil.getClient();
            SceneCtrlParam param = new SceneCtrlParam();
            param.method = "ctrlMacroRequest";
            param.seq = "152846452938145930";
            // When no home has been chosen yet, an empty string is sent as home_id.
            param.home_id = SharePrefUtil.getString(context, "CHOOSE_HOME_ID", "");
            param.macro_id = sceneInfo.macro_id;
            Request request = OkHttpUtil.buildRequest(new Gson().toJson(param));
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
