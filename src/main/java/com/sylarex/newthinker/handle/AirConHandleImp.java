/*
 * Subclasses com.gl.AirConHandleObserver without overriding anything, so it inherits every
 * callback unchanged.
 */
package com.sylarex.newthinker.handle;

import com.gl.AirConHandleObserver;

public class AirConHandleImp extends AirConHandleObserver {
}
