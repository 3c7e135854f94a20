/*
 * Toolbar right button of the room manager, which toggles edit mode for the home admin only. It
 * flips activity.editMode and the adapter's edit flag together and sets the button text to finish
 * or edit to match. It then redraws the list through the wrapper.
 */
package com.sylarex.newthinker.activity;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.utils.ToastUtils;
import com.sylarex.newthinker.view.CommonToolbar;

/**
 *
 * 在房间管理界面，点击添加按钮监听器
 *
 */
final class RoomManagerRightClickListener implements CommonToolbar.RightListener {

    final RoomManagerActivity activity;

    RoomManagerRightClickListener(RoomManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void rightClick() {

        if (!GlobalData.editHome.getAdmin().equals(GlobalData.soLib.api.getCurUsername())) {
            ToastUtils.show(activity.context, R.string.text_no_authority);
            return;
        }
        if (activity.editMode) {
            activity.editMode = false;
            activity.adapter.setEdit(false);
            activity.toolbar.setRightText(activity.getResources().getString(R.string.text_edit));
        } else {
            activity.editMode = true;
            activity.adapter.setEdit(true);
            activity.toolbar.setRightText(activity.getResources().getString(R.string.text_finish));
        }
        // A single redraw after either branch lets every row show or hide its edit state.
        activity.wrapper.notifyDataSetChanged();
    }
}
