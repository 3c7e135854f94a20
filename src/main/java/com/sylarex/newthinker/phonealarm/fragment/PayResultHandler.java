/*
 * Turns the Alipay result map posted by AlipayRunnable into the result page. It reads the status
 * through AlipayResult and reports success or failure with the fragment's current amount and
 * payType.
 */
package com.sylarex.newthinker.phonealarm.fragment;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.sylarex.newthinker.alipay.AlipayResult;
import com.sylarex.newthinker.data.GlobalData;

import java.util.Map;

final class PayResultHandler extends Handler {
    final AlarmExpensesFrg fragment;

    PayResultHandler(AlarmExpensesFrg alarmExpensesFrg) {
        fragment = alarmExpensesFrg;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 1: {
                AlipayResult alipayResult = new AlipayResult((Map<String, String>) msg.obj);
                String resultInfo = alipayResult.getResult();
                String resultStatus = alipayResult.getResultStatus();
                Log.e("payDemo", " resultInfo:" + resultInfo);
                // Only status 9000 counts as success, and success also sends a new balance query.
                // Any other status shows the failure page, and both branches move the pager to
                // page 4. Messages with any what other than 1 are ignored.
                if (TextUtils.equals(resultStatus, "9000")) {
                    GlobalData.soLib.userHandle.voiceAlarmBalance(true, 50, (byte) 1);
                    fragment.resultFragment.showResult(true, fragment.amount, fragment.payType);
                    fragment.viewPager.setCurrentItem(4);

                } else {
                    fragment.resultFragment.showResult(false, fragment.amount, fragment.payType);
                    fragment.viewPager.setCurrentItem(4);
                }
                break;
            }
        }
    }
}
