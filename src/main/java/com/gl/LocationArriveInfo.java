/*
 * Describes one arrival-alarm rule: its id, the id and name of its base data, a mode, a start and
 * end time, and a week value, stored in the narrow byte and short types the fields declare.
 */
package com.gl;

public final class LocationArriveInfo {
    public byte mArriveId;//到达报警id
    public int mArriveBaseId;//到达报警基础数据id
    public String mArriveBaseName;//到达报警基础数据名称
    public byte mArriveMode;//到达报警类型
    /**
     * The start and end are separate shorts, and nothing here orders them or checks their range.
     */
    public short mArriveTimeStart;//到达报警时间起
    public short mArriveTimeEnd;//到达报警时间止
    public byte mArriveWeek;//到达报警星期

    /**
     * Because the parameters are byte and short, a caller passing int values must cast them. For
     * example, new LocationArriveInfo((byte) 1, ...) compiles, but a bare 1 in that position does
     * not.
     */
    public LocationArriveInfo(byte ArriveId, int ArriveBaseId, String ArriveBaseName, byte ArriveMode, short ArriveTimeStart, short ArriveTimeEnd, byte ArriveWeek) {
        this.mArriveId = ArriveId;
        this.mArriveBaseId = ArriveBaseId;
        this.mArriveBaseName = ArriveBaseName;
        this.mArriveMode = ArriveMode;
        this.mArriveTimeStart = ArriveTimeStart;
        this.mArriveTimeEnd = ArriveTimeEnd;
        this.mArriveWeek = ArriveWeek;
    }

    final public byte getArriveId()
    {
        return mArriveId;
    }

    final public int getArriveBaseId()
    {
        return mArriveBaseId;
    }

    final public String getArriveBaseName()
    {
        return mArriveBaseName;
    }

    final public byte getArriveMode()
    {
        return mArriveMode;
    }

    final public short getArriveTimeStart()
    {
        return mArriveTimeStart;
    }

    final public short getArriveTimeEnd()
    {
        return mArriveTimeEnd;
    }

    final public byte getArriveWeek()
    {
        return mArriveWeek;
    }
}
