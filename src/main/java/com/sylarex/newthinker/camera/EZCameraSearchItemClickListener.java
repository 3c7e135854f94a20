/*
 * Tap handler for the EZ camera search list; position i indexes activity.items directly, so the
 * rows must stay in step with that list.
 */
package com.sylarex.newthinker.camera;

import android.view.View;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.interfaceimp.OnItemClickListenerImp;
import com.sylarex.newthinker.utils.ToastUtils;

/**
 * 摄像头item点击监听器
 */
final class EZCameraSearchItemClickListener extends OnItemClickListenerImp {
    final EZCameraSearchListActivity activity;

    EZCameraSearchItemClickListener(EZCameraSearchListActivity activity) {
        this.activity = activity;
    }


    @Override
    public final void onItemClick(View view, int i) {
        // Already added cameras only get a toast; others go to showAddCameraDialog.
        if (activity.items.get(i).selected) {
            ToastUtils.show(activity.context, R.string.tips_add_duplicated);
        } else {
            activity.showAddCameraDialog(activity.items.get(i));
        }
    }
}
