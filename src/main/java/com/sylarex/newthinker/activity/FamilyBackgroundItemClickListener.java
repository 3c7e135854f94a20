/*
 * Routes taps on the family background menu to the activity: index 0 calls loadBackground, index 1
 * opens the Crop library's image picker, and index 2 calls pickPhotoWithPermission.
 */
package com.sylarex.newthinker.activity;

import android.view.View;

import com.sylarex.newthinker.interfaceimp.OnItemClickListenerImp;
import com.soundcloud.android.crop.Crop;

final class FamilyBackgroundItemClickListener extends OnItemClickListenerImp {
    private final FamilyBackgroundActivity activity;

    FamilyBackgroundItemClickListener(FamilyBackgroundActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        super.onItemClick(view, position);
        // Indexes follow the menu order, so reordering the menu entries changes which action runs;
        // any position past 2 reaches default and does nothing.
        switch (position) {
            case 0:
                this.activity.loadBackground();
                break;
            case 1:
                Crop.pickImage(this.activity.context);
                break;
            case 2:
                this.activity.pickPhotoWithPermission();
                break;
            default:

                break;
        }
    }
}
