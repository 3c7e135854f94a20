/*
 * Holds one alarm, power-on or power-off entry as a serializable, cloneable bean. The repeat field
 * is a string of binary digits. Setting it through setRepeat derives type again via handlerType:
 * all zeros gives TYPE_ABSOLUTE, and any 1 gives TYPE_REPEAT. The time field holds text in
 * FORMAT_TIME. timeHour and timeSecond parse it on each call and return -1 when it is empty or
 * does not parse. The day constants are single bits that combine by OR into masks such as
 * EVERY_DAY_VALUE.
 */
package com.garrafen.support.jdplay.entity;

import android.text.TextUtils;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * 闹钟
 */
public class AlarmEntity implements Serializable, Cloneable {

    /**
     * Fixed serialization id; changing it makes instances serialized with the old value fail to
     * deserialize.
     */
    private static final long serialVersionUID = -706021054645645481L;

    /**
     * Single alarm
     */
    public static final String TYPE_ABSOLUTE = "absolute";
    /**
     * Repeat Alarm
     */
    public static final String TYPE_REPEAT = "repeat";
    /**
     * Relative Alarm
     */
    public static final String TYPE_RELATIVE = "relative";
    /**
     * 闹钟时间格式
     */
    public static final String FORMAT_TIME = "HH:mm:ss";
    /**
     * 闹钟长度不变
     */
    public static final int REPEAT_LENGHT = 11;
    /**
     * 每天闹铃
     */
    public static final int EVERY_DAY_VALUE = 127;
    /**
     * 周末闹铃
     */
    public static final int WEEKEND_DAY_VALUE = 3;
    /**
     * 工作日闹铃
     */
    public static final int WORK_DAY_VALUE = 124;
    /**
     * 单次闹钟，不会响
     */
    public static final int NO_DAY_VALUE = 0;
    /**
     * 周日 为一 依次周六
     */
    public static final int DAY_AND_VALUE_SUN = 1;
    /**
     * Each weekday owns one bit, with Sunday lowest and Monday highest, so the masks above are
     * sums of these: 127 is all seven bits, 3 is SUN|SAT, and 124 is MON|TUE|WED|THU|FRI
     * (64+32+16+8+4).
     */
    public static final int DAY_AND_VALUE_SAT = 1 << 1;
    public static final int DAY_AND_VALUE_FRI = 1 << 2;
    public static final int DAY_AND_VALUE_THU = 1 << 3;
    public static final int DAY_AND_VALUE_WED = 1 << 4;
    public static final int DAY_AND_VALUE_TUE = 1 << 5;
    public static final int DAY_AND_VALUE_MON = 1 << 6;
    /**
     * 最近一次闹钟，因为列表只显示闹钟时间，需要知道最近一次闹钟。如 闹钟 04:02 10:10
     * 13：50 等，需要知道，下一次（最近一次）闹钟，方便倒计时显示.此变量保存的时相对于当前的星期（周日 为一 依次周六）
     */
    public int recentAlarmDayValue;

    /**
     * 01代表闹钟，02 代表开机，03代表关机，默认为01
     */
    public static final int ALARM_TYPE_ALARM = 1;
    public static final int ALARM_TYPE_POWER_ON = 2;
    public static final int ALARM_TYPE_POWER_OFF = 3;

    /**
     * Defaults to single-shot; setRepeat overwrites it through handlerType, while setType may
     * store any value, including TYPE_RELATIVE, which handlerType never produces.
     */
    private String type = TYPE_ABSOLUTE;
    private String id;
    /**
     * 闹钟名称
     */
    private String alarmName;

    /**
     * ABSOLUTE:single alarm, timemill
     * <p>
     * RELATIVE:single alarm, timemill
     * <p>
     * REPEAT:repeat alarm
     */
    private long interval;
    /**
     * 是否重复
     * 当闹铃的重复字段，每天都为0的时候，
     * 代表该闹铃时不重复的
     * 一次性有效：0代表无效，1代表有效
     */
    private String repeat =
            "00000000000";
    private String date;
    /**
     * 闹钟时间
     */
    private String time;
    private String event;
    private String url;
    /**
     * 0 有效，1 无效
     */
    private int effect;
    /**
     * 闹钟类型 type=1 代表闹钟 type=2表示开机 type=3表示关机
     */
    private int alarmType = 1;
    private String range;

    public String getAlarmName() {
        return alarmName;
    }

    public void setAlarmName(String alarmName) {
        this.alarmName = alarmName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getRepeat() {
        return repeat;
    }

    public void setRepeat(String repeat) {
        // A null or empty string is ignored, leaving both repeat and type as they were; any other
        // string must hold only binary digits, because handlerType parses it in base 2.
        if (TextUtils.isEmpty(repeat)) return;
        this.repeat = repeat;
        handlerType();
    }

    public long getInterval() {
        return interval;
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    public String getRange() {
        return range;
    }

    public void setRange(String range) {
        this.range = range;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getEvent() {
        return event;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getEffect() {
        return effect;
    }

    public void setEffect(int effect) {
        this.effect = effect;
    }

    public int getAlarmType() {
        return alarmType;
    }

    public void setAlarmType(int alarmType) {
        this.alarmType = alarmType;
    }

    /**
     * 改变类型
     */
    public void handlerType() {
        // Base-2 parse of the whole string: "00000000000" gives 0 and keeps the alarm single-shot,
        // while "00000000011" gives 3 and marks it repeating. An 11-digit string always fits in an
        // int. Any character other than 0 or 1 throws NumberFormatException to the caller, and
        // type then keeps its old value.
        int value = Integer.parseInt(repeat, 2);
        if (value == 0) {
            type = TYPE_ABSOLUTE;
        } else {
            type = TYPE_REPEAT;
        }
    }

    public int timeHour() {
        // For "07:30:00" this returns 7; -1 means time is empty or did not match FORMAT_TIME.
        if (TextUtils.isEmpty(time)) return -1;
        // A new formatter is built on each call, because a SimpleDateFormat carries mutable
        // parsing state between uses.
        SimpleDateFormat format = new SimpleDateFormat(FORMAT_TIME);
        Calendar calendar = null;
        int hour = -1;
        try {
            calendar = Calendar.getInstance();
            // Only a time of day is parsed, so the Date falls on the formatter's base day; only
            // the clock fields read back from it are meaningful.
            calendar.setTime(format.parse(time));
            hour = calendar.get(Calendar.HOUR_OF_DAY);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return hour;
    }

    public int timeSecond() {
        // Despite the name, this reads the MINUTE field: "07:30:00" gives 30, not 0. An empty time
        // or a parse failure gives -1.
        if (TextUtils.isEmpty(time)) return -1;
        SimpleDateFormat format = new SimpleDateFormat(FORMAT_TIME);
        Calendar calendar = null;
        int minute = -1;
        try {
            calendar = Calendar.getInstance();
            calendar.setTime(format.parse(time));
            minute = calendar.get(Calendar.MINUTE);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return minute;
    }

    @Override
    public AlarmEntity clone() throws CloneNotSupportedException {
        // Field-by-field copy from Object.clone; every field is a primitive or an immutable
        // String, so the copy can be edited without touching the source.
        return (AlarmEntity) super.clone();
    }

}
