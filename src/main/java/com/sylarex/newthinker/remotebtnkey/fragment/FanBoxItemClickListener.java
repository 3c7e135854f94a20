/*
 * Handles the three-entry admin menu from FanBoxRightListener. It either enters custom mode with
 * shaking keys or opens the shortcut or properties screen.
 */
package com.sylarex.newthinker.remotebtnkey.fragment;

import android.content.Intent;
import android.view.View;

import com.sylarex.newthinker.interfaceimp.OnItemClickListenerImp;
import com.sylarex.newthinker.remotebtnkey.RCPropertiesAty;
import com.sylarex.newthinker.remotebtnkey.ShortcutAty;

final class FanBoxItemClickListener extends OnItemClickListenerImp {

    final FanBoxRightListener rightListener;

    FanBoxItemClickListener(FanBoxRightListener rightListener) {
        this.rightListener = rightListener;
    }

    @Override
    public void onItemClick(View v, int pos) {
        // Positions follow the keyNames order in FanBoxRightListener: 0 is study mode, 1 is link
        // key and 2 is setting. Any other position is ignored.
        switch (pos) {
            case 0:
                // The flag and toolbar are set before startShakeAnimation runs, and
                // FanBoxRightListener reverses them in the same order.
                rightListener.fragment.isCustomMode = true;
                // Showing text in place of the image turns the right button into the exit control,
                // because FanBoxRightListener checks isCustomMode on the next tap.
                rightListener.fragment.toolbar.setRightImgVisible(false);
                rightListener.fragment.toolbar.setRightTextVisible(true);
                FanBoxRemoteKeyFrg.startShakeAnimation(rightListener.fragment);
                break;
            case 1:
                rightListener.fragment.startActivity(new Intent(rightListener.fragment.activity, ShortcutAty.class));
                break;
            case 2:
                rightListener.fragment.startActivity(new Intent(rightListener.fragment.activity, RCPropertiesAty.class));
                break;
            default:
                break;
        }
    }
}
