/*
 * Background job that asks the server for the chosen home's security mode. It builds a
 * getSecurityModeRequest for the home id saved under "CHOOSE_HOME_ID", turns it into JSON with
 * Gson and sends it through the shared OkHttp client. It waits for the response and logs it. Any
 * exception, from the network or from reading the body, is printed and ends the run.
 */
package com.sylarex.newthinker.receiver;

import android.content.Context;
import android.util.Log;

import com.sylarex.newthinker.appwidget.params.SecurityParams;
import com.sylarex.newthinker.utils.OkHttpUtil;
import com.sylarex.newthinker.utils.SharePrefUtil;
import com.google.gson.Gson;

import okhttp3.OkHttpClient;

final class SecurityModeRequestRunnable implements Runnable {
    final MyAppWidgetProvider provider;
    final Context context;

    SecurityModeRequestRunnable(MyAppWidgetProvider provider, Context context) {
        super();
        this.provider = provider;
        this.context = context;
    }

    @Override
    public final void run() {
        try {
            OkHttpClient httpClient = OkHttpUtil.getClient();
            String method = "getSecurityModeRequest";
            SecurityParams params = new SecurityParams();
            params.method = method;
            params.seq = "152846452938145930";
            // When no home has been chosen this is an empty string, and the request is still sent.
            params.home_id = SharePrefUtil.getString(context, "CHOOSE_HOME_ID", "");
            Gson gson = new Gson();
            // The call below uses execute, which blocks until the whole response body has been
            // read, so this runnable has to run off the main thread.
            String requestJosn = gson.toJson(params);
            // 同步发送请求并读取响应内容
            String result = httpClient.newCall(OkHttpUtil.buildRequest(requestJosn)).execute().body().string();
            Log.e("MyAppWidgetProvider", "result = " + result);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
