/*
 * Subclasses com.gl.SlaveControlObserver without overriding anything, so it inherits every
 * callback unchanged.
 */
package com.sylarex.newthinker.handle;

import com.gl.SlaveControlObserver;

public class SlaveControlHandleImp extends SlaveControlObserver {
}
