/*
 * Holds one room: an int id, a name, a picture id, a members String and an int order position. All
 * fields are public and mutable, and the getters return their current values.
 */
package com.gl;

/**
 * 房间信息
 */
public final class RoomInfo {
    /**
     * roomId
     */
    public int mRoomId;
    /**
     * 名字
     */
    public String mName;
    /**
     * 图片
     */
    public int mPicId;
    /**
     * 成员
     */
    public String mMembers;
    /**
     * 顺序
     */
    public int mOrder;

    /**
     * Arguments are stored as given. Swapping the first and last int arguments still compiles, so
     * callers must keep the parameter order.
     */
    public RoomInfo(
        int mRoomId,
        String mName,
        int mPicId,
        String mMembers,
        int mOrder)
    {
        this.mRoomId = mRoomId;
        this.mName = mName;
        this.mPicId = mPicId;
        this.mMembers = mMembers;
        this.mOrder = mOrder;
    }

    public final int getRoomId() {
        return this.mRoomId;
    }

    public final String getName() {
        return this.mName;
    }

    public final int getPicId() {
        return this.mPicId;
    }

    public final String getMembers() {
        return this.mMembers;
    }

    public final int getOrder() {
        return this.mOrder;
    }
}
