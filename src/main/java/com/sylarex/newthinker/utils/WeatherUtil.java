/*
 * Supplies current weather, first from a serialized WeatherInfo cached in preferences and
 * otherwise from the Seniverse now-weather API. getCachedWeather decodes the cache and, when fetch
 * is true, accepts it only if it matches the current mode and is under an hour old. fetchWeather
 * builds the request and enqueues it with WeatherResponseHandler, which writes the cache and calls
 * back. Saved positive coordinates switch on location mode; otherwise IP lookup is used.
 * useLocation is shared with the handler, and nothing here sets it back to false once it is true.
 */
package com.sylarex.newthinker.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.sylarex.newthinker.been.WeatherInfo;

import java.io.ByteArrayInputStream;
import java.io.ObjectInputStream;
import java.net.URLDecoder;

/**
 * 工具类, 定位后获取天气信息
 */
public final class WeatherUtil {
    private static final String WEATHER_KEY = "YOUR_SENIVERSE_KEY";
    /**
     * These package-visible fields are read by WeatherResponseHandler.
     */
    String tag = "GetWeatherUtil";
    private String url;
    private String ipMethod = "ip";
    boolean useLocation = false;
    Context context;
    WeatherCallback callback;

    public interface WeatherCallback {
        void onSuccess(WeatherInfo info);
        void onFailure();
    }

    public WeatherUtil(Context context, WeatherCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    public WeatherInfo getCachedWeather(boolean fetch) {
        //本地是否有缓存
        String temp = SharePrefUtil.getString(context, "weather", null);
        float LATITUDE = SharePrefUtil.getFloat(context, "LATITUDE");
        float LONGITUDE = SharePrefUtil.getFloat(context, "LONGITUDE");
        // Both coordinates must be strictly positive, so a negative latitude or longitude falls
        // back to IP mode.
        if (LATITUDE > 0 && LONGITUDE > 0) {
            useLocation = true;
        }
        if (!TextUtils.isEmpty(temp)) {
            try {
                temp = URLDecoder.decode(temp, "UTF-8");
                // Reverses the handler's encoding: URL-decode the text, then read its ISO-8859-1
                // bytes back through an object stream.
                ByteArrayInputStream bais = new ByteArrayInputStream(temp.getBytes("ISO-8859-1"));
                ObjectInputStream ois = new ObjectInputStream(bais);
                WeatherInfo data = (WeatherInfo) ois.readObject();
                ois.close();
                bais.close();

                // With fetch false, any cache that decodes is returned regardless of its age or
                // mode.
                if (!fetch) {
                    return data;
                }
                // The cached method must match the current mode, so switching between location and
                // IP ignores the old entry.
                if ((useLocation && TextUtils.equals(data.method, ("location")))
                        || (!useLocation && TextUtils.equals(data.method, (ipMethod)))) {
                    //1小时内的缓存有效
                    long temp1 = (System.currentTimeMillis() - data.getTime) / 1000;
                    Log.e(tag, " data:" + data.toString() + "  long:" + temp1);
                    // e.g. cached 1800 s ago gives 1800 < 3600 and is returned; at 3600 s or more,
                    // null is returned.
                    if (temp1 < 3600) {
                        Log.e(tag, "获取缓存::::::::::::::::");
                        return data;
                    }
                }
            } catch (Exception e) {
                // Any decode or class error is swallowed and treated as if there were no cache.
                e.printStackTrace();
            }
        }
        // null means no usable cache.
        return null;
    }

    /*
	 * 网络获取心知天气实况
	 * 优先使用保存的经纬度， 如果没有， 就按ip定位获取天气
	 * */
    public WeatherInfo fetchWeather() {
        float LATITUDE = SharePrefUtil.getFloat(context, "LATITUDE");
        float LONGITUDE = SharePrefUtil.getFloat(context, "LONGITUDE");
        if (LATITUDE > 0 && LONGITUDE > 0) {
            useLocation = true;
        }
        //是否能获取到经纬度，分情况请求url
        if (useLocation) {
            // Coordinates are sent as latitude:longitude, e.g. 31.2:121.5; language is fixed to
            // simplified Chinese and units to Celsius.
            url = "https://api.seniverse.com/v3/weather/now.json?key=" + WEATHER_KEY + "&location=" + LATITUDE
                + ":" + LONGITUDE + "&language=zh-Hans&unit=c";
        } else {
            url = "https://api.seniverse.com/v3/weather/now.json?key=" + WEATHER_KEY + "&location=ip"
                + "&language=zh-Hans&unit=c";
        }
        //日志中隐藏key
        Log.e(tag, "getWeatherInfo: 请求URL = " + url.replace(WEATHER_KEY, "***"));
        //请求天气
        OkHttpUtil.getClient().newCall(OkHttpUtil.buildGetRequest(url)).enqueue(new WeatherResponseHandler(this));
        // Always null; the result arrives later through the callback.
        return null;
    }
}
