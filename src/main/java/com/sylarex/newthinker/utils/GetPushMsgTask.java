/*
 * Sends one of seven message-center requests, chosen by kind, as a POST body built from the user
 * name, an MD5 of the session and a fixed corp 55, and hands the raw reply to a callback. The
 * constructor builds every endpoint from a host IP kept in preferences, with a built-in fallback,
 * so the target server follows whatever is stored. requestMessages picks the endpoint and the
 * extra fields, and onPostExecute delivers the result once and then drops the listener.
 */
package com.sylarex.newthinker.utils;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.sylarex.newthinker.data.GlobalData;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * 获取推送消息请求
 */

public final class GetPushMsgTask extends AsyncTask {
    private int page;
    private int kind;
    /**
     * Fixed page size used by the paged kinds 2 and 5.
     */
    private int amount = 20;
    /**
     * Never reassigned, so kind 1 always sends type=1.
     */
    private String msgType = "1";
    private PushMsgCallback listener;
    private String alertTotalUrl = null;
    private String alertUrl = null;
    private String setAlertUrl = null;
    private String newestSysUrl = null;
    private String sysUrl = null;
    private String setSysUrl = null;
    private String totalUnreadUrl = null;

    public interface PushMsgCallback {
        void onResult(String json);
    }

    @Override
    protected Object doInBackground(Object[] objects) {
        return requestMessages();
    }

    @Override
    protected void onPostExecute(Object o) {
        String result = (String) o;
        Log.e("GetPushMsgUtil", " result:" + result);
        if (listener != null) {
            listener.onResult(result);
        }
        // Cleared after delivery, so the task no longer refers to the caller's callback.
        listener = null;
    }

    public GetPushMsgTask(Context context, int page, int kind, PushMsgCallback listener) {
        this.page = page;
        this.kind = kind;
        this.listener = listener;
        // Uses a built-in default host when no IP was stored; the same fixed port is appended
        // either way.
        String ip = SharePrefUtil.getString(context, "IP", "203.0.113.10");
        String baseUrl = "http://" + ip + ":5656";
        this.alertTotalUrl = baseUrl + "/thinker/router/msg/corp/fetch_alert_total.php";
        this.alertUrl = baseUrl + "/thinker/router/msg/corp/fetch_alert.php";
        this.setAlertUrl = baseUrl + "/thinker/router/msg/corp/set_alert.php";
        this.newestSysUrl = baseUrl + "/thinker/router/msg/corp/fetch_newest_sys.php";
        this.sysUrl = baseUrl + "/thinker/router/msg/corp/fetch_sys.php";
        this.setSysUrl = baseUrl + "/thinker/router/msg/corp/set_sys.php";
        this.totalUnreadUrl = baseUrl + "/thinker/router/msg/corp/fetch_total_unread.php";
    }

    private String requestMessages() {
        String result = "Fail";
        String url = null;
        try {
            StringBuffer params = new StringBuffer();
            String session = new String(GlobalData.soLib.userHandle.userGetRemoteSession());
            session = MD5Generator.md5(session);
            params.append("username=").append(GlobalData.soLib.api.getCurUsername());
            params.append("&session=").append(session);
            // All seven kinds share these three fields before any kind-specific ones are added.
            params.append("&corp=55");
            // 1 alert total, 2 alert page, 3 set_alert, 4 newest system message, 5 system page, 6
            // set_sys, any other value total unread; e.g. kind 2 with page 3 adds
            // &page=3&amount=20.
            switch (kind) {
                case 1:
                    params.append("&type=").append(msgType);
                    url = alertTotalUrl;
                    break;
                case 2:
                    params.append("&page=").append(String.valueOf(page));
                    params.append("&amount=").append(String.valueOf(amount));
                    url = alertUrl;
                    break;
                case 3:
                    params.append("&id=0&all=1&isread=1");
                    url = setAlertUrl;
                    break;
                case 4:
                    url = newestSysUrl;
                    break;
                case 5:
                    params.append("&page=").append(String.valueOf(page));
                    params.append("&amount=").append(String.valueOf(amount));
                    url = sysUrl;
                    break;
                case 6:
                    params.append("&id=0&all=1&isread=1");
                    url = setSysUrl;
                    break;
                default:
                    url = totalUnreadUrl;
                    break;
            }
            OkHttpClient client = OkHttpUtil.getClient();
            Request request = OkHttpUtil.buildPostRequest(url, params.toString());
            // Only IOException is caught; the reply is returned as sent, or "Fail" if the call
            // threw.
            result = client.newCall(request).execute().body().string();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;

    }
}
