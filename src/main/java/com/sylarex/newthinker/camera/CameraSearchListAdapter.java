/*
 * Binds each CameraSearchItem into camera_device_item_layout: deviceSerial into item_name,
 * deviceName into ip_name. The item name is grey for items already added and black otherwise.
 */
package com.sylarex.newthinker.camera;

import android.content.Context;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.adapter.CommonAdapter;
import com.sylarex.newthinker.adapter.holder.ViewHolder;

import java.util.List;

/**
 * 摄像头搜索列表适配器
 */
final class CameraSearchListAdapter extends CommonAdapter{
    final CameraSearchListActivity activity;

    CameraSearchListAdapter(CameraSearchListActivity activity, Context context, List datas) {
        super(context, R.layout.camera_device_item_layout, datas);
        this.activity = activity;
    }

    @Override
    public final void convert(ViewHolder holder, Object item, int position) {

        CameraSearchListActivity.CameraSearchItem currentItem = (CameraSearchListActivity.CameraSearchItem) item;
        holder.setText(R.id.item_name, currentItem.deviceSerial);
        holder.setText(R.id.ip_name, currentItem.deviceName);
        // Both colour branches are set because holders may be reused; without the else, a reused
        // row could keep the grey.
        if (currentItem.selected) {
            holder.setTextColorRes(R.id.item_name, R.color.gray_text);
        } else {
            holder.setTextColorRes(R.id.item_name, R.color.theme_font_listview_black);
        }
    }
}
