/*
 * Handles the choice made in the dialog that Fb1ItemClickListener opens. Option 0 opens
 * PanelFb1ActionAty and any other option opens PanelFb1NegationStateAty, each for the device at
 * the row position saved when the dialog was opened.
 */
package com.sylarex.newthinker.slave;

import android.view.View;

import com.sylarex.newthinker.interfaceimp.OnItemClickListenerImp;
import com.gl.DeviceInfo;

final class Fb1OptionClickListener extends OnItemClickListenerImp {
    final Fb1ItemClickListener listener;
    final int position;

    Fb1OptionClickListener(Fb1ItemClickListener listener, int position) {
        super();
        this.listener = listener;
        this.position = position;
    }

    @Override
    public final void onItemClick(View view, int position) {
        if (position == 0) {
            Fb1ListAty fb1ListAty = this.listener.activity;
            Fb1ListAty.openSwitchCondition(fb1ListAty, PanelFb1ActionAty.class, fb1ListAty.devices.get(this.position));
            return;
        }
        Fb1ListAty fb1ListAty2 = this.listener.activity;
        Fb1ListAty.openSwitchCondition(fb1ListAty2, PanelFb1NegationStateAty.class, fb1ListAty2.devices.get(this.position));
    }
}
