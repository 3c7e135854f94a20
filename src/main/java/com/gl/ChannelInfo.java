/*
 * Describes one channel entry by a name, a channel string and a common flag. The constructor
 * stores the three values in public fields and the getters return them.
 */
package com.gl;

/** 频道信息 */
public final class ChannelInfo {
    /** 名称 */
    public String mName;
    /** 频道 */
    public String mChannel;
    /** 是否通用频道 */
    public boolean mCommon;

    public ChannelInfo(String name,
                 String channel,
                 boolean common) {
        this.mName = name;
        this.mChannel = channel;
        this.mCommon = common;
    }

    /** 名称 */
    public final String getName() {
        return mName;
    }

    /** 频道 */
    public final String getChannel() {
        return mChannel;
    }

    /** 是否通用频道 */
    public final boolean getCommon() {
        return mCommon;
    }
}
