/*
 * Receives payment results from the WeChat SDK and relays them inside the app. Each intent from
 * onCreate or onNewIntent goes to the SDK handle, which calls onResp. A pay-type response becomes
 * a "weChatPayOk" local broadcast carrying the error code as resultCode, and then the screen
 * closes.
 */
package com.sylarex.newthinker.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.sylarex.newthinker.R;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler{

	private IWXAPI api;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pay_result);
		
    	api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_PAY_APP_ID");
        api.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
        api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
		Log.e("WXPayEntryActivity", "onReq: " );
	}



	@Override
	public void onResp(BaseResp resp) {
		Log.e("WXPayEntryActivity", "onResp resp.errCode:" + resp.errCode);
		// Only pay responses are relayed and close the screen. Any other response type leaves it
		// open on the pay_result layout.
		if(resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX){
			Intent intent = new Intent();
			intent.putExtra("resultCode", resp.errCode);
			intent.setAction("weChatPayOk");
			// LocalBroadcastManager delivers only to receivers registered in this app's process.
			LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
			finish();
		}
	}
}
