/*
 * Posts a signed form to the primary router host to ask for the server address, then passes the
 * raw reply to SelectCallback.onSelect with index 0. The request runs in doInBackground, and
 * cancel clears the listener so that onPostExecute delivers nothing. An IOException yields the
 * "fial" marker instead of a reply.
 */
package com.sylarex.newthinker.utils;

import android.content.Context;
import android.os.AsyncTask;

import com.sylarex.newthinker.callback.SelectCallback;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * 获取服务器域名
 */

public final class GetNpServerIpTask extends AsyncTask {
    private SelectCallback listener;
    private Context context;

    @Override
    protected Object doInBackground(Object[] objects) {
        return requestNpServerIp();
    }

    @Override
    protected void onPostExecute(Object o) {
        String result = (String) o;
        if (listener != null) {
            listener.onSelect(result, 0);
        }
        super.onPostExecute(result);
    }

    public GetNpServerIpTask(Context context, SelectCallback listener) {
        this.listener = listener;
        this.context = context;
    }

    public void cancel() {
        listener = null;
    }

    private String requestNpServerIp() {
        HashMap<String, String> params2Server = new HashMap<>();
        params2Server.put("corp", "vendor");
        params2Server.put("type", "1");
        // The constructed instance is discarded; only the static getCode call that follows is
        // used, after construction with this context.
        new SignCodeProvider(context);
        String signCode = SignCodeProvider.getCode();
        String VersionCode = LoginAndRegistUtils.getAppVersion(context);
        params2Server.put("code", signCode);
        params2Server.put("version", VersionCode);
        params2Server.put("sys", "1");
        OkHttpClient client = OkHttpUtil.getClient();
        // Form fields are corp, type 1, the sign code, the app version and sys 1.
        Request request = OkHttpUtil.buildFormRequest("http://www.vendor.example/thinker/router/getNPServerIP.php", params2Server);
        String result = "fial";
        try {
            result = client.newCall(request).execute().body().string();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }
}
