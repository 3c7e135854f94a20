/*
 * Drives the alarm-expiry sweep: for up to one day, once every second, it asks AlarmInfoUtil to
 * drop devices whose alarms have gone quiet.
 */
package com.sylarex.newthinker.utils;

import android.os.CountDownTimer;

final class AlarmCountDownTimer extends CountDownTimer {
    final AlarmInfoUtil alarmInfoUtil;

    AlarmCountDownTimer(AlarmInfoUtil alarmInfoUtil) {
        super(86400000L, 1000L);
        this.alarmInfoUtil = alarmInfoUtil;
    }

    @Override
    public void onTick(long l) {
        alarmInfoUtil.updataAlarmInfo("", 0, false);
    }

    @Override
    public void onFinish() {
    }
}
