/*
 * Opens the screen for the tapped YKB menu row, and addMode shifts the rows by one. In add mode
 * rows 0 and 1 open AddYKBControlDevActivity and YKBMiniTimerListActivity; otherwise they open
 * YKBMiniTimerListActivity and YKBMiniPropertyActivity. Any higher row opens
 * YKBMiniPropertyActivity.
 */
package com.sylarex.newthinker.utils;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.sylarex.newthinker.interfaceimp.OnItemClickListenerImp;
import com.sylarex.newthinker.ykbmini.AddYKBControlDevActivity;
import com.sylarex.newthinker.ykbmini.YKBMiniPropertyActivity;
import com.sylarex.newthinker.ykbmini.YKBMiniTimerListActivity;

final class YkbMenuClickListener extends OnItemClickListenerImp {
    final boolean addMode;
    final Context context;

    YkbMenuClickListener(boolean addMode, Context context) {
        this.addMode = addMode;
        this.context = context;
    }

    @Override
    public void onItemClick(View view, int position) {
        // The base OnItemClickListenerImp handling runs before any activity is started.
        super.onItemClick(view, position);
        switch (position) {
            case 0:
                if (addMode) {
                    context.startActivity(new Intent(context, AddYKBControlDevActivity.class));
                } else {
                    context.startActivity(new Intent(context, YKBMiniTimerListActivity.class));
                }
                break;

            case 1:
                if (addMode) {
                    context.startActivity(new Intent(context, YKBMiniTimerListActivity.class));
                } else {
                    context.startActivity(new Intent(context, YKBMiniPropertyActivity.class));
                }
                break;

            // Example: with addMode true, row 2 lands here and opens the property screen, the same
            // screen row 1 opens when addMode is false.
            default:
                context.startActivity(new Intent(context, YKBMiniPropertyActivity.class));
                break;
        }
    }
}
