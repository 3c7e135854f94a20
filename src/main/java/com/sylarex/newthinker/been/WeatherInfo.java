package com.sylarex.newthinker.been;

/**
 * The weather last fetched: place, text, code and temperature, how it was located and when.
 */
public class WeatherInfo {
    public String method;
    public String address;
    public String weatherState;
    public String code;
    public String temperature;
    public long getTime;
}
