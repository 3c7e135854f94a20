/*
 * Runnable that WeatherCard posts to the UI thread after a failed fetch; it shows the fallback
 * cached weather if there is any, and otherwise does nothing.
 */
package com.sylarex.newthinker.fragment.overview;

import com.sylarex.newthinker.been.WeatherInfo;

final class WeatherRefreshTask implements Runnable {
    final WeatherCard card;
    final WeatherInfo info;

    WeatherRefreshTask(WeatherCard card, WeatherInfo info) {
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
