/*
 * Handles taps on home quick buttons by reading the tapped entry from the fragment's
 * controlBtnInfos. A device entry opens its quick control screen, and a macro entry sends an
 * execute request for the current home. An entry whose device or macro is gone shows a toast
 * instead.
 */
package com.sylarex.newthinker.fragment;

import android.view.View;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.been.ControlBtnInfo;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.interfaceimp.OnItemClickListenerImp;
import com.sylarex.newthinker.utils.QuickUtil;
import com.sylarex.newthinker.utils.ToastUtils;
import com.gl.HomeQuickType;
import com.gl.MacroInfo;

final class HomeQuickItemClickListener extends OnItemClickListenerImp {
    final HomeFragment fragment;

    HomeQuickItemClickListener(HomeFragment homeFragment) {
        fragment = homeFragment;
    }

    @Override
    public final void onItemClick(View view, int position) {
        // -1 means no item position; indexing controlBtnInfos with it would throw.
        if (position == -1) {
            return;
        }
        if (fragment.controlBtnInfos.get(position).quickInfo.mType == HomeQuickType.DEVICE) {
            // editHost is assigned before the null check, so tapping a deleted device also leaves
            // GlobalData.editHost null.
            GlobalData.editHost = fragment.controlBtnInfos.get(position).deviceInfo;
            if (GlobalData.editHost != null) {
                QuickUtil.openQuickControl(fragment.activity, GlobalData.editHost);
            } else {
                ToastUtils.show(fragment.activity, R.string.text_had_del_decive);
                return;
            }
        } else if (fragment.controlBtnInfos.get(position).quickInfo.mType == HomeQuickType.MACRO) {
            if (fragment.controlBtnInfos.get(position).macroInfo != null) {
                MacroInfo info = fragment.controlBtnInfos.get(position).macroInfo;
                // The request pairs the current home's id with the macro id; quick types other
                // than DEVICE and MACRO fall through with no action.
                GlobalData.soLib.macroHandle.macroExecuteReq(GlobalData.currentHome.mHomeId, info.mMacroId);
            } else {
                ToastUtils.show(fragment.activity, R.string.text_had_del_scene);
                return;
            }
        }
    }
}
