/*
 * Forwards a click on the playlist popup's menu action to the popup callback's onClear.
 */
package com.sylarex.newthinker.jdplay;

import android.view.View;

final class MenuActionClickListener implements View.OnClickListener {
    final PlaylistPopupWindow popup;

    MenuActionClickListener(PlaylistPopupWindow popupWindow) {

        this.popup = popupWindow;
    }

    @Override
    public final void onClick(View view) {
        popup.callback.onClear();
    }
}
