/*
 * Decides what a single tap on the playlist does. It finds the row under the touch and compares
 * the tap's x position with that row's delete button.
 */
package com.sylarex.newthinker.jdplay;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.sylarex.newthinker.R;

final class ItemTapListener extends GestureDetector.SimpleOnGestureListener {
    final PlaylistPopupWindow popup;

    ItemTapListener(PlaylistPopupWindow popupWindow) {

        this.popup = popupWindow;
    }

    // A tap left of the delete button selects the item, otherwise the item is deleted
    @Override
    public final boolean onSingleTapUp(MotionEvent motionEvent) {
        // A tap outside any row returns null, and nothing happens.
        View findChildViewUnder = popup.songList.findChildViewUnder(motionEvent.getX(), motionEvent.getY());
        if (findChildViewUnder != null) {
            int childAdapterPosition = popup.songList.getChildAdapterPosition(findChildViewUnder);
            // For example, with the delete button at x=600, a tap at x=300 plays the song and a
            // tap at x=650 removes it.
            if (((int) motionEvent.getX()) < findChildViewUnder.findViewById(R.id.delete).getX()) {
                popup.callback.onSongPlay(childAdapterPosition);
                // The list is refreshed after a play so that the rows can show the new current
                // song.
                popup.adapter.notifyDataSetChanged();
            } else {
                popup.callback.onSongRemove(childAdapterPosition);
            }
        }
        // The tap is reported as handled even when it landed on no row.
        return true;
    }
}
