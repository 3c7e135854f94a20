/*
 * Right toolbar button for AirRemoteKeyFrg. A user who is not the home admin goes directly to
 * RCPropertiesAty, and a home admin sees a two-entry dialog whose choices AirItemClickListener
 * handles.
 */
package com.sylarex.newthinker.remotebtnkey.fragment;

import android.content.Intent;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.remotebtnkey.RCPropertiesAty;
import com.sylarex.newthinker.utils.DialogUtils;
import com.sylarex.newthinker.view.CommonToolbar;

import java.util.ArrayList;

final class AirRightListener implements CommonToolbar.RightListener {


    final AirRemoteKeyFrg fragment;

    AirRightListener(AirRemoteKeyFrg airKeyFragment) {
        this.fragment = airKeyFragment;
    }

    @Override
    public void rightClick() {
        if (!fragment.isHomeAdmin) {
            fragment.startActivity(new Intent(fragment.activity, RCPropertiesAty.class));
        } else {
            // stringList is filled on the first admin tap and kept on the fragment for later taps.
            // Its order defines the positions that AirItemClickListener switches on.
            if (fragment.stringList == null) {
                fragment.stringList = new ArrayList<String>();
                fragment.stringList.add(fragment.getResources().getString(R.string.text_link_key));
                fragment.stringList.add(fragment.getResources().getString(R.string.text_setting));
            }
            DialogUtils.showItemDialog(fragment.activity, fragment.stringList, new AirItemClickListener(this));
        }
    }
}
