/*
 * Fills the balance and spending texts of AccountBalancefrg from a voiceAlarmBalanceResponse
 * broadcast, formatting both amounts for display.
 */
package com.sylarex.newthinker.phonealarm.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.sylarex.newthinker.R;

final class BalanceResponseReceiver extends BroadcastReceiver {
    final AccountBalancefrg fragment;

    BalanceResponseReceiver(AccountBalancefrg balancefrg) {
        this.fragment = balancefrg;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("voiceAlarmBalanceResponse")) {
            //余额    消耗
            Bundle extra = intent.getExtras();
            // Both extras are integers in hundredths and are divided by 100f for display. For
            // example, value 1250 shows as ¥12.5, and consume 305 shows as the prefix text
            // followed by 3.05. A missing extra reads as 0.
            int balance = extra.getInt("value");
            int consume = extra.getInt("consume");
            //余额
            StringBuffer buffer = new StringBuffer();
            buffer.append("¥").append(balance / 100f);
            fragment.balanceText.setText(buffer.toString());
            //消耗
            buffer = new StringBuffer();
            buffer.append(fragment.getResources().getString(R.string.text_use_for_alarm)).append(consume / 100f);
            fragment.consumeText.setText(buffer.toString());

        }
    }
}
