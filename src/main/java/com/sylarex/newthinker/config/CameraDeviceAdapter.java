/*
 * Binds each AddCameraDeviceActivity.SearchResult to a camera_device_item_layout row that shows
 * its uid and ip. A checked result, which the item click listener rejects as a duplicate, gets a
 * gray name. Any other result gets the normal list color.
 */
package com.sylarex.newthinker.config;

import android.content.Context;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.adapter.CommonAdapter;
import com.sylarex.newthinker.adapter.holder.ViewHolder;

import java.util.List;

final class CameraDeviceAdapter extends CommonAdapter
{

    final AddCameraDeviceActivity activity;

    CameraDeviceAdapter(AddCameraDeviceActivity addcameradeviceactivity, Context context, List list)
    {
        super(context, R.layout.camera_device_item_layout, list);
        activity = addcameradeviceactivity;
    }

    @Override
    public final void convert(ViewHolder viewholder, Object obj, int i)
    {
        // The list must hold SearchResult objects, because any other element type fails this cast
        // with ClassCastException.
        AddCameraDeviceActivity.SearchResult searchresult = (AddCameraDeviceActivity.SearchResult)obj;
        viewholder.setText(R.id.item_name, searchresult.uid);
        viewholder.setText(R.id.ip_name, searchresult.ip);
        if (searchresult.checked)
        {
            viewholder.setTextColorRes(R.id.item_name, R.color.gray_text);
            return;
        } else
        {
            viewholder.setTextColorRes(R.id.item_name, R.color.theme_font_listview_black);
            return;
        }
    }
}
