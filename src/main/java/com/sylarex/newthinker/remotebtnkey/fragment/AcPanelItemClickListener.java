/*
 * Handles taps in the item dialog that AcPanelRightListener shows to a home admin. It opens the
 * shortcut screen or the slave detail screen from the fragment that the right listener holds.
 */
package com.sylarex.newthinker.remotebtnkey.fragment;

import android.content.Intent;
import android.view.View;

import com.sylarex.newthinker.interfaceimp.OnItemClickListenerImp;
import com.sylarex.newthinker.remotebtnkey.ShortcutAty;
import com.sylarex.newthinker.slave.GLSlaveDetail;

final class AcPanelItemClickListener extends OnItemClickListenerImp {
    final AcPanelRightListener rightListener;
    AcPanelItemClickListener(AcPanelRightListener rightListener) {
        this.rightListener = rightListener;
    }
    @Override
    public void onItemClick(View v, int pos) {
        // Position 0 is the first label AcPanelRightListener adds (text_link_key) and position 1
        // is the second (text_setting). Any other position does nothing.
        switch (pos) {
            case 0:
                rightListener.fragment.startActivity(new Intent(rightListener.fragment.activity, ShortcutAty.class));
                break;
            case 1:
                rightListener.fragment.startActivity(new Intent(rightListener.fragment.activity, GLSlaveDetail.class));
                break;
            default:
                break;
        }
    }
}
