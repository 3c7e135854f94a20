/*
 * Click listener for the room guide's next step: it hides the guide GuideViewUtils now shows and
 * opens the room-change guide for the stored context and view.
 */
package com.sylarex.newthinker.utils;

import android.content.Context;
import android.view.View;

/**
 * 下一步监听器
 */

final class RoomGuideNextClickListener implements View.OnClickListener {
    final Context context;
    final View view;

    RoomGuideNextClickListener(Context context, View view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        GuideViewUtils.currentGuideView.hide();
        GuideViewUtils.showRoomChangeGuide(context, view);
    }
}
