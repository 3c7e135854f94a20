/*
 * Callback giving onUnSubResult a success flag and a numeric return code.
 */
package com.ixretro.listener;

public interface OnUnSubListener {
    void onUnSubResult(boolean success, int ret);
}
