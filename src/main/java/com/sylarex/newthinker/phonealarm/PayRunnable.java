/*
 * Runs an Alipay payment for the given order string and hands the outcome back to the paying
 * screen.
 */
package com.sylarex.newthinker.phonealarm;

import android.os.Message;
import android.util.Log;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

final class PayRunnable implements Runnable {
    final AlarmExpensesAty owner;
    final String payInfo;

    PayRunnable(AlarmExpensesAty owner, String payInfo) {
        this.owner = owner;
        this.payInfo = payInfo;
    }

    public void run() {
        PayTask task = new PayTask(owner.context);
        // payV2 blocks until the payment flow ends, so this runnable has to run off the main
        // thread.
        Map<String, String> result = task.payV2(payInfo, true);
        Log.i("msp", result.toString());
        // The result map goes to the screen's handler as message 1, so the handler's thread, not
        // this one, processes it.
        Message msg = new Message();
        msg.what = 1;
        msg.obj = result;
        owner.handler.sendMessage(msg);
    }
}
