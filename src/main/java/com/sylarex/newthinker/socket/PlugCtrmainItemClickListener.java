/*
 * Routes item taps on the plug control screen to sub-screens by index: 0 opens
 * PlugTimeDelayActivity, 1 opens PlugSettingTimeActivity, 2 opens EditCycFourActivity and 3 opens
 * PlugCtrHistoryActivity.
 */
package com.sylarex.newthinker.socket;

import android.content.Intent;
import android.view.View;

import com.sylarex.newthinker.interfaceimp.OnItemClickListenerImp;

final class PlugCtrmainItemClickListener extends OnItemClickListenerImp {
    final PlugCtrmainActivity activity;

    PlugCtrmainItemClickListener(PlugCtrmainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(View view, int position) {
        switch (position) {
            case 0:
                // The cases depend on the order of the displayed items, so reordering the items
                // means changing these indexes to match.
                this.activity.startActivity(new Intent(activity.context, PlugTimeDelayActivity.class));
                return;

            case 1:
                this.activity.startActivity(new Intent(activity.context, PlugSettingTimeActivity.class));
                return;

            case 2:
                this.activity.startActivity(new Intent(activity.context, EditCycFourActivity.class));
                return;

            case 3:
                this.activity.startActivity(new Intent(activity.context, PlugCtrHistoryActivity.class));
                return;

            // Any other index, including a negative one, is ignored.
            default:
                return;
        }
    }
}
