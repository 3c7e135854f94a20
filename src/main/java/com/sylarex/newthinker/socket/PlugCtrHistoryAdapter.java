/*
 * Binds each PlugActRecord in the history list to a row of plug_history_list_item, showing when
 * the plug switched, to which state, and what triggered it. The time is formatted once and then
 * split into a date part and a clock part. The state picks both the label and its color, and the
 * control type picks the text naming the source.
 */
package com.sylarex.newthinker.socket;

import android.content.Context;
import android.widget.TextView;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.adapter.CommonAdapter;
import com.sylarex.newthinker.adapter.holder.ViewHolder;
import com.sylarex.newthinker.data.GlobalData;
import com.gl.PlugActRecord;

import java.util.List;

final class PlugCtrHistoryAdapter extends CommonAdapter {
    final PlugCtrHistoryActivity activity;

    PlugCtrHistoryAdapter(PlugCtrHistoryActivity plugCtrHistoryActivity, Context context, List datas) {
        super(context, R.layout.plug_history_list_item, datas);
        this.activity = plugCtrHistoryActivity;
    }

    @Override
    public void convert(ViewHolder holder, Object t, int position) {
        PlugActRecord record = (PlugActRecord) t;
        // getActTime is passed to formatTime as a decimal string. The fixed pattern gives 19
        // characters, so characters 0 to 9 are the date and 11 to 15 are hours and minutes, with
        // the seconds dropped. The two substrings below depend on this full-length pattern.
        String dateStr = PlugCtrHistoryActivity.formatTime(Integer.toString(record.getActTime()), "yyyy-MM-dd HH:mm:ss");
        holder.setText(R.id.tv_datetime, dateStr.substring(0, 10));
        holder.setText(R.id.tv_hour, dateStr.substring(11, 16));
        TextView stateView = holder.getView(R.id.tv_power_state);
        // Zero is shown as off in the line color. Any other state value is shown as on.
        if (record.getPlugState() == 0) {
            stateView.setText(R.string.action_off);
            stateView.setTextColor(activity.getResources().getColor(R.color.item_line_color));
        } else {
            stateView.setText(R.string.action_on);
            stateView.setTextColor(activity.getResources().getColor(R.color.plug_add_delay_noraml_color));
        }
        // Type 1 shows the user name carried in the record, and types 2 to 9 show fixed strings.
        // Any other value leaves the text_ctr_who field untouched by this call.
        switch (record.getCtrlType()) {
            case 1:
                holder.setText(R.id.text_ctr_who, record.getCtrlUser());
                break;
            case 2:
                holder.setText(R.id.text_ctr_who, activity.getResources().getString(R.string.text_control_btn));
                break;
            case 3:
                holder.setText(R.id.text_ctr_who, activity.getResources().getString(R.string.text_control_delay));
                break;
            case 4:
                holder.setText(R.id.text_ctr_who, activity.getResources().getString(R.string.text_control_recyle));
                break;
            case 5:
                holder.setText(R.id.text_ctr_who, activity.getResources().getString(R.string.text_control_timing));
                break;
            case 6:
                holder.setText(R.id.text_ctr_who, activity.getResources().getString(R.string.text_control_thinker));
                break;
            case 7:
                holder.setText(R.id.text_ctr_who, activity.getResources().getString(R.string.text_control_excessive_power));
                break;
            case 8:
                holder.setText(R.id.text_ctr_who, activity.getResources().getString(R.string.text_control_temp_is_high));
                break;
            case 9:
                holder.setText(R.id.text_ctr_who, activity.getResources().getString(R.string.text_control_server));
                break;
        }
        // Every row shows the name of the device in GlobalData.editHost, not a name taken from the
        // record.
        holder.setText(R.id.plug_name, GlobalData.editHost.getName());

    }
}
