/*
 * Shows and edits the start delay that a double click on the socket triggers. onCreate registers
 * for onPlugDoubleClickResponse and then sends plugDoubleClick for the current home and
 * GlobalData.editHost. Each response writes its time, in seconds, into the time row. Tapping the
 * row opens a dialog of hour, minute and second wheels, whose confirm and cancel buttons are
 * handled by separate listener classes.
 */
package com.sylarex.newthinker.socket;

import android.app.Dialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.base.BaseActivity;
import com.sylarex.newthinker.data.GlobalData;
import com.wx.wheelview.socket.widget.WheelView;
import com.wx.wheelview.socket.widget.adapter.ArrayWheelAdapter;

/**
 * The delay a double click on the power socket's own button starts: the socket reports the time
 * set, and the time row opens a picker of up to two hours.
 */
public class DoubleClickStartDelayAty extends BaseActivity {
    /**
     * Hour items run from 00 to 02 only, which keeps the pick within the two-hour limit.
     */
    final String[] hours = {"00", "01", "02"};
    final String[] minutes = EditTimerFourActivity.numbers(60);
    TextView timeText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.double_click_delay_layout);
        IntentFilter filter = new IntentFilter();
        filter.addAction("onPlugDoubleClickResponse");
        setBroadcastRegister(filter);
        initView();
        // Sent after initView, so timeText already exists when the response broadcast arrives.
        GlobalData.soLib.plugHandle.plugDoubleClick(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId, (byte) 0, (short) 0);
    }

    @Override
    public void initView() {
        timeText = (TextView) findViewById(R.id.text_time);
        findViewById(R.id.rl_time).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() != R.id.rl_time) return;
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.double_click_time_dialog);
        WheelView hourWheel = initWheel(dialog, R.id.wheel_hour, hours);
        WheelView minuteWheel = initWheel(dialog, R.id.wheel_minute, minutes);
        // The second wheel reuses the 00–59 minute labels.
        WheelView secondWheel = initWheel(dialog, R.id.wheel_second, minutes);
        hourWheel.addChangingListener(new WheelScrollLockListener(this, minuteWheel, secondWheel));
        dialog.findViewById(R.id.btn_confirm).setOnClickListener(
                new DoubleClickTimeConfirmListener(this, hourWheel, minuteWheel, secondWheel, dialog));
        dialog.findViewById(R.id.btn_cancel).setOnClickListener(new DismissDialogListener(this, dialog));
        dialog.show();
    }

    private WheelView initWheel(Dialog dialog, int id, String[] items) {
        WheelView wheel = (WheelView) dialog.findViewById(id);
        wheel.setViewAdapter(new ArrayWheelAdapter<>(this, items));
        return wheel;
    }

    @Override
    public void onMyReceive(Intent intent) {
        // A missing extra reads as 0. For example, 3725 seconds is shown as 01:02:05.
        int time = intent.getShortExtra("time", (short) 0);
        timeText.setText(String.format("%02d:%02d:%02d", time / 3600, time % 3600 / 60, time % 60));
    }
}
