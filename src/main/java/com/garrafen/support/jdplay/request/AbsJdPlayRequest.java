package com.garrafen.support.jdplay.request;

/**
 * A request whose answer is read from the result text alone.
 */
public abstract class AbsJdPlayRequest extends AbsBaseJdPlayRequest {

    public AbsJdPlayRequest(ICallBack callBack) {
        super(callBack);
    }

    @Override
    protected void onResponse(int type, int action, String result) {
        onResponse(result);
    }

    protected abstract void onResponse(String result);
}
