/*
 * Right toolbar button for FanBoxRemoteKeyFrg. Non-admins open the properties screen, admins
 * outside custom mode get the study, link-key and setting menu, and admins in custom mode leave
 * it.
 */
package com.sylarex.newthinker.remotebtnkey.fragment;

import android.content.Intent;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.remotebtnkey.RCPropertiesAty;
import com.sylarex.newthinker.utils.DialogUtils;
import com.sylarex.newthinker.view.CommonToolbar;

import java.util.ArrayList;

final class FanBoxRightListener implements CommonToolbar.RightListener {

    final FanBoxRemoteKeyFrg fragment;
    FanBoxRightListener(FanBoxRemoteKeyFrg fragment) {
        this.fragment = fragment;
    }

    @Override
    public void rightClick() {
        if (!fragment.isAdmin) {
            fragment.startActivity(new Intent(fragment.activity, RCPropertiesAty.class));
        } else {
            // isCustomMode is set by position 0 of FanBoxItemClickListener, so the same button
            // both opens the menu and ends custom mode.
            if (!fragment.isCustomMode) {
                // keyNames is built once and kept on the fragment for later taps. Adding or
                // reordering entries shifts the positions that FanBoxItemClickListener switches
                // on.
                if (fragment.keyNames == null) {
                    fragment.keyNames = new ArrayList<String>();
                    fragment.keyNames.add(fragment.getResources().getString(R.string.text_study_mode));
                    fragment.keyNames.add(fragment.getResources().getString(R.string.text_link_key));
                    fragment.keyNames.add(fragment.getResources().getString(R.string.text_setting));
                }
                DialogUtils.showItemDialog(fragment.activity, fragment.keyNames, new FanBoxItemClickListener(this));
            } else {
                // The flag is cleared and the toolbar restored before stopShakeAnimation runs.
                fragment.isCustomMode = false;
                fragment.toolbar.setRightImgVisible(true);
                fragment.toolbar.setRightTextVisible(false);
                FanBoxRemoteKeyFrg.stopShakeAnimation(fragment);
            }
        }
    }
}
