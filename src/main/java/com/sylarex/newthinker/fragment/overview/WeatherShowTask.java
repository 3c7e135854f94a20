/*
 * Runnable that WeatherCard posts to the UI thread after a successful fetch; it passes the fetched
 * weather to showWeather unless it is null.
 */
package com.sylarex.newthinker.fragment.overview;

import com.sylarex.newthinker.been.WeatherInfo;

final class WeatherShowTask implements Runnable {
    final WeatherCard card;
    final WeatherInfo info;

    WeatherShowTask(WeatherCard card, WeatherInfo info) {
        this.card = card;
        this.info = info;
    }

    @Override
    public void run() {
        if (info != null) {
            card.showWeather(info);
        }
    }
}
