/*
 * Callback reporting whether initialization succeeded, together with its numeric return code.
 */
package com.ixretro.listener;

public interface OnInitListener {
    void onInitResult(boolean success, int ret);
}
