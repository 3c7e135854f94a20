/*
 * Holds static click-timing state: a last-click time and a 500 ms interval.
 */
package com.sylarex.newthinker.utils;

public class FastDoubleClickUtils {

    private static long lastClickTime;
    private static long clickInterval = 500L;// 两次点击之间的间隔
}
