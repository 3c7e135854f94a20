/*
 * Turns a single tap on the activity's device list into an add-device request. It finds the child
 * view under the touch point and maps its adapter position through the section adapter to a
 * section and an index within it. It then passes the ordinal of devTypeSections[section][index] to
 * startAddDevice.
 */
package com.sylarex.newthinker.activity;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

final class RoomControlTapListener extends GestureDetector.SimpleOnGestureListener {

    final AddRoomControlBtnActivity activity;

    RoomControlTapListener(AddRoomControlBtnActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onSingleTapUp(MotionEvent event) {
        View child = this.activity.deviceList.findChildViewUnder(event.getX(), event.getY());
        if (child != null) {
            int position = this.activity.deviceList.getChildAdapterPosition(child);
            // A tap on empty space, on a view with no adapter position, or on a section header
            // does nothing, but true is still returned.
            if (position == -1) {
                return true;
            }

            if (!this.activity.sectionAdapter.isSectionHeaderPosition(position)) {
                int[] sectionAndIndex = this.activity.sectionAdapter.getSectionAndIndex(position);
                int ordinal = this.activity.devTypeSections[sectionAndIndex[0]][sectionAndIndex[1]].ordinal();
                this.activity.startAddDevice(ordinal);
            }
        }

        return true;
    }
}
