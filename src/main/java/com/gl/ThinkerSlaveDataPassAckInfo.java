/*
 * Carries one acknowledgement of passed-through slave data: a slave id, an ack type, a package id
 * and payload bytes, all set by the constructor. The fields are public and writable, and getData
 * hands out the same array the constructor received.
 */
package com.gl;

/** 数据透传回调信息 */
public final class ThinkerSlaveDataPassAckInfo {
    public byte mSlaveId;
    public ThinkerSlaveDataPassAckType mAckTransType;
    /**
     * Signed short, so package ids range from -32768 to 32767.
     */
    public short mPkgId;
    public byte[] mData;

    public ThinkerSlaveDataPassAckInfo(byte slaveId, ThinkerSlaveDataPassAckType ackTransType, short pkgId, byte[] data) {
        this.mSlaveId = slaveId;
        this.mAckTransType = ackTransType;
        this.mPkgId = pkgId;
        this.mData = data;
    }

    public final byte getSlaveId() {
        return this.mSlaveId;
    }

    public final ThinkerSlaveDataPassAckType getAckTransType() {
        return this.mAckTransType;
    }

    public final short getPkgId() {
        return this.mPkgId;
    }

    public final byte[] getData() {
        return this.mData;
    }

}
