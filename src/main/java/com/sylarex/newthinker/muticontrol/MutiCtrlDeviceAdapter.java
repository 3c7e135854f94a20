/*
 * Binds MutiCtrlDeviceAllInfo rows for the multi-way control editor, showing device icon, device
 * name, room and road name, plus a selection circle. Rows flagged isAdd show an added marker, hide
 * the circle and grey their text, matching MutiCtrlItemClickListener, which ignores taps on such
 * rows.
 */
package com.sylarex.newthinker.muticontrol;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.adapter.CommonAdapter;
import com.sylarex.newthinker.adapter.holder.ViewHolder;
import com.sylarex.newthinker.been.MutiCtrlDeviceAllInfo;

import java.util.List;

/**
 * 多路控制信息编辑适配器
 */
final class MutiCtrlDeviceAdapter extends CommonAdapter {
    final AddMutiControlActivity activity;

    MutiCtrlDeviceAdapter(AddMutiControlActivity activity, Context context, List datas) {
        super(context, R.layout.item_muti_ctrl_info_list, datas);
        this.activity = activity;
    }

    @Override
    public final void convert(ViewHolder holder, Object data, int position) {
        MutiCtrlDeviceAllInfo info = (MutiCtrlDeviceAllInfo) data;
        holder.setBackgroundRes(R.id.item_icon, info.drawable);
        String roomName = info.room;
        holder.setText(R.id.dev_type, info.dev.mName);
        // The room is wrapped in parentheses, so a room "Kitchen" shows as "(Kitchen)".
        holder.setText(R.id.dev_room, "(" + roomName + ")");
        holder.setText(R.id.dev_name, info.roadName);
        // isChoose picks the filled or empty circle; the item click listener flips it on each tap.
        if (info.isChoose) {
            holder.setBackgroundRes(R.id.selected_icon, R.drawable.sence_yuanquan_sel);
        } else {
            holder.setBackgroundRes(R.id.selected_icon, R.drawable.sence_yuanquan_normal);
        }
        // 是否已添加
        if (info.isAdd) {
            // Both branches set visibility and both text colours explicitly, so a row view bound
            // earlier with the other state does not keep its old look when it is reused.
            holder.getView(R.id.added_status).setVisibility(View.VISIBLE);
            holder.getView(R.id.selected_icon).setVisibility(View.GONE);
            ((TextView) holder.getView(R.id.dev_type)).setTextColor(activity.context.getResources().getColor(R.color.gray_text));
            ((TextView) holder.getView(R.id.dev_name)).setTextColor(activity.context.getResources().getColor(R.color.gray_text));
        } else {
            holder.getView(R.id.added_status).setVisibility(View.GONE);
            holder.getView(R.id.selected_icon).setVisibility(View.VISIBLE);
            ((TextView) holder.getView(R.id.dev_type)).setTextColor(activity.context.getResources().getColor(R.color.black_text));
            ((TextView) holder.getView(R.id.dev_name)).setTextColor(activity.context.getResources().getColor(R.color.black_text));
        }
    }
}
