/*
 * Opens a choice dialog for the tapped channel row and passes the row position to
 * FbActionStateClickListener, which applies the pick.
 */
package com.sylarex.newthinker.action;

import android.view.View;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.interfaceimp.OnItemClickListenerImp;
import com.sylarex.newthinker.view.CustomItemDialog;

import java.util.ArrayList;

final class FbItemClickListener extends OnItemClickListenerImp {

    final FbSwitchActionAty activity;
    FbItemClickListener(FbSwitchActionAty activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(View view, int position) {
        // The open, off and not-control labels are built once in this order and cached on the
        // activity, so later taps reuse the same list.
        if (activity.optionNames == null) {
            activity.optionNames = new ArrayList<>();
            activity.optionNames.add(activity.getResources().getString(R.string.text_open));
            activity.optionNames.add(activity.getResources().getString(R.string.text_switch_off));
            activity.optionNames.add(activity.getResources().getString(R.string.text_not_control));
        }
        CustomItemDialog.Builder builder = new CustomItemDialog.Builder();
        builder.create(activity.context, new FbSwitchActionAdapter(activity,
                activity.context, activity.optionNames), new FbActionStateClickListener(activity, position)).show();
    }


}
