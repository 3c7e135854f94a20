package com.sylarex.newthinker.been;

import android.graphics.drawable.Drawable;

import com.gl.DevConnectState;

/**
 * A device's icon for its current state, and how it is connected.
 */
public class DevDrawableAndStateInfo {
    public Drawable devIcon;
    public DevConnectState state;
}
