/*
 * Handles a tap on a road row of PanelFb1ActionAty: on the first tap it fills the activity's
 * shared noteNames list with three option labels, then passes the tapped position to
 * showOptionDialog.
 */
package com.sylarex.newthinker.slave;

import android.view.View;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.interfaceimp.OnItemClickListenerImp;

import java.util.ArrayList;

final class FbActionOptionsClickListener extends OnItemClickListenerImp {
    final PanelFb1ActionAty activity;

    FbActionOptionsClickListener(PanelFb1ActionAty panelFb1ActionAty) {
        activity = panelFb1ActionAty;
    }

    @Override
    public final void onItemClick(View view, int position) {
        // Built only once; the order open, off, not controlled matches positions 0, 1 and 2 in
        // FbActionStateItemClickListener.
        if (activity.noteNames == null) {
            activity.noteNames = new ArrayList<String>();
            activity.noteNames.add(activity.getResources().getString(R.string.text_open));
            activity.noteNames.add(activity.getResources().getString(R.string.text_switch_off));
            activity.noteNames.add(activity.getResources().getString(R.string.text_not_control));
        }
        activity.showOptionDialog(position);
    }
}
