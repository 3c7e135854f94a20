/*
 * Lets the user pick a top-up amount (100, 50 or 20) and a payment channel, starts a WeChat Pay or
 * Alipay payment, and shows the outcome on the result page of the shared ViewPager. amount and
 * payType are the shared state: onClick changes them, and PayResultReceiver (WeChat) and
 * PayResultHandler (Alipay) read them when reporting to AlarmExpensesResultFrg. The WeChat path
 * gets prepay parameters from the server through WeChatPayTask and passes them to the WeChat API.
 * The Alipay path builds order parameters, has them signed through AlipayChargeTask, and then runs
 * the Alipay SDK on a worker thread via AlipayRunnable.
 */
package com.sylarex.newthinker.phonealarm.fragment;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.Toast;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.account.UserFeedbackActivity;
import com.sylarex.newthinker.alipay.OrderInfoUtil2_0;
import com.sylarex.newthinker.utils.AlipayChargeTask;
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

/**
 * The lint suppression is there because of the extra constructor arguments. When Android recreates
 * the fragment through the no-argument constructor, viewPager and resultFragment are null.
 */
@SuppressLint("ValidFragment")
public class AlarmExpensesFrg extends Fragment implements View.OnClickListener {

    private View rootView;
    private CommonToolbar toolbar;
    private ImageView chooseIcon100;
    private ImageView chooseIcon50;
    private ImageView chooseIcon20;
    private ImageView payTypeIcon1;
    private ImageView payTypeIcon2;
    /**
     * Package-visible so that ProtocolCheckListener can switch whether it is clickable.
     */
    Button payButton;
    //所选支付方式  1 微信  2 支付宝
    int payType;
    //充值金额  100  50 20
    int amount;
    // 微信支付api
    private IWXAPI wxApi;
    //用戶协议
    private CheckBox protocolCheckBox;
    //微信支付结果广播接受者
    BroadcastReceiver payResultReceiver = new PayResultReceiver(this);

    //支付宝回调接口
    @SuppressLint("HandlerLeak")
    Handler payHandler = new PayResultHandler(this);
    /**
     * Order string saved on the pay tap and read later by OrderSignCallback, which appends the
     * signature to it. The pay branch assigns it before starting AlipayChargeTask, so it is
     * already set when the signing reply arrives.
     */
    private String orderInfo;

    ViewPager viewPager;
    /**
     * Result page that both payment paths fill through showResult before switching the pager to
     * page 4.
     */
    AlarmExpensesResultFrg resultFragment;
    /**
     * Signature taken from the signing reply. It is kept in a field, but only OrderSignCallback
     * reads it.
     */
    private String sign;

    public AlarmExpensesFrg(ViewPager viewPager, AlarmExpensesResultFrg resultFragment) {
        this.viewPager = viewPager;
        this.resultFragment = resultFragment;
    }

    public AlarmExpensesFrg() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Wires every selectable row to onClick and then resets the selection to WeChat and 100.
        // The tick icons are not touched here, so what they show at first comes from the layout.
        rootView = inflater.inflate(R.layout.alarm_expenses_frg_layout, null);
        toolbar = (CommonToolbar) rootView.findViewById(R.id.viewbar);
        chooseIcon100 = (ImageView) rootView.findViewById(R.id.choose_100);
        chooseIcon50 = (ImageView) rootView.findViewById(R.id.choose_50);
        chooseIcon20 = (ImageView) rootView.findViewById(R.id.choose_20);
        payTypeIcon2 = (ImageView) rootView.findViewById(R.id.payment_type_2);
        payTypeIcon1 = (ImageView) rootView.findViewById(R.id.payment_type_1);
        payButton = (Button) rootView.findViewById(R.id.btn_pay);
        protocolCheckBox = (CheckBox) rootView.findViewById(R.id.alarm_protocol_checkBox);
        rootView.findViewById(R.id.rl_choose_100).setOnClickListener(this);
        rootView.findViewById(R.id.rl_choose_50).setOnClickListener(this);
        rootView.findViewById(R.id.rl_choose_20).setOnClickListener(this);
        rootView.findViewById(R.id.rl_payment_type_1).setOnClickListener(this);
        rootView.findViewById(R.id.rl_payment_type_2).setOnClickListener(this);
        rootView.findViewById(R.id.alarm_protocol_rl).setOnClickListener(this);
        payButton.setOnClickListener(this);
        //用戶协议
        protocolCheckBox.setOnCheckedChangeListener(new ProtocolCheckListener(this));
        // The listener is attached first because setChecked only notifies it when the state
        // actually changes. Checking the box leaves the pay button clickable.
        protocolCheckBox.setChecked(true);
        toolbar.setLeftClick(new ToolbarBackListener(this));

