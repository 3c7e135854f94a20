/*
 * Right toolbar button for CustomRemoteFrg, with three outcomes. Non-admins open the properties
 * screen, admins outside edit mode get the edit, link-key and setting menu, and admins in edit
 * mode leave it and save the order if it changed.
 */
package com.sylarex.newthinker.remotebtnkey.fragment;

import android.content.Intent;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.remotebtnkey.RCPropertiesAty;
import com.sylarex.newthinker.utils.DialogUtils;
import com.sylarex.newthinker.view.CommonToolbar;

import java.util.ArrayList;

final class CustomRemoteRightListener implements CommonToolbar.RightListener {

    final CustomRemoteFrg fragment;

    CustomRemoteRightListener(CustomRemoteFrg fragment) {
        this.fragment = fragment;
    }
    @Override
    public void rightClick() {
        if (!fragment.isAdmin) {
            fragment.startActivity(new Intent(fragment.activity, RCPropertiesAty.class));
        } else {
            if (!fragment.isEditing) {
                // The labels are created once and cached on the fragment, and their order gives
                // CustomRemoteMenuItemListener its positions. For example, inserting an entry
                // first would shift edit to position 1.
                if (fragment.nameList == null) {
                    fragment.nameList = new ArrayList<String>();
                    fragment.nameList.add(fragment.getResources().getString(R.string.text_edit));
                    fragment.nameList.add(fragment.getResources().getString(R.string.text_link_key));
                    fragment.nameList.add(fragment.getResources().getString(R.string.text_setting));

                }
                DialogUtils.showItemDialog(fragment.activity, fragment.nameList, new CustomRemoteMenuItemListener(this));
            } else {
                //退出编辑模式
                fragment.isEditing = false;
                fragment.toolbar.setRightImgVisible(true);
                fragment.toolbar.setRightTextVisible(false);
                fragment.adapter.setEdit(fragment.isEditing);
                fragment.recyclerView.setLongPressDragEnabled(false);
                // The order is saved only when isChanged was set, so leaving edit mode without
                // moving any key writes nothing.
                if (fragment.isChanged) {
                    CustomRemoteFrg.saveKeyOrder(fragment);
                }
            }
        }
    }
}
