/*
 * Closes the playlist popup when the view it is attached to is clicked.
 */
package com.sylarex.newthinker.jdplay;

import android.view.View;

final class DismissClickListener implements View.OnClickListener {
    final PlaylistPopupWindow popup;

    DismissClickListener(PlaylistPopupWindow popupWindow) {

        this.popup = popupWindow;
    }

    @Override
    public final void onClick(View view) {
        popup.dismiss();
    }
}
