/*
 * Opens the chooser picked in the add dialog. The tapped position indexes activityClasses and is
 * also the request code, so 0 launches the scene chooser and 1 the device chooser. Their results
 * come back to the activity's onActivityResult.
 */
package com.sylarex.newthinker.home;

import android.content.Intent;
import android.view.View;

import com.sylarex.newthinker.interfaceimp.OnItemClickListenerImp;

final class HomeQuickControlSetAddItemListener extends OnItemClickListenerImp {
    final HomeQuickControlSetActivity activity;

    HomeQuickControlSetAddItemListener(HomeQuickControlSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(View view, int position) {
        super.onItemClick(view, position);
        activity.startActivityForResult(new Intent(activity.context, activity.
                activityClasses[position]), position);
    }
}
