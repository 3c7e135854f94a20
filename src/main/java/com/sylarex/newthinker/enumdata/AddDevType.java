/*
 * Enumerates the device kinds that can be added, from hubs and sockets to sensors, infrared
 * appliances and a Custom catch-all. Reordering the constants changes each one's ordinal().
 */
package com.sylarex.newthinker.enumdata;

public enum AddDevType {
    ThinkerMini, Thinker, ThinkerPro, YkbMini, WiFiSocket, USWiFiSocket, EUWiFiSocket, RelayWiFiSocket, WallWiFiSocket, LocationBase, Camera, BgmMusic,
    DoorBell, PM25, GasGuard, AcManage, ColorBulb, WiFiCurtain, WiFiSwitch, LocationPart, LinghtStrip, Extension, Switch, FbSocket, MacroPanel_1, MacroPanel_4,
    IOModel, SmartControl, FbCurtain, ACPanel, SoundAlarm, DoorSensor, MotionSensor, DoorLock, RegulateSwitch, SmokeSensor,
    WaterLeakSensor, OtherSecurity, AirCondition, TV, STB, IPTV, Curtain, Fan, SoundBox, Light, AC_FAN, PROJECTOR, AIR_PURIFIER, ONE_KEY,
    Custom;
}
