/*
 * Holds a thermostat reading as a temperature in tenths of a degree and a humidity percentage.
 * ThinkerHandle.getThinkerTempAndHum returns it.
 */
package com.gl;

/** 恒温的温湿度信息 */
public final class TempAndHumInfo {

    /**
     * 温度值整型：
     *  十分之一摄氏度
     *  范围:[10 - 100]
     */
    public int mTemperatureTen;

    /**
     * 湿度值 Humidity（百分比整型）
     *  范围:[0 - 100]
     */
    public int mHumidity;


    /**
     * Stores both ints as given, with no range checks.
     */
    public TempAndHumInfo(int temperatureTen, int humidity) {
        this.mTemperatureTen = temperatureTen;

        this.mHumidity = humidity;
    }

    public final int getTemperatureTen() {
        return mTemperatureTen;
    }

    public final int getHumidity() {
        return mHumidity;
    }
}
