/*
 * Pairs an int time value with a message String. Both are set by the constructor and remain
 * publicly writable afterwards.
 */
package com.gl;

/**
 * 记录信息
 */
public final class RecordInfo {
    /**
     * unix时间
     */
    public int mTime;
    /**
     * 消息内容
     */
    public String mMessage;

    public RecordInfo(
        int mTime,
        String mMessage)
    {
        this.mTime = mTime;
        this.mMessage = mMessage;
    }

    public final int getTime() {
        return this.mTime;
    }

    public final String getMessage() {
        return this.mMessage;
    }
}
