/*
 * Stand-in for the socket wheel's change listener: told each time the wheel's current item moves.
 */
package com.wx.wheelview.socket.widget;

public interface OnWheelChangedListener {
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
