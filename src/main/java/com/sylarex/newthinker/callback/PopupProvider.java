/*
 * Supplies the RoomEditPopuWondow instance the implementer holds.
 */
package com.sylarex.newthinker.callback;

import com.sylarex.newthinker.widget.RoomEditPopuWondow;

public interface PopupProvider {
    RoomEditPopuWondow getPopup();
}
