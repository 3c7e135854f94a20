package com.garrafen.support.jdplay.request;

/**
 * Receives a device's answer as its raw text.
 */
public interface JdplayStringCallback extends AbsBaseJdPlayRequest.ICallBack<String> {
}
