/*
 * Runs a per-row countdown for an active plug delay. Each second it writes the remaining time as
 * HH:MM:SS into the row's delay_time view. When it ends, it restores the idle row: add button
 * shown, cancel hidden, no-delay text in the line colour, and exe_state cleared.
 */
package com.sylarex.newthinker.socket;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.adapter.holder.ViewHolder;

final class PlugDelayCountDownTimer extends CountDownTimer {
    final ViewHolder holder;
    final PlugTimeDelayActivity.DelayListAdapter adapter;

    PlugDelayCountDownTimer(PlugTimeDelayActivity.DelayListAdapter adapter, long millisInFuture, ViewHolder holder) {
        super(millisInFuture, 1000);
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        // Example: 3725000 ms gives hour 1, minute (3725000 − 3600000) / 60000 = 2, second (125000
        // − 120000) / 1000 = 5, shown as "01:02:05".
        long hour = millisUntilFinished / 3600000;

        long minute = (millisUntilFinished - (3600000 * hour)) / 60000;
        // Integer division truncates, so 1999 ms left shows 00:00:01. Hours are not capped, and
        // %02d simply widens past 99.
        long second = ((millisUntilFinished - (3600000 * hour)) - (60000 * minute)) / 1000;

        String h = String.format("%02d", hour);
        String m = String.format("%02d", minute);
        String s = String.format("%02d", second);

        this.holder.setText(R.id.delay_time, h + ":" + m + ":" + s);

    }

    @Override
    public final void onFinish() {
        this.holder.getView(R.id.add_delay_btn).setVisibility(View.VISIBLE);
        this.holder.getView(R.id.btn_cancel).setVisibility(View.GONE);
        TextView textView = ((TextView) this.holder.getView(R.id.delay_time));
        textView.setText(R.string.text_no_delay);
        textView.setTextColor(this.adapter.activity.getResources().getColor(R.color.item_line_color));
        this.holder.setText(R.id.exe_state, "");
    }

}
