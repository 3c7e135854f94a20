/*
 * Right toolbar button for AcPanelRemoteKeyFrg. A user who is not the home admin goes straight to
 * the remote's properties screen, while an admin gets a two-item dialog whose taps
 * AcPanelItemClickListener handles.
 */
package com.sylarex.newthinker.remotebtnkey.fragment;

import android.content.Intent;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.remotebtnkey.RCPropertiesAty;
import com.sylarex.newthinker.utils.DialogUtils;
import com.sylarex.newthinker.view.CommonToolbar;

import java.util.ArrayList;

final class AcPanelRightListener implements CommonToolbar.RightListener {
    final AcPanelRemoteKeyFrg fragment;
    AcPanelRightListener(AcPanelRemoteKeyFrg fragment) {
        this.fragment = fragment;
    }
    @Override
    public void rightClick() {
        if (!fragment.isHomeAdmin) {
            fragment.startActivity(new Intent(fragment.activity, RCPropertiesAty.class));
        } else {
            // The labels are built on the first admin tap and cached on the fragment, so later
            // taps reuse the list. Their order fixes the positions that AcPanelItemClickListener
            // switches on.
            if (fragment.items == null) {
                fragment.items = new ArrayList<String>();
                fragment.items.add(fragment.getResources().getString(R.string.text_link_key));
                fragment.items.add(fragment.getResources().getString(R.string.text_setting));
            }
            DialogUtils.showItemDialog(fragment.activity, fragment.items, new AcPanelItemClickListener(this));

        }
    }
}
