/*
 * Callback for popup items, covering click and long click with the item position, plus a tap
 * outside the popup.
 */
package com.sylarex.newthinker.callback;

import android.view.View;

public interface PopupClickListener {
    void onItemClick(View view, int position);

    void onItemLongClick(View view, int position);

    void onOutSideClick();
}
