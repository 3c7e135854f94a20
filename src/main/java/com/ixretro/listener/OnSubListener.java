/*
 * Callback giving onSubResult a success flag and a numeric return code.
 */
package com.ixretro.listener;

public interface OnSubListener {
    void onSubResult(boolean success, int ret);
}
