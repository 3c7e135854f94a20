/*
 * Binds each PlugTimerInfo to one row of a timer list. The row shows the repeat days, the name,
 * the start time as hours and minutes, and an action label that may carry a delay. The switch's
 * background follows the timer's on/off value. CommonAdapter calls convert once per row, and taps
 * on the switch are passed back by position to the OnCheckChageListener given to the constructor.
 */
package com.sylarex.newthinker.adapter;

import android.content.Context;
import android.view.View;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.adapter.holder.ViewHolder;
import com.sylarex.newthinker.utils.TimeUtils;
import com.gl.PlugTimerInfo;

import java.util.List;

public class SocketTimeAdapter extends CommonAdapter<PlugTimerInfo> {
    private Context context;
    /**
     * Receives switch taps; when it is null, taps do nothing.
     */
    OnCheckChageListener chageListener;

    public SocketTimeAdapter(Context context, List<PlugTimerInfo> list, OnCheckChageListener onCheckChageListener) {
        super(context, R.layout.settingtime_list_item, list);
        this.context = context;
        this.chageListener = onCheckChageListener;
    }

    @Override
    public void convert(ViewHolder holder, final PlugTimerInfo info, final int position) {
        int time;
        String role;
        holder.setText(R.id.tv_repeat_datetime, TimeUtils.formatWeek((info.getTimerWeek()), context));
        String calendar = "";
        // getTimerTime is treated as a count of minutes and split into hours and the remaining
        // minutes; e.g. 605 gives hours 10 and mins 5, shown as "10 : 05".
        int hours = info.getTimerTime() / 60;
        int mins = info.getTimerTime() - (hours * 60);

        calendar = String.format("%02d", hours) + " : " + String.format("%02d", mins);
        Boolean state = false;
        // Plugs are checked in order one to four, and only the first one whose control flag is set
        // supplies the state; if no flag is set the state stays false, so the label uses the
        // on-action string.
        if (info.getTimerState().getPlugCtrlOne()) {
            state = info.getTimerState().getPlugOneState();
        } else if (info.getTimerState().getPlugCtrlTwo()) {
            state = info.getTimerState().getPlugTwoState();
        } else if (info.getTimerState().getPlugCtrlThree()) {
            state = info.getTimerState().getPlugThreeState();
        } else if (info.getTimerState().getPlugCtrlFour()) {
            state = info.getTimerState().getPlugFourState();
        }


        time = info.getTimerDelayTime();
        holder.setText(R.id.tv_repeattime_title, (info.getTimerName()));
        holder.setText(R.id.tv_repeat_hour, calendar);

        // A true plug state picks the off-action string and a false state picks the on-action
        // string.
        if (state) {
            role =context.getResources().getString(R.string.action_off);//关
        } else {
            role = context.getResources().getString(R.string.action_on);//开
        }
        // A zero delay shows only the action word.
        if (time == 0) {
            if (state) {
                holder.setText(R.id.tv_repeat, role);
            } else {
                holder.setText(R.id.tv_repeat, role);
            }
        } else {
            // The delay is treated as seconds and split into hours, minutes and seconds, and any
            // part that is zero is left out; e.g. 3725 gives 1, 2 and 5, while 120 shows only the
            // action word, "2" and the minute unit.
            int hour = time / 3600;
            int min = (time % 3600) / 60;
            int second = (time % 3600) % 60;

            StringBuffer buffer = new StringBuffer();

            buffer.append(role);
            if (hour != 0) {
                buffer.append(hour);
                buffer.append(context.getResources().getString(R.string.text_hour));
            }
            if (min != 0) {
                buffer.append(min);
                buffer.append(context.getResources().getString(R.string.text_minute));
            }
            if (second != 0) {
                buffer.append(second);
                buffer.append(context.getResources().getString(R.string.text_second));
            }

            holder.setText(R.id.tv_repeat,buffer.toString());
        }

        // Only the values 0 and 1 set a background for the switch.
        switch (info.getTimerOnoff()) {
            case 0:
                holder.getView(R.id.cb_switch).setBackgroundResource(R.drawable.socket_manage16);
                break;
            case 1:
                holder.getView(R.id.cb_switch).setBackgroundResource(R.drawable.acount_setkey_ios7);
                break;
        }
        // position is captured when the row is bound, and that index is what the listener
        // receives.
        holder.getView(R.id.cb_switch).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(chageListener != null){
                    chageListener.onChange(position);
                }
            }
        });

    }
    public interface OnCheckChageListener {
        public void onChange(int position);
    }
}
