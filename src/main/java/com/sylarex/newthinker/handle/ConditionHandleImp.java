/*
 * Subclasses com.gl.ConditionHandleObserver without overriding anything, so it inherits every
 * callback unchanged.
 */
package com.sylarex.newthinker.handle;

import com.gl.ConditionHandleObserver;

public class ConditionHandleImp extends ConditionHandleObserver {
}
