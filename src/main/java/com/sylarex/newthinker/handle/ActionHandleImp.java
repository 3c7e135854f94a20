/*
 * Subclasses com.gl.ActionHandleObserver without overriding anything, so it inherits every
 * callback unchanged.
 */
package com.sylarex.newthinker.handle;

import com.gl.ActionHandleObserver;

public class ActionHandleImp extends ActionHandleObserver {
}
