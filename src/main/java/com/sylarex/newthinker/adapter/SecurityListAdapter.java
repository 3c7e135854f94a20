/*
 * Shows security mode rules in a RecyclerView, each row giving a mode name and icon, a time of day
 * as HH:mm and a week text. The adapter keeps the caller's list of AutoRuleInfo and reads it on
 * every bind. Taps on a row or on its delete button go back to the caller through
 * OnItemClickListener with the row's layout position, and the caller makes any change to the list.
 */
package com.sylarex.newthinker.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.adapter.holder.ViewHolder;
import com.sylarex.newthinker.utils.TimeUtils;
import com.gl.AutoRuleInfo;

import java.util.ArrayList;
import java.util.List;

public class SecurityListAdapter extends RecyclerView.Adapter<SecurityListAdapter.SecurityListHolder> {

    private Context context;
    /**
     * The constructor replaces this initial empty list with its argument; a null argument makes
     * getItemCount throw NullPointerException.
     */
    private List<AutoRuleInfo> datas = new ArrayList<>();
    private OnItemClickListener listener;

    public SecurityListAdapter(Context context, List<AutoRuleInfo> groupInfoList, OnItemClickListener listener) {
        this.context = context;
        this.datas = groupInfoList;
        this.listener = listener;
    }

    @Override
    public SecurityListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.security_list_item_layout, parent, false);
        SecurityListHolder holder = new SecurityListHolder(view);
        return holder;
    }


    @Override
    public void onBindViewHolder(SecurityListHolder holder, int position) {
        AutoRuleInfo deviceInfo = datas.get(position);

        // Only HOME, LEAVE, NIGHT and DISARM set a label and an icon; any other mode leaves both
        // views as they were.
        switch (deviceInfo.mMode) {
            case HOME:
                holder.itemName.setText(context.getResources().getString(R.string.text_at_home_alarm));
                holder.itemIcon.setBackgroundResource(R.drawable.at_home_alarm_sel);
                break;
            case LEAVE:
                holder.itemName.setText(context.getResources().getString(R.string.text_go_out_alarm));
                holder.itemIcon.setBackgroundResource(R.drawable.go_out_alarm_sel);
                break;
            case NIGHT:
                holder.itemName.setText(context.getResources().getString(R.string.text_night_alarm));
                holder.itemIcon.setBackgroundResource(R.drawable.night_alarm_sel);
                break;
            case DISARM:
                holder.itemName.setText(context.getResources().getString(R.string.text_disalarm));
                holder.itemIcon.setBackgroundResource(R.drawable.disalarm_sel);
                break;
            default:
                break;
        }

        // Format the rule time as HH:mm
        StringBuffer stringBuffer = new StringBuffer();
        // getTime() is split as a total of minutes: the quotient by 60 gives the hours and the
        // remainder gives the minutes, each padded to two digits. For example, 545 gives 9 and 5,
        // printed as 09:05, and 750 prints 12:30. Hours are not wrapped, so 1500 would print
        // 25:00.
        if (deviceInfo.getTime() / 60 < 10) {
            stringBuffer.append("0");
            stringBuffer.append(deviceInfo.getTime() / 60);
            stringBuffer.append(":");
        } else {
            stringBuffer.append(deviceInfo.getTime() / 60);
            stringBuffer.append(":");
        }

        if (deviceInfo.getTime() % 60 < 10) {
            stringBuffer.append("0");
            stringBuffer.append(deviceInfo.getTime() % 60);
        } else {
            stringBuffer.append(deviceInfo.getTime() % 60);
        }
        holder.itemTime.setText(stringBuffer.toString());
        // mWeek is narrowed to a byte before formatting, so only its low 8 bits reach
        // TimeUtils.formatWeek.
        holder.itemWeek.setText(TimeUtils.formatWeek((byte) deviceInfo.mWeek, context));
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }


    /**
     * Inner class, so it can reach the adapter's context and listener; the row layout and the
     * delete button share this one click handler.
     */
    class SecurityListHolder extends ViewHolder implements View.OnClickListener {

        TextView itemName;
        ImageView itemIcon;
        TextView itemTime;
        TextView itemWeek;

        Button deleteBtn;
        LinearLayout itemLayout;

        public SecurityListHolder(View itemView) {
            super(context, itemView);
            itemLayout = (LinearLayout) itemView.findViewById(R.id.item_layout);
            deleteBtn = (Button) itemView.findViewById(R.id.btn_del);
            itemIcon = (ImageView) itemView.findViewById(R.id.security_icon);
            itemName = (TextView) itemView.findViewById(R.id.item_name);
            itemTime = (TextView) itemView.findViewById(R.id.text_time);
            itemWeek = (TextView) itemView.findViewById(R.id.text_week);

            itemLayout.setOnClickListener(this);
            deleteBtn.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getLayoutPosition reports the row's place in the current layout at the moment of the
            // click, not the position it was bound at. The listener must not be null, or any tap
            // throws NullPointerException.
            switch (v.getId()) {
                case R.id.item_layout:
                    listener.OnItemClick(getLayoutPosition());
                    break;
                case R.id.btn_del:
                    listener.OnItemDelete(getLayoutPosition());
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Positions passed here index the adapter's list as laid out; the adapter removes nothing on
     * OnItemDelete, so the caller must change the list itself.
     */
    public interface OnItemClickListener {
        void OnItemClick(int postion);

        void OnItemDelete(int postion);
    }
}
