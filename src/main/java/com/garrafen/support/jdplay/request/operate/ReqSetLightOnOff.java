/*
 * Sends a light on/off status to the device as decimal text, using type 1 and action 80; replies
 * are handled by BaseSimpleCallbackRequest.
 */
package com.garrafen.support.jdplay.request.operate;

import com.garrafen.support.jdplay.request.BaseSimpleCallbackRequest;

/**
 * 亮灯开关
 */
public class ReqSetLightOnOff extends BaseSimpleCallbackRequest {
    public ReqSetLightOnOff(int status, Callback listener) {
        super(listener);
        setAction(80);
        setFormat("text");
        setType(1);
        setArgs(String.valueOf(status));
    }
}
