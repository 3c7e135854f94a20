/*
 * Click handler that sends a view click to the choose-room-image activity's onBackPressed, so it
 * acts like the back key.
 */
package com.sylarex.newthinker.activity;

import android.view.View;

final class BackClickListener implements View.OnClickListener {

    final ChooseRoomImgActivity activity;

    BackClickListener(ChooseRoomImgActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onBackPressed();
    }
}
