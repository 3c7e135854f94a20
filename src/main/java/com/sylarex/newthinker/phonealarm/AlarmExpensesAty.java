/*
 * Lets the user pick a voice alarm top-up amount and a payment channel, starts the payment, and
 * then opens the result screen. onClick stores the choice in payAmount and payType and moves the
 * check marks; the pay button reads both fields. For WeChat, WeChatPayTask returns bytes that
 * WeChatParamsCallback parses as JSON into a PayReq for wxApi, and the outcome comes back as a
 * "weChatPayOk" broadcast to onMyReceive. For Alipay, the order parameters are built locally,
 * AlipayChargeTask's reply supplies the signature, and PayOrderCallback starts PayRunnable on a
 * new thread, while messageDeal reads results that arrive as message 1. Both outcomes end in
 * openResultPage, which closes this screen.
 */
package com.sylarex.newthinker.phonealarm;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.Toast;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.account.UserFeedbackActivity;
import com.sylarex.newthinker.alipay.AlipayResult;
import com.sylarex.newthinker.alipay.OrderInfoUtil2_0;
import com.sylarex.newthinker.base.BaseActivity;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.utils.AlipayChargeTask;
import com.sylarex.newthinker.utils.ToastUtils;
import com.sylarex.newthinker.utils.WeChatOrAliPayInstalled;
import com.sylarex.newthinker.utils.WeChatPayTask;
import com.sylarex.newthinker.view.CommonToolbar;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AlarmExpensesAty extends BaseActivity {

    private CommonToolbar toolbar;

    private ImageView choose100Icon, choose50Icon, choose20Icon, choose1Icon;
    private ImageView payType1Icon, payType2Icon;//1微信，2支付宝
    Button payButton;
    private CheckBox protocolCheckBox;

    /**
     * Amount in whole currency units, as shown on the result page; onCreate starts it at 100.0.
     */
    private double payAmount;
    private int payType;//1微信，2支付宝
    /**
     * orderParams holds the encoded Alipay query and is set in onClick before the charge task
     * starts, so PayOrderCallback can append the signature to it; orderData holds the signature
     * taken from the task's reply.
     */
    private String orderParams, orderData;

    /**
     * Created in onCreate and used only by WeChatParamsCallback to send the PayReq.
     */
    private IWXAPI wxApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alarm_expenses_layout);
        wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
        // The WeChat outcome arrives as a broadcast with this action, so it must be registered for
        // onMyReceive to see it.
        setBroadcastRegister(new IntentFilter("weChatPayOk"));
        initView();
        // The defaults are WeChat and 100, and they are set after initView.
        payType = 1;
        payAmount = 100.0;
    }

    @Override
    public void initView() {
        toolbar = findViewById(R.id.viewbar);
        initTitleBar(toolbar);
        choose100Icon = findViewById(R.id.choose_100);
        choose50Icon = findViewById(R.id.choose_50);
        choose20Icon = findViewById(R.id.choose_20);
        choose1Icon = findViewById(R.id.choose_1);
        payType2Icon = findViewById(R.id.payment_type_2);
        payType1Icon = findViewById(R.id.payment_type_1);
        payButton = findViewById(R.id.btn_pay);
        protocolCheckBox = findViewById(R.id.alarm_protocol_checkBox);

        findViewById(R.id.rl_choose_100).setOnClickListener(this);
        findViewById(R.id.rl_choose_50).setOnClickListener(this);
        findViewById(R.id.rl_choose_20).setOnClickListener(this);
        findViewById(R.id.rl_choose_1).setOnClickListener(this);

        findViewById(R.id.rl_payment_type_1).setOnClickListener(this);
        findViewById(R.id.rl_payment_type_2).setOnClickListener(this);
        findViewById(R.id.alarm_protocol_rl).setOnClickListener(this);

        payButton.setOnClickListener(this);
        // The listener is attached before setChecked(true), so it runs if that call changes the
        // box's state.
        protocolCheckBox.setOnCheckedChangeListener(new AlarmExpensesCheckListener(AlarmExpensesAty.this));

        protocolCheckBox.setChecked(true);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.rl_choose_100:
                // The guard skips the work when the tapped amount is already chosen; each amount
                // branch shows its own check mark and hides the other three.
                if (payAmount != 100.0) {
                    payAmount = 100.0;
                    choose100Icon.setVisibility(View.VISIBLE);
                    choose50Icon.setVisibility(View.GONE);
                    choose20Icon.setVisibility(View.GONE);
                    choose1Icon.setVisibility(View.GONE);
                }
                break;
            case R.id.rl_choose_50:
                if (payAmount != 50.0) {
                    payAmount = 50.0;
                    choose100Icon.setVisibility(View.GONE);
                    choose50Icon.setVisibility(View.VISIBLE);
                    choose20Icon.setVisibility(View.GONE);
                    choose1Icon.setVisibility(View.GONE);
                }
                break;
            case R.id.rl_choose_20:
                if (payAmount != 20.0) {
                    payAmount = 20.0;
                    choose100Icon.setVisibility(View.GONE);
                    choose50Icon.setVisibility(View.GONE);
                    choose20Icon.setVisibility(View.VISIBLE);
                    choose1Icon.setVisibility(View.GONE);
                }
                break;
            case R.id.rl_choose_1:
                if (payAmount != 0.01) {
                    payAmount = 0.01;
                    choose100Icon.setVisibility(View.GONE);
                    choose50Icon.setVisibility(View.GONE);
                    choose20Icon.setVisibility(View.GONE);
                    choose1Icon.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.rl_payment_type_1:
                // Same pattern for the channel: only a real change updates payType and swaps which
                // of the two icons is visible.
                if (payType != 1) {
                    payType = 1;
                    payType2Icon.setVisibility(View.GONE);
                    payType1Icon.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.rl_payment_type_2:
                if (payType != 2) {
                    payType = 2;
                    payType2Icon.setVisibility(View.VISIBLE);
                    payType1Icon.setVisibility(View.GONE);
                }
                break;
            case R.id.alarm_protocol_rl:
                Intent intent = new Intent();
                intent.setClass(this, UserFeedbackActivity.class);
                intent.putExtra("TITLE", getString(R.string.text_phone_alarm_protoco_tv1));
                intent.putExtra("WEB_URL", "http://www.vendor.example/app/voiceAlarm.html");
                startActivity(intent);
                break;
            case R.id.btn_pay:
                // An early return when the app is missing means no order is requested. The amount
                // goes out as the string form of the double, so 100.0 is sent as "100.0" and 0.01
                // as "0.01".
                if(payType==1){//微信支付
                    //检查微信是否已安装
                    if (!WeChatOrAliPayInstalled.isWeChatInstalled(context)) {
                        ToastUtils.show(context, R.string.text_wechat_not_installed);
                        return;
                    }
                    Toast.makeText(context, "获取订单中...", Toast.LENGTH_SHORT).show();
                    new WeChatPayTask(context, payAmount+"", new WeChatParamsCallback()).execute("");
                }else{//支付宝
                    //检查支付宝是否已安装
                    if (!WeChatOrAliPayInstalled.isAliPayInstalled(context)) {
                        ToastUtils.show(context, R.string.text_alipay_not_installed);
                        return;
                    }
                    // 获取创建支付订单的原始支付信息
                    Map<String, String> hashMap = OrderInfoUtil2_0.buildPayParams("YOUR_ALIPAY_APP_ID",
                            "YOUR_ALIPAY_PARTNER_ID", "pay_test", payAmount+"");
                    // 获取支付订单信息特殊编码过的，可以作为地址栏参数的拼接
                    orderParams = OrderInfoUtil2_0.buildQueryString(hashMap);

                    // The unencoded sorted query is the one sent to AlipayChargeTask, while the
                    // encoded orderParams is kept for the final order string that the signature is
                    // added to.
                    String uncodeOrderParam = OrderInfoUtil2_0.buildSortedQuery(hashMap);
                    Log.e("AlarmExpensesFrg", " uncodeOrderParam:" + uncodeOrderParam);
                    new AlipayChargeTask(context, uncodeOrderParam,
                            new PayOrderCallback()).execute("");
                }
                break;
        }
    }

    //这是支付宝的支付结果回调
    @Override
    public void messageDeal(Message message){
        // Only messages with what equal to 1 are handled; any other message is ignored here.
        super.messageDeal(message);
        switch (message.what){
            case 1:{
                AlipayResult result = new AlipayResult((Map<String, String>) message.obj);

                // 判断resultStatus 为9000则代表支付成功
                String resultInfo = result.getResult();
                String resultStatus = result.getResultStatus();
                Log.e("payDemo", " resultInfo:" + resultInfo);
                if (TextUtils.equals(resultStatus, "9000")) {
                    // After a successful payment, the balance is requested again with the same
                    // call PhoneAlarmAty makes on start.
                    GlobalData.soLib.userHandle.voiceAlarmBalance(true, 50, (byte) 1);

                    // payAmount and payType are read from the fields when the result arrives, so
                    // they reflect whatever is selected at that moment.
                    openResultPage(true, payAmount, payType);
                } else {
                    openResultPage(false, payAmount, payType);
                }
                break;
            }
        }
    }

    //支付宝支付回调开始
    final class PayOrderCallback implements AlipayChargeTask.ResultCallback {
        /**
         * A reply equal to the text_get_share_fail string is dropped without a result page, so the
         * user stays on this screen.
         */
        @Override
        public final void onResult(String result) {
            Log.e("AlarmExpensesFrg", " resultuncodeOrderParam:" + result);
            if (result.equals(getResources().getString(R.string.text_get_share_fail)))
                return;
            try {
                // The reply must be JSON with a "data" field; a parse or encoding error only
                // prints a stack trace, and payment does not start.
                JSONObject json = new JSONObject(result);
                orderData = json.getString("data");
                // The signature is URL-encoded as UTF-8 and added after the stored query, giving
                // "<orderParams>&sign=<encoded data>".
                String param = "sign=" + URLEncoder.encode(orderData, "UTF-8");
                String orderInfo = orderParams + "&" + param;
                // 完整的符合支付宝参数规范的订单信息
                final Runnable payRunnable = new PayRunnable(AlarmExpensesAty.this, orderInfo);
                // The payment runs on its own thread, not on the UI thread.
                Thread payThread = new Thread(payRunnable);
                payThread.start();
            }catch (JSONException e) {
                e.printStackTrace();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
    }
    //支付宝支付回调结束

    //微信支付回调开始
    final class WeChatParamsCallback implements WeChatPayTask.PaymentCallback{
        /**
         * Null or empty bytes give a server error toast. JSON containing "retcode" is treated as
         * an error and shows "retmsg". Otherwise all seven fields must be present, because a
         * missing one makes getString throw and no request is sent.
         */
        @Override
        public final void onPaymentResult(byte[] result) {
            Log.e("getParamsCallback11", "result  = " + result);
            if (result != null && result.length > 0) {
                // The bytes are decoded with the platform default charset.
                String content = new String(result);
                Log.e("getParamsCallback11", "get server pay params:" + content);
                try {
                    JSONObject json = new JSONObject(content);
                    if (!json.has("retcode")) {
                        PayReq req = new PayReq();
                        req.appId = json.getString("appid");
                        req.partnerId = json.getString("partnerid");
                        req.prepayId = json.getString("prepayid");
                        req.nonceStr = json.getString("noncestr");
                        req.timeStamp = json.getString("timestamp");
                        req.packageValue = json.getString("package");
                        req.sign = json.getString("sign");
                        req.extData = "app data";
                        // The outcome comes back through the "weChatPayOk" broadcast registered in
                        // onCreate, not through this callback.
                        wxApi.sendReq(req);
                    } else {
                        Toast.makeText(context, "返回错误" + json.getString("retmsg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                Toast.makeText(context, "服务器请求错误", Toast.LENGTH_SHORT).show();
            }
        }
    }
    //微信回调结束

    @Override
    public void onMyReceive(Intent intent) {
        super.onMyReceive(intent);
        switch (intent.getAction()) {
            case "weChatPayOk": {
                // A missing resultCode reads as -1, so only an explicit 0 counts as success.
                int resultCode = intent.getIntExtra("resultCode", -1);
                if (resultCode == 0) {
                    openResultPage(true, payAmount, payType);
                } else {
                    openResultPage(false, payAmount, payType);
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * Passes the three extras that AlarmExpensesResultAty reads, then finishes this screen so
     * going back skips the payment form.
     */
    private void openResultPage(boolean success, double payMoney, int payType) {
        Intent intent = new Intent(context, AlarmExpensesResultAty.class);
        intent.putExtra("PAY_SUCCESS", success);
        intent.putExtra("PAY_MONEY", payMoney);
        intent.putExtra("PAY_TYPE", payType);

        startActivity(intent);
        finish();
    }
}
