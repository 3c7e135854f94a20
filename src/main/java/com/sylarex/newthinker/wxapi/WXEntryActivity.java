/*
 * Receives callbacks from the WeChat SDK after a login-style request, passes the returned
 * authorization code to the rest of the app, and closes itself. onCreate, onNewIntent and
 * onActivityResult each hand the incoming intent to the SDK handle. The SDK then calls back onReq
 * or onResp on this activity. onResp pulls out the code, broadcasts it only when the error code is
 * 0, and always finishes.
 */
package com.sylarex.newthinker.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.sylarex.newthinker.base.BaseActivity;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

public class WXEntryActivity extends BaseActivity implements IWXAPIEventHandler {

    private final String tag = "WXEntryActivity";
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        api.registerApp("YOUR_WECHAT_APP_ID");
        try {
            // When the SDK recognises the intent, it will call onReq or onResp, and onResp
            // finishes the screen. Otherwise nothing would ever close it, so it finishes here.
            if (api.handleIntent(getIntent(), this)) {
                return;
            } else {
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initView() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        api.handleIntent(data, this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this newest intent instead of the one that
        // first started the activity.
        setIntent(intent);
        api.handleIntent(intent, this);
        finish();
    }

    // 请求回调
    @Override
    public void onReq(BaseReq baseReq) {
        Log.e(tag, "baseReq:" + JSON.toJSONString(baseReq));
    }

    @Override
    public void onResp(BaseResp baseResp) {
        String wxCode = "";
        try {
            // The response is serialized with fastjson and reparsed with org.json so that a "code"
            // field can be read by name. If the response has no such field, getString throws and
            // wxCode stays empty.
            JSONObject jsonObject = new JSONObject(JSON.toJSONString(baseResp));
            wxCode = jsonObject.getString("code");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Log.e(tag, "baseResp:" + baseResp.errStr + "," + baseResp.openId + "," + baseResp.transaction
                + "," + baseResp.errCode);
        if (baseResp.errCode == 0) {
            // The broadcast is limited to this app's package, so only this app's own receivers get
            // the code.
            sendBroadcast(new Intent("getWxCodeOk").setPackage(getPackageName()).putExtra("code", wxCode));
        }
        finish();
    }
}
