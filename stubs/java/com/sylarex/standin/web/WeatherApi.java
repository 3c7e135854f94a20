/*
 * Stand-in for the weather API (https://api.seniverse.com/v3/weather/now.json): the current
 * weather of the city nearest to location=latitude:longitude, or of the caller's city for
 * location=ip, in degrees Celsius or, with unit=f, Fahrenheit. Served by WebStandIn.
 */
package com.sylarex.standin.web;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public final class WeatherApi {

    /** Cities with their current weather. */
    public static final List<City> cities = new ArrayList<>(Arrays.asList(
            new City("深圳", 22.54, 114.06, "晴", 0, 28),
            new City("北京", 39.90, 116.40, "多云", 4, 16),
            new City("上海", 31.23, 121.47, "小雨", 13, 21)));
    /** The city that location=ip finds for this machine's callers. */
    public static String ipCity = "深圳";

    private WeatherApi() {
    }

    public static final class City {
        public final String name;
        public final double latitude;
        public final double longitude;
        public String text;
        /** Weather code, which picks the app's icon. */
        public int code;
        public int celsius;

        public City(String name, double latitude, double longitude, String text, int code, int celsius) {
            this.name = name;
            this.latitude = latitude;
            this.longitude = longitude;
            this.text = text;
            this.code = code;
            this.celsius = celsius;
        }
    }

    static void register() {
        WebStandIn.route("api.seniverse.com", "/v3/weather/now.json", WeatherApi::now);
    }

    /**
     * Ignores any key parameter, unlike the real API, which refuses a request without a valid key,
     * and returns only the location's name and now's text, code and temperature, without fields
     * such as last_update.
     */
    private static void now(HttpExchange exchange) throws IOException {
        Map<String, String> params = WebStandIn.params(exchange);
        String location = String.valueOf(params.get("location"));
        City found = null;
        synchronized (WeatherApi.class) {
            if (location.equals("ip")) {
                for (City city : cities) {
                    if (city.name.equals(ipCity)) {
                        found = city;
                    }
                }
            } else if (location.matches("-?[\\d.]+:-?[\\d.]+")) {
                double latitude = Double.parseDouble(location.split(":")[0]);
                double longitude = Double.parseDouble(location.split(":")[1]);
                // Picks the listed city nearest in squared degrees, so any coordinates get some
                // city, where the real API resolves the actual place.
                double best = Double.MAX_VALUE;
                for (City city : cities) {
                    double d = Math.pow(city.latitude - latitude, 2) + Math.pow(city.longitude - longitude, 2);
                    if (d < best) {
                        best = d;
                        found = city;
                    }
                }
            }
        }
        JsonObject answer = new JsonObject();
        if (found == null) {
            answer.addProperty("status", "location not found");
            WebStandIn.reply(exchange, 404, "application/json; charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
            return;
        }
        JsonObject where = new JsonObject();
        where.addProperty("name", found.name);
        JsonObject now = new JsonObject();
        now.addProperty("text", found.text);
        now.addProperty("code", String.valueOf(found.code));
        boolean fahrenheit = "f".equals(params.get("unit"));
        now.addProperty("temperature", String.valueOf(fahrenheit ? Math.round(found.celsius * 1.8 + 32) : found.celsius));
        JsonObject result = new JsonObject();
        result.add("location", where);
        result.add("now", now);
        JsonArray results = new JsonArray();
        results.add(result);
        answer.add("results", results);
        WebStandIn.text(exchange, answer.toString());
    }
}
