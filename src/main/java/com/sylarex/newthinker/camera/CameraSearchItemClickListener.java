/*
 * Handles taps in the LAN camera search list. A row whose selected flag is set, meaning it matched
 * an existing device, only shows a duplicate toast; any other row opens AddCameraActivity with its
 * serial under the "UID" extra.
 */
package com.sylarex.newthinker.camera;

import android.content.Intent;
import android.view.View;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.interfaceimp.OnItemClickListenerImp;
import com.sylarex.newthinker.utils.ToastUtils;

/**
 * 搜索项点击监听者
 */
final class CameraSearchItemClickListener extends OnItemClickListenerImp{
    final CameraSearchListActivity activity;

    CameraSearchItemClickListener(CameraSearchListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(View view, int i) {
        // i indexes activity.items directly, so the list rows must stay in the same order as
        // items.
        if (activity.items.get(i).selected){
            ToastUtils.show(activity.context, R.string.tips_add_duplicated);
        }else {
            Intent it = new Intent(activity.context, AddCameraActivity.class);
            it.putExtra("UID", activity.items.get(i).deviceSerial);
            activity.startActivity(it);
        }
    }
}
