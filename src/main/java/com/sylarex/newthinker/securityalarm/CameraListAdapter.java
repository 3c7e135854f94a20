/*
 * Binds each DeviceInfo to an item_camera_list row. It shows the device's mName and picks one of
 * three icons from its main type and subtype.
 */
package com.sylarex.newthinker.securityalarm;

import android.content.Context;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.adapter.CommonAdapter;
import com.sylarex.newthinker.adapter.holder.ViewHolder;
import com.gl.DeviceInfo;
import com.gl.DeviceMainType;

import java.util.List;

final class CameraListAdapter extends CommonAdapter<DeviceInfo> {
    final CameraListActivity activity;

    CameraListAdapter(CameraListActivity activity, Context context, List<DeviceInfo> datas) {
        super(context, R.layout.item_camera_list, datas);
        this.activity = activity;
    }

    @Override
    public final void convert(ViewHolder helper, DeviceInfo item, int position) {
        // The camera main type gets the camera icon. Any other main type is split by mSubType: 0
        // gets the doorbell icon and every other subtype value gets the third icon. The name text
        // is set the same way in all three branches, so only the icon differs.
        if (item.mMainType
                == DeviceMainType.CAMERA) {
            helper.setBackgroundRes(R.id.member_photo, R.drawable.room_shexiangtou_normal);
            helper.setText(R.id.mamber_name, item.mName);
        } else {
            if (item.mSubType == 0) {
                helper.setBackgroundRes(R.id.member_photo, R.drawable.icon_doorbell_normal);
                helper.setText(R.id.mamber_name, item.mName);
            } else {
                helper.setBackgroundRes(R.id.member_photo, R.drawable.icon_tosee_camera_normal);
                helper.setText(R.id.mamber_name, item.mName);
            }
        }

    }
}
