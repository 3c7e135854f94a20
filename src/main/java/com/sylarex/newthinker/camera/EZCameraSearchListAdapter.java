/*
 * Binds each EZCameraSearchItem into camera_device_item_layout: deviceName into item_name,
 * deviceSerial into ip_name, the reverse of CameraSearchListAdapter's mapping. Items already added
 * show a grey name.
 */
package com.sylarex.newthinker.camera;

import android.content.Context;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.adapter.CommonAdapter;
import com.sylarex.newthinker.adapter.holder.ViewHolder;

import java.util.List;

/**
 * 摄像头搜索适配器
 */
final class EZCameraSearchListAdapter extends CommonAdapter{
    final EZCameraSearchListActivity activity;

    EZCameraSearchListAdapter(EZCameraSearchListActivity activity, Context context, List datas) {
        super(context, R.layout.camera_device_item_layout, datas);
        this.activity = activity;
    }

    @Override
    public final void convert(ViewHolder holder, Object item, int position) {
        EZCameraSearchListActivity.EZCameraSearchItem currentItem = (EZCameraSearchListActivity.EZCameraSearchItem) item;
        holder.setText(R.id.item_name, currentItem.deviceName);
        holder.setText(R.id.ip_name, currentItem.deviceSerial);
        // Both branches set a colour so that a reused holder never keeps the previous row's grey.
        if (currentItem.selected) {
            holder.setTextColorRes(R.id.item_name, R.color.gray_text);
        } else {
            holder.setTextColorRes(R.id.item_name, R.color.theme_font_listview_black);
        }
    }
}
