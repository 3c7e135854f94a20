/*
 * Handles taps in the admin dialog that AirRightListener shows, starting either the shortcut
 * screen or the remote properties screen from AirRemoteKeyFrg.
 */
package com.sylarex.newthinker.remotebtnkey.fragment;

import android.content.Intent;
import android.view.View;

import com.sylarex.newthinker.interfaceimp.OnItemClickListenerImp;
import com.sylarex.newthinker.remotebtnkey.RCPropertiesAty;
import com.sylarex.newthinker.remotebtnkey.ShortcutAty;

final class AirItemClickListener extends OnItemClickListenerImp {
    final AirRightListener rightListener;
    AirItemClickListener(AirRightListener rightListener) {
        this.rightListener = rightListener;
    }
    @Override
    public void onItemClick(View v, int pos) {
        // Positions follow the stringList order in AirRightListener: 0 is the link-key entry and 1
        // is the setting entry. Any other position is ignored.
        switch (pos) {
            case 0:
                rightListener.fragment.startActivity(new Intent(rightListener.fragment.activity, ShortcutAty.class));
                break;
            case 1:
                rightListener.fragment.startActivity(new Intent(rightListener.fragment.activity, RCPropertiesAty.class));
                break;
            default:
                break;
        }
    }
}
