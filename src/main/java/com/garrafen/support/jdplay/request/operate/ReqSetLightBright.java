/*
 * Sends a light brightness value to the device as decimal text, using type 1 and action 82;
 * replies are handled by BaseSimpleCallbackRequest.
 */
package com.garrafen.support.jdplay.request.operate;

import com.garrafen.support.jdplay.request.BaseSimpleCallbackRequest;

/**
 * 设置亮灯亮度
 */
public class ReqSetLightBright extends BaseSimpleCallbackRequest {

    public ReqSetLightBright(int light, Callback listener) {
        super(listener);
        setAction(82);
        setType(1);
        setFormat("text");
        setArgs(String.valueOf(light));
    }
}
