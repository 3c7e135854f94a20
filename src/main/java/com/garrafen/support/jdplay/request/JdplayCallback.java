package com.garrafen.support.jdplay.request;

import com.garrafen.support.jdplay.api.data.JdplayEvent;

/**
 * Receives a device's answer as a JdplayEvent.
 */
public interface JdplayCallback extends AbsBaseJdPlayRequest.ICallBack<JdplayEvent> {
}
