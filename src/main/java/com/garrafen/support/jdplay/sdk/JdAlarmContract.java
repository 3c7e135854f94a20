/*
 * View receives results and Presenter issues commands. Set, update, delete and load each have
 * their own success callback, and all failures share onOperationFail with a code and message.
 */
package com.garrafen.support.jdplay.sdk;

import com.garrafen.support.jdplay.entity.AlarmEntity;

import java.util.List;

/**
 * The device's alarms, timed power-on and power-off included.
 */
public interface JdAlarmContract {
    interface View {
        void onSetAlarmSuccess(AlarmEntity alarm);

        void onUpdateAlarmSuccess(AlarmEntity alarm);

        void onDeleteAlarmSuccess(String alarmId);

        void onLoadAlarmsSuccess(List<AlarmEntity> alarms);

        void onOperationFail(int code, String msg);
    }

    interface Presenter {
        /**
         * Power-on and power-off alarms take the same AlarmEntity type as ordinary alarms.
         */
        void setPowerOnAlarm(AlarmEntity entity);

        void setPowerOffAlarm(AlarmEntity entity);

        void setAlarm(AlarmEntity entity);

        void updateAlarm(AlarmEntity entity);

        void deleteAlarm(String alarmId);

        void loadAlarms();
    }
}
