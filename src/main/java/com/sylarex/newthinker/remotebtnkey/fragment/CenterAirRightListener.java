/*
 * Right toolbar button for CenterAirRemoteKeyFrg. Every tap opens the remote properties screen,
 * with no admin check and no menu.
 */
package com.sylarex.newthinker.remotebtnkey.fragment;

import android.content.Intent;

import com.sylarex.newthinker.remotebtnkey.RCPropertiesAty;
import com.sylarex.newthinker.view.CommonToolbar;

final class CenterAirRightListener implements CommonToolbar.RightListener {
    final CenterAirRemoteKeyFrg fragment;
    CenterAirRightListener(CenterAirRemoteKeyFrg fragment) {
        this.fragment = fragment;
    }
    @Override
    public void rightClick() {
        fragment.startActivity(new Intent(fragment.activity, RCPropertiesAty.class));
    }
}