        // 注册微信支付结果回调广播
        wxApi = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WECHAT_APP_ID");
        // The WeChat result arrives as a weChatPayOk broadcast, which PayResultReceiver handles.
        // onDestroy unregisters it.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("weChatPayOk");
        getActivity().registerReceiver(payResultReceiver, intentFilter);
        //所选支付方式  1 微信  2 支付宝
        payType = 1;
        //充值金额  100  50 20
        amount = 100;
        return rootView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //充值金额
            case R.id.rl_choose_100:
                // Each amount row only acts when the choice changes: it sets amount and shows
                // exactly one of the three ticks. For example, tapping 50 while 100 is chosen sets
                // amount to 50, hides the 100 tick and shows the 50 tick.
                if (amount != 100) {
                    //充值100
                    amount = 100;
                    chooseIcon100.setVisibility(View.VISIBLE);
                    chooseIcon50.setVisibility(View.GONE);
                    chooseIcon20.setVisibility(View.GONE);
                }
                break;
            case R.id.rl_choose_50:
                if (amount != 50) {
                    amount = 50;
                    chooseIcon100.setVisibility(View.GONE);
                    chooseIcon50.setVisibility(View.VISIBLE);
                    chooseIcon20.setVisibility(View.GONE);
                }
                break;
            case R.id.rl_choose_20:
                if (amount != 20) {
                    amount = 20;
                    chooseIcon100.setVisibility(View.GONE);
                    chooseIcon50.setVisibility(View.GONE);
                    chooseIcon20.setVisibility(View.VISIBLE);
                }
                break;
            //支付方式
            case R.id.rl_payment_type_1:
                // payType 1 selects WeChat and 2 selects Alipay. The pay button treats any value
                // other than 1 as Alipay.
                if (payType != 1) {
                    //微信
                    payType = 1;
                    payTypeIcon2.setVisibility(View.GONE);
                    payTypeIcon1.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.rl_payment_type_2:
                if (payType != 2) {
                    payType = 2;
                    payTypeIcon2.setVisibility(View.VISIBLE);
                    payTypeIcon1.setVisibility(View.GONE);
                }
                break;
            case R.id.alarm_protocol_rl:

                // Opens UserFeedbackActivity to show the user protocol page, passing a title and a
                // page address as extras.
                Intent intent = new Intent();
                intent.setClass(getActivity(), UserFeedbackActivity.class);
                intent.putExtra("TITLE", getString(R.string.text_phone_alarm_protoco_tv1));
                intent.putExtra("WEB_URL", "http://www.vendor.example/app/voiceAlarm.html");
                startActivity(intent);
                break;
            case R.id.btn_pay:

                // amount is sent as a decimal string, for example 50 becomes "50". The server's
                // reply is delivered to ServerPayResponseListener.
                if (payType == 1) {
                    Toast.makeText(getActivity(), "获取订单中...", Toast.LENGTH_SHORT).show();
                    new WeChatPayTask(getActivity(), amount + "", new ServerPayResponseListener()).execute("");
                } else {
                    // Order parameters are built from the Alipay app and partner ids, the subject
                    // pay_test and the amount. One query string is kept in orderInfo for the final
                    // payment string, and the sorted form is sent to AlipayChargeTask for signing.
                    Map<String, String> params = OrderInfoUtil2_0.buildPayParams("YOUR_ALIPAY_APP_ID"
                            , "YOUR_ALIPAY_PID", "pay_test", amount + "");
                    orderInfo = OrderInfoUtil2_0.buildQueryString(params);
                    String uncodeOrderParam = OrderInfoUtil2_0.buildSortedQuery(params);
                    Log.e("AlarmExpensesFrg", " uncodeOrderParam:" + uncodeOrderParam);
                    new AlipayChargeTask(getActivity(), uncodeOrderParam, new OrderSignCallback()).execute("");
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in onCreateView and unregisters from the same activity.
        getActivity().unregisterReceiver(payResultReceiver);
        super.onDestroy();
    }

    /**
     * Handles the server reply to the WeChat prepay request. A null or empty body shows a
     * server-error toast. A JSON body without retcode is copied field by field into a PayReq and
     * sent to WeChat; a body with retcode shows retmsg as an error. A malformed body is only
     * logged.
     */
    final class ServerPayResponseListener implements WeChatPayTask.PaymentCallback {
        @Override
        public final void onPaymentResult(byte[] result) {
            if (result != null && result.length > 0) {
                // new String(byte[]) decodes with the platform default charset.
                String data = new String(result);
                Log.e("get server pay params:", data);
                try {
                    JSONObject json = new JSONObject(data);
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
                        wxApi.sendReq(req);
                    } else {
                        Toast.makeText(getActivity(), "返回错误" + json.getString("retmsg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                Toast.makeText(getActivity(), "服务器请求错误", Toast.LENGTH_SHORT).show();

            }
        }
    }

    /**
     * Receives the signature for the Alipay order. A result equal to the text_get_share_fail
     * string ends the flow with no message. Otherwise the data field is URL-encoded as UTF-8 and
     * appended to orderInfo. For example, orderInfo a=1&b=2 and signature x+y give
     * a=1&b=2&sign=x%2By.
     */
    final class OrderSignCallback implements AlipayChargeTask.ResultCallback {
        @Override
        public final void onResult(String result) {

            Log.e("AlarmExpensesFrg", " resultuncodeOrderParam:" + result);
            if (result.equals(getResources().getString(R.string.text_get_share_fail))) {
                return;
            }
            try {
                JSONObject addrJSON = new JSONObject(result);
                sign = addrJSON.getString("data");
                String signParam = "sign=" + URLEncoder.encode(sign, "UTF-8");
                final String payInfo = orderInfo + "&" + signParam;
                // AlipayRunnable posts its result to payHandler, so PayResultHandler handles it on
                // that handler's looper rather than on this worker thread.
                Runnable payRunnable = new AlipayRunnable(AlarmExpensesFrg.this, payInfo);
                // 在子线程中调用支付
                Thread payThread = new Thread(payRunnable);
                payThread.start();
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

        }
    }

}
