/*
 * Shows a weather card (condition text, temperature, address and an icon) inflated from a view
 * stub, using WeatherUtil as both the data source and the callback target. The constructor
 * triggers the first load, and a cached result is drawn immediately. Otherwise a fetch is started,
 * and its success or failure callback posts a WeatherShowTask or WeatherRefreshTask to the UI
 * thread, which calls showWeather. The loaded flag, set only by showWeather, makes later refresh
 * calls do nothing once weather has been displayed.
 */
package com.sylarex.newthinker.fragment.overview;

import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.been.WeatherInfo;
import com.sylarex.newthinker.fragment.panel.SecurityModePanel;
import com.sylarex.newthinker.utils.WeatherUtil;

public final class WeatherCard implements SecurityModePanel, WeatherUtil.WeatherCallback {

    private AppCompatActivity activity;
    private ImageView stateIcon;
    private TextView weatherText;
    private TextView temText;
    private TextView addrText;
    private WeatherUtil weatherUtil;

    /**
     * Becomes true only when showWeather runs, so a missing cache plus a failed fetch leaves it
     * false and the next refresh tries again.
     */
    private boolean loaded;

    public WeatherCard(AppCompatActivity activity, View rootView) {
        this.activity = activity;
        ViewStub weatherSub = (ViewStub) rootView.findViewById(R.id.weather_info);
        weatherSub.inflate();
        stateIcon = (ImageView) rootView.findViewById(R.id.state_icon);
        weatherText = (TextView) rootView.findViewById(R.id.weather_text);
        temText = (TextView) rootView.findViewById(R.id.tem_text);
        addrText = (TextView) rootView.findViewById(R.id.addr_text);
        rootView.findViewById(R.id.weather_power_by_text).setVisibility(View.VISIBLE);

        // The home id is ignored, so null is passed; weather does not depend on the selected home.
        refresh(null);
    }

    @Override
    public void refresh(String curHomeId) {
        if (loaded) {
            return;
        }
        loadWeather();
    }

    private void loadWeather() {
        // A new WeatherUtil is created on every load attempt, and onFailure later uses this same
        // instance for its fallback read.
        weatherUtil = new WeatherUtil(stateIcon.getContext(), this);
        // Asks the cache with flag true here and with flag false on failure; the two reads differ
        // only in that argument.
        WeatherInfo weatherInfo = weatherUtil.getCachedWeather(true);
        if (weatherInfo != null) {
            showWeather(weatherInfo);
        } else {
            weatherUtil.fetchWeather();
        }
    }

    @Override
    public void onSuccess(WeatherInfo weatherInfo) {
        // Views may only be touched on the UI thread, so the result is wrapped in a Runnable and
        // posted through the activity.
        activity.runOnUiThread(new WeatherShowTask(this, weatherInfo));
    }

    @Override
    public void onFailure() {
        // When the fetch fails, the cache is read again with flag false; if that also returns
        // null, the posted task draws nothing and loaded stays false.
        WeatherInfo weatherInfo = weatherUtil.getCachedWeather(false);
        activity.runOnUiThread(new WeatherRefreshTask(this, weatherInfo));
    }

    void showWeather(WeatherInfo weatherInfo) {
        // Set before the views are filled, so every later refresh call returns early.
        loaded = true;
        weatherText.setText(weatherInfo.weatherState);
        temText.setText(weatherInfo.temperature);
        addrText.setText(weatherInfo.address);
        // Maps the code string to an icon drawable. For example "34" falls into the storm group,
        // and any code not listed, such as "99", falls to the default sunny icon.
        switch (weatherInfo.code) {
            case "0":
            case "1":
            case "2":
            case "3":
                // 晴
                stateIcon.setImageResource(R.drawable.weather_sunny);
                break;
            case "4":
            case "5":
            case "6":
            case "7":
            case "8":
                // 多云
                stateIcon.setImageResource(R.drawable.weather_partly_cloundy);
                break;
            case "9":
                // 阴天
                stateIcon.setImageResource(R.drawable.weather_overcast);
                break;
            case "10":
            case "11":
                // 阵雨
                stateIcon.setImageResource(R.drawable.weather_shower);
                break;
            case "12":
            case "13":
            case "14":
            case "15":
            case "19":
            case "20":
                // 雨
                stateIcon.setImageResource(R.drawable.weather_rain);
                break;
            case "16":
            case "17":
            case "18":
            case "34":
            case "35":
            case "36":
                // 雷雨
                stateIcon.setImageResource(R.drawable.weather_storm);
                break;
            case "21":
            case "22":
            case "23":
            case "24":
            case "25":
            case "37":
                // 雪
                stateIcon.setImageResource(R.drawable.weather_snow);
                break;
            case "26":
            case "27":
            case "28":
            case "29":
                // 风沙
                stateIcon.setImageResource(R.drawable.weather_sand);
                break;
            case "30":
            case "31":
                // 风
                stateIcon.setImageResource(R.drawable.weather_windy);
                break;
            case "32":
            case "33":
                // 雾
                stateIcon.setImageResource(R.drawable.weather_foggy);
                break;
            default:
                stateIcon.setImageResource(R.drawable.weather_sunny);
                break;

        }
    }
}
