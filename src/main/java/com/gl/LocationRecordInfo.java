/*
 * Holds one location log entry: its id, time, type and value codes, base-data name, and the
 * arrival time window and week that were in force. All of these are stored in the declared byte,
 * short and int types and returned unchanged by the getters.
 */
package com.gl;

public final class LocationRecordInfo {
    /**
     * Java bytes are signed, so a stored unsigned 200 reads back as -56. Use getRecordId() & 0xFF
     * to get 200 back.
     */
    public byte mRecordId;//条记录id
    public int mRecordTime;//条记录时间
    /**
     * This class does not check the code against the listed values, so any byte is accepted.
     */
    public byte mRecordType;//0 上线 1 下线 2 到达
    public byte mRecordValue;//0 手动触发 1 定时自动触发
    public String mRecordBaseName;//报警基础数据名
    public short mRecordArriveTimeStart;//到达报警时间段
    public short mRecordArriveTimeEnd;//到达报警时间段
    public byte mRecordArriveWeek;//到达报警星期

    /**
     * Several adjacent parameters share a type (the two shorts, and the four bytes spread through
     * the list), so passing them in the wrong order still compiles.
     */
    public LocationRecordInfo(byte RecordId, int RecordTime, byte RecordType, byte RecordValue, String RecordBaseName, short RecordArriveTimeStart, short RecordArriveTimeEnd, byte RecordArriveWeek) {
        this.mRecordId = RecordId;
        this.mRecordTime = RecordTime;
        this.mRecordType = RecordType;
        this.mRecordValue = RecordValue;
        this.mRecordBaseName = RecordBaseName;
        this.mRecordArriveTimeStart = RecordArriveTimeStart;
        this.mRecordArriveTimeEnd = RecordArriveTimeEnd;
        this.mRecordArriveWeek = RecordArriveWeek;
    }

    final public byte getRecordId()
    {
        return mRecordId;
    }

    final public int getRecordTime()
    {
        return mRecordTime;
    }

    final public byte getRecordType()
    {
        return mRecordType;
    }

    final public byte getRecordValue()
    {
        return mRecordValue;
    }

    final public String getRecordBaseName()
    {
        return mRecordBaseName;
    }

    final public short getRecordArriveTimeStart()
    {
        return mRecordArriveTimeStart;
    }

    final public short getRecordArriveTimeEnd()
    {
        return mRecordArriveTimeEnd;
    }

    final public byte getRecordArriveWeek()
    {
        return mRecordArriveWeek;
    }
}
