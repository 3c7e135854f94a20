/*
 * Binds each discovered JdDeviceInfo to an item_bgm_speaker row, showing its name, an online or
 * offline text, and whether it is already added. Added devices show the add_status mark with gray
 * text. The others hide the mark and use black text.
 */
package com.sylarex.newthinker.jdplay;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.adapter.CommonAdapter;
import com.sylarex.newthinker.adapter.holder.ViewHolder;
import com.garrafen.support.jdplay.api.data.JdDeviceInfo;

import java.util.List;

final class JdPlayDeviceAdapter extends CommonAdapter<JdDeviceInfo> {

    final JdPlayAddDeviceActivity activity;

    JdPlayDeviceAdapter(JdPlayAddDeviceActivity activity, Context context, List<JdDeviceInfo> datas) {
        super(context, R.layout.item_bgm_speaker, datas);
        this.activity = activity;
    }

    @Override
    public void convert(ViewHolder holder, JdDeviceInfo data, int position) {
        holder.setText(R.id.device_name, data.getName());
        // Any onlineStatus above zero counts as online; zero or a negative value shows offline.
        boolean isOnline = data.getOnlineStatus() > 0;
        if (isOnline) {
            holder.setText(R.id.device_status, activity.context.getString(R.string.text_online));
        } else {
            holder.setText(R.id.device_status, activity.context.getString(R.string.text_offline));
        }
        //如果该设备已添加到我的家中，禁止再次添加
        boolean isAdded = JdPlayAddDeviceActivity.isDeviceAdded(activity, data);
        // Each branch sets the mark and both text colours, so a row's look depends only on the
        // current item, whatever the row showed before.
        if (isAdded) {
            holder.getView(R.id.add_status).setVisibility(View.VISIBLE);
            ((TextView) holder.getView(R.id.device_name))
                    .setTextColor(activity.context.getResources().getColor(R.color.gray_text));
            ((TextView) holder.getView(R.id.device_status))
                    .setTextColor(activity.context.getResources().getColor(R.color.gray_text));
        } else {
            // INVISIBLE keeps the mark's space in the layout, so the row does not shift between
            // added and not added devices.
            holder.getView(R.id.add_status).setVisibility(View.INVISIBLE);
            ((TextView) holder.getView(R.id.device_name))
                    .setTextColor(activity.context.getResources().getColor(R.color.black_text));
            ((TextView) holder.getView(R.id.device_status))
                    .setTextColor(activity.context.getResources().getColor(R.color.black_text));
        }
    }
}
