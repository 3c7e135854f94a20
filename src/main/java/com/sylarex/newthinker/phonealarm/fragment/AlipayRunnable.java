/*
 * Runs the Alipay SDK payment for an already signed order string on whatever thread starts it. It
 * then posts the result map to the fragment's payHandler as message 1, which PayResultHandler
 * turns into the result page.
 */
package com.sylarex.newthinker.phonealarm.fragment;

import android.os.Message;
import android.util.Log;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

final class AlipayRunnable implements Runnable {

    final AlarmExpensesFrg fragment;
    final String payInfo;

    AlipayRunnable(AlarmExpensesFrg alarmExpensesFrg, String s) {
        fragment = alarmExpensesFrg;
        this.payInfo = s;
    }

    @Override
    public final void run() {
        // 构造PayTask 对象
        PayTask alipay = new PayTask(fragment.getActivity());
        // 调用支付接口，获取支付结果
        Map<String, String> result = alipay.payV2(payInfo, true);
        Log.i("msp", result.toString());
        Message msg = new Message();
        msg.what = 1;
        msg.obj = result;
        fragment.payHandler.sendMessage(msg);
    }
}
