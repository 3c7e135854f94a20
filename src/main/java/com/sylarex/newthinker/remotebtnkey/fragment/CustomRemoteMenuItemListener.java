/*
 * Handles the three-entry admin menu that CustomRemoteRightListener shows. It either puts the key
 * grid into edit mode or opens the shortcut or properties screen.
 */
package com.sylarex.newthinker.remotebtnkey.fragment;

import android.content.Intent;
import android.view.View;

import com.sylarex.newthinker.interfaceimp.OnItemClickListenerImp;
import com.sylarex.newthinker.remotebtnkey.RCPropertiesAty;
import com.sylarex.newthinker.remotebtnkey.ShortcutAty;

final class CustomRemoteMenuItemListener extends OnItemClickListenerImp {

    final CustomRemoteRightListener rightListener;

    CustomRemoteMenuItemListener(CustomRemoteRightListener r) {
        this.rightListener = r;
    }

    @Override
    public void onItemClick(View v, int pos) {
        // Positions follow the nameList order: 0 is edit, 1 is link key and 2 is setting. Any
        // other value has no effect.
        switch (pos) {
            case 0:
                // Edit mode swaps the toolbar image for the text button, which
                // CustomRemoteRightListener then treats as the exit. It also tells the adapter and
                // allows reordering by long-press drag.
                rightListener.fragment.isEditing = true;
                rightListener.fragment.toolbar.setRightImgVisible(false);
                rightListener.fragment.toolbar.setRightTextVisible(true);
                rightListener.fragment.adapter.setEdit(rightListener.fragment.isEditing);
                rightListener.fragment.recyclerView.setLongPressDragEnabled(true);
                break;
            case 1:
                rightListener.fragment.startActivity(new Intent(rightListener.fragment.activity, ShortcutAty.class));
                break;
            case 2:
                rightListener.fragment.startActivity(new Intent(rightListener.fragment.activity, RCPropertiesAty.class));
                break;
        }
    }
}
