/*
 * Callback giving onChkResult a map of string pairs and a return code.
 */
package com.ixretro.listener;

import java.util.Map;

public interface OnChkListener {
    void onChkResult(Map<String, String> map, int ret);
}
