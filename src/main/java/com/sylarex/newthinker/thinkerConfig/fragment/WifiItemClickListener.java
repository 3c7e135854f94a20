/*
 * Copies the tapped network name from the step-one fragment's wifiNames into its ssid field and
 * its name input, then hides the list.
 */
package com.sylarex.newthinker.thinkerConfig.fragment;

import android.view.View;

import com.sylarex.newthinker.interfaceimp.OnItemClickListenerImp;

final class WifiItemClickListener extends OnItemClickListenerImp {
    final ThinkerConfigStepOneFrg fragment;

    WifiItemClickListener(ThinkerConfigStepOneFrg thinkerConfigStepOneFrg) {
        this.fragment = thinkerConfigStepOneFrg;
    }

    @Override
    public final void onItemClick(View view, int i) {
        this.fragment.ssid = this.fragment.wifiNames.get(i);
        this.fragment.wifiNameEdit.setText(this.fragment.ssid);
        // Puts the cursor after the last character, so further typing appends to the chosen name.
        this.fragment.wifiNameEdit.setSelection(this.fragment.ssid.length());
        this.fragment.wifiList.setVisibility(View.GONE);
    }
}
