package com.sylarex.newthinker.callback;

/**
 * Confirmation callback for saving a room, with three- and four-string overloads.
 */
public interface RoomSaveListener {
    void onConfirm(String str1, String str2, String str3);

    void onConfirm(String str1, String str2, String str3, String str4);
}
