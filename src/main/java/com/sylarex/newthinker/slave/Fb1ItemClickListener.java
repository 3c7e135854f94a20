/*
 * Opens an option dialog when a device row in Fb1ListAty is tapped. The dialog's choice is handled
 * by Fb1OptionClickListener, which is given the tapped row position.
 */
package com.sylarex.newthinker.slave;

import android.view.View;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.interfaceimp.OnItemClickListenerImp;
import com.sylarex.newthinker.utils.DialogUtils;

import java.util.ArrayList;

final class Fb1ItemClickListener extends OnItemClickListenerImp {
    final Fb1ListAty activity;

    Fb1ItemClickListener(Fb1ListAty activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onItemClick(View view, int position) {
        // The two labels are built on the first tap and cached in the activity's names list. Their
        // order must match Fb1OptionClickListener: index 0 is state control, and any other index
        // is the negation state.
        if (this.activity.names == null) {
            this.activity.names = new ArrayList();
            this.activity.names.add(this.activity.getResources().getString(R.string.text_state_ontrol));
            this.activity.names.add(this.activity.getResources().getString(R.string.text_negation_state));
        }
        DialogUtils.showItemDialog(this.activity.context, this.activity.names, new Fb1OptionClickListener(this, position));
    }
}
