/*
 * Handles taps on a camera search result. A checked result only shows the tips_add_duplicated
 * toast, while any other copies its uid into the activity's uidEdit field and puts the cursor at
 * the end of the text.
 */
package com.sylarex.newthinker.config;

import android.view.View;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.interfaceimp.OnItemClickListenerImp;
import com.sylarex.newthinker.utils.ToastUtils;

final class CameraItemClickListener extends OnItemClickListenerImp
{

    final AddCameraDeviceActivity activity;

    CameraItemClickListener(AddCameraDeviceActivity addcameradeviceactivity)
    {
        activity = addcameradeviceactivity;
    }

    @Override
    public final void onItemClick(View view, int i)
    {
        // i indexes searchResults directly, so that list must stay in the same order as the
        // adapter's rows.
        if (activity.searchResults.get(i).checked)
        {
            ToastUtils.show(activity.context, R.string.tips_add_duplicated);
            return;
        } else
        {
            activity.uidEdit.setText(activity.searchResults.get(i).uid);
            activity.uidEdit.setSelection(activity.searchResults.get(i).uid.length());
            return;
        }
    }
}
