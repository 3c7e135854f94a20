/*
 * Changes the chosen control center when the admin taps a device row. Row 0 holds no device, so
 * device rows map to devices at position minus 1. A new choice replaces selectedCenter, redraws
 * the list so the checkbox moves, and shows the change-center dialog for a THINKER_MINI.
 */
package com.sylarex.newthinker.activity;

import android.util.Log;
import android.view.View;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.interfaceimp.OnItemClickListenerImp;
import com.sylarex.newthinker.utils.ToastUtils;
import com.gl.GlDevType;

/**
 * 选择家中控列表的点击事件监听
 */
final class HomeControlSetItemClickListener extends OnItemClickListenerImp {
    private final HomeControlSetActivity activity;

    HomeControlSetItemClickListener(HomeControlSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        // For non-admins the tap only shows a no-authority toast, and the selection stays as it
        // was.
        if (!GlobalData.editHome.mAdmin.equals(GlobalData.soLib.api.getCurUsername())) {
            ToastUtils.showToast(this.activity.context, R.string.text_no_authority);
            return;
        }

        if (position == 0) {
            return;
        }

        // Tapping the device that is already selected does nothing; for example, position 3 is
        // ignored when devices[2] has the selected mMd5.
        if (this.activity.selectedCenter != null && this.activity.devices.get(position - 1).mMd5.equals(this.activity.selectedCenter.mMd5)) {
            return;
        }

        // Only positions from 1 up to one less than the wrapper adapter's item count change the
        // selection.
        if (position > 0 && position < this.activity.wrapperAdapter.getItemCount()) {
            this.activity.selectedCenter = this.activity.devices.get(position - 1);
            this.activity.wrapperAdapter.notifyDataSetChanged();
            Log.e("HomeControlSetActivity", "onItemClick: curHost.mMd5 = " + this.activity.selectedCenter.mMd5);
            // Choosing a THINKER_MINI as the new center shows its change tip.
            if (GlDevType.values()[this.activity.selectedCenter.mSubType] == GlDevType.THINKER_MINI) {
                HomeControlSetActivity.showChangeCenterDialog(this.activity);
            }
        }
    }
}
