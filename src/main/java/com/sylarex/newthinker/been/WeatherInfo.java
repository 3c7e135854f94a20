package com.sylarex.newthinker.been;

import java.io.Serializable;

/**
 * The weather last fetched: place, text, code and temperature, how it was located and when.
 * Serializable, as the weather cache writes it with an ObjectOutputStream.
 */
public class WeatherInfo implements Serializable {
    public String method;
    public String address;
    public String weatherState;
    public String code;
    public String temperature;
    public long getTime;
}
