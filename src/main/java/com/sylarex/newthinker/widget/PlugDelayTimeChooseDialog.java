package com.sylarex.newthinker.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.NumberPicker;
import android.widget.RadioButton;

import com.sylarex.newthinker.R;

/**
 * Chooses a socket's delay: hours, minutes and seconds, and whether the socket is on or off
 * when the time is up; Start hands them to the listener.
 */
public class PlugDelayTimeChooseDialog implements View.OnClickListener {

    public interface OnStartListener {
        void onStart(int hour, int minute, int second, int stateAfterEndTime);
    }

    private final Dialog dialog;
    private final OnStartListener listener;
    private final NumberPicker hour;
    private final NumberPicker minute;
    private final NumberPicker second;
    private final RadioButton onAfterEnd;

    public PlugDelayTimeChooseDialog(Context context, OnStartListener listener) {
        this.listener = listener;
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.plug_delay_time_dialog);
        hour = picker(R.id.delay_hour, 23);
        minute = picker(R.id.delay_minute, 59);
        second = picker(R.id.delay_second, 59);
        onAfterEnd = (RadioButton) dialog.findViewById(R.id.delay_end_on);
        dialog.findViewById(R.id.delay_start).setOnClickListener(this);
        dialog.findViewById(R.id.delay_cancel).setOnClickListener(this);
    }

    private NumberPicker picker(int id, int max) {
        NumberPicker picker = (NumberPicker) dialog.findViewById(id);
        picker.setMinValue(0);
        picker.setMaxValue(max);
        return picker;
    }

    public void showDialog() {
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        if (v.getId() == R.id.delay_start && listener != null) {
            listener.onStart(hour.getValue(), minute.getValue(), second.getValue(),
                    onAfterEnd.isChecked() ? 1 : 0);
        }
    }
}
