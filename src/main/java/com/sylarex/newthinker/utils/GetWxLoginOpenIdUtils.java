/*
 * Builds the WeChat OAuth2 access_token request URL from an authorization code and sends it
 * asynchronously through OkHttpUtil, with WxOpenIdHandler receiving the response.
 */
package com.sylarex.newthinker.utils;

import android.util.Log;

/**
 * 通过微信code请求access_token，获取openID
 */
public class GetWxLoginOpenIdUtils {
    public static void requestAccessToken(String code) {
        Log.e("GetWxLoginOpenIdUtils", " code received");
        StringBuffer params = new StringBuffer();
        params.append("https://api.weixin.qq.com/sns/oauth2/access_token?");
        params.append("appid=" + "YOUR_WX_APP_ID");
        params.append("&secret=" + "YOUR_WX_APP_SECRET");
        params.append("&code=" + code);
        params.append("&grant_type=" + "authorization_code");
        String url =params.toString();
        // enqueue returns at once, so this method yields nothing; the result reaches
        // WxOpenIdHandler later on OkHttp's callback thread.
        OkHttpUtil.getClient().newCall(OkHttpUtil.buildGetRequest(url)).enqueue(new WxOpenIdHandler());
    }
}
