/*
 * Stand-in for the vendor's cloud, which commands the homes' devices from afar: the widgets'
 * cloud API (https://api.vendor.example/thinker/AppInf/interface.php, signed JSON requests) and
 * the voice control service (https://www.vendor.example/admin/jilian/ctrl_slave.php). Each home
 * keeps its control centre, security mode, devices and scenes; requests read and change them.
 * Served by WebStandIn.
 */
package com.sylarex.standin.web;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class CloudApi {

    /** The secret the cloud shares with the app: sign = upper-case MD5 of secret + random + time. */
    public static String appSecret = "YOUR_APP_SECRET";

    private static final Map<String, Home> homes = new HashMap<>();
    private static final List<String> MODES = Arrays.asList("leave", "home", "night", "disarm");
    private static final String[] AC_ATTRS = {"switch", "model", "dir", "speed", "temp"};

    private CloudApi() {
    }

    /** A home as the cloud knows it. Devices and scenes are the JSON objects the API lists. */
    public static final class Home {
        /** Control centre of the home; empty when it has none. */
        public String centerId = "";
        public String mode = "disarm";
        /** {device_id, md5, sub_id, name, main_type, sub_type, property{...}, fbs[{name}]} */
        public final List<JsonObject> devices = new ArrayList<>();
        /** {macro_id, name, icon, actions[{md5, sub_id, type, data}]} */
        public final List<JsonObject> macros = new ArrayList<>();

        public Home device(String json) {
            devices.add(JsonParser.parseString(json).getAsJsonObject());
            return this;
        }

        public Home macro(String json) {
            macros.add(JsonParser.parseString(json).getAsJsonObject());
            return this;
        }
    }

    /** The home with this id, made empty on first use. */
    public static synchronized Home home(String homeId) {
        return homes.computeIfAbsent(homeId, id -> new Home());
    }

    static void register() {
        WebStandIn.route("api.vendor.example", "/thinker/AppInf/interface.php", CloudApi::api);
        WebStandIn.route("www.vendor.example", "/admin/jilian/ctrl_slave.php", CloudApi::voice);
    }

    private static void api(HttpExchange exchange) throws IOException {
        Map<String, String> query = WebStandIn.query(exchange);
        String sign = md5(appSecret + query.get("random") + query.get("time"));
        JsonObject answer;
        if (!sign.equals(exchange.getRequestHeaders().getFirst("sign"))) {
            answer = fail("sign");
        } else {
            String body = new String(WebStandIn.body(exchange), StandardCharsets.UTF_8);
            synchronized (CloudApi.class) {
                answer = answer(JsonParser.parseString(body).getAsJsonObject());
            }
        }
        WebStandIn.text(exchange, answer.toString());
    }

    private static JsonObject answer(JsonObject request) {
        String method = text(request, "method");
        String homeId = text(request, "home_id");
        Home home = homes.get(homeId);
        if (home == null) {
            return fail("home");
        }
        JsonObject answer = ok();
        switch (method) {
            case "getDeviceRequest":
                answer.addProperty("center_id", home.centerId);
                answer.add("devices", list(home.devices));
                return answer;
            case "getSingleDeviceRequest": {
                JsonObject device = find(home, request);
                if (device == null) {
                    return fail("device");
                }
                JsonArray devices = new JsonArray();
                devices.add(device.deepCopy());
                answer.add("devices", devices);
                return answer;
            }
            case "getMacroRequest": {
                JsonArray macros = new JsonArray();
                for (JsonObject macro : home.macros) {
                    JsonObject item = new JsonObject();
                    for (String key : new String[]{"macro_id", "name", "icon"}) {
                        item.add(key, macro.get(key));
                    }
                    macros.add(item);
                }
                answer.addProperty("center_id", home.centerId);
                answer.add("macros", macros);
                return answer;
            }
            case "ctrlMacroRequest":
                for (JsonObject macro : home.macros) {
                    if (same(macro.get("macro_id"), request.get("macro_id"))) {
                        JsonArray actions = macro.has("actions") ? macro.getAsJsonArray("actions") : new JsonArray();
                        for (JsonElement action : actions) {
                            control(home, action.getAsJsonObject());
                        }
                        return answer;
                    }
                }
                return fail("macro");
            case "getSecurityModeRequest":
                answer.addProperty("center_id", home.centerId);
                answer.addProperty("mode", home.mode);
                return answer;
            case "ctrlSecurityModeRequest": {
                String mode = text(request, "mode");
                if (home.centerId.isEmpty() || !MODES.contains(mode)) {
                    return fail("mode");
                }
                home.mode = mode;
                answer.addProperty("center_id", home.centerId);
                answer.addProperty("mode", mode);
                return answer;
            }
            case "ctrlDeviceRequest":
                return control(home, request);
            default:
                return fail("method");
        }
    }

    /** Carries out one device command; the answer reports the state it leaves where the app reads one. */
    private static JsonObject control(Home home, JsonObject request) {
        JsonObject device = find(home, request);
        if (device == null) {
            return fail("device");
        }
        if (!online(home, device)) {
            return fail("offline");
        }
        if (!device.has("property")) {
            device.add("property", new JsonObject());
        }
        JsonObject property = device.getAsJsonObject("property");
        JsonElement data = request.get("data");
        JsonObject answer = ok();
        JsonObject state = new JsonObject();
        switch (text(request, "type")) {
            case "socket":
                property.add("sw", data.getAsJsonObject().get("onoff"));
                state.add("switch", property.get("sw"));
                answer.add("data", state);
                return answer;
            case "fb": {
                JsonObject d = data.getAsJsonObject();
                property.add("sw" + d.get("which").getAsInt(), d.get("sw"));
                return answer;
            }
            case "Color_Bulb":
                for (String key : new String[]{"sw", "model", "white", "red", "green", "blue", "bightness"}) {
                    property.add(key.equals("sw") ? "switch" : key, data.getAsJsonObject().get(key));
                    state.add(key.equals("sw") ? "switch" : key, data.getAsJsonObject().get(key));
                }
                answer.add("data", state);
                return answer;
            case "curtain":
                if ("start".equals(text(data.getAsJsonObject(), "opt"))) {
                    property.add("value", data.getAsJsonObject().get("value"));
                }
                return answer;
            case "thermostats": {
                JsonObject d = data.getAsJsonObject();
                int speed = d.get("speed").getAsInt();
                property.addProperty("switch", d.get("sw").getAsInt() == 1 ? "on" : "off");
                property.addProperty("model", d.get("model").getAsInt() == 1 ? "heat" : "cold");
                property.addProperty("speed", speed == 1 ? "low" : speed == 2 ? "mid" : "high");
                property.add("temp", d.get("temp"));
                for (String key : new String[]{"switch", "model", "speed", "temp"}) {
                    state.add(key, property.get(key));
                }
                answer.add("data", state);
                return answer;
            }
            case "aircondition": {
                for (JsonElement item : data.getAsJsonArray()) {
                    String attr = text(item.getAsJsonObject(), "attr");
                    String value = text(item.getAsJsonObject(), "value");
                    if (attr.equals("temp")) {
                        property.addProperty(attr, Double.parseDouble(value));
                    } else {
                        property.addProperty(attr, value);
                    }
                }
                JsonArray attrs = new JsonArray();
                for (String attr : AC_ATTRS) {
                    if (property.has(attr)) {
                        JsonObject item = new JsonObject();
                        item.addProperty("attr", attr);
                        item.add("value", property.get(attr));
                        attrs.add(item);
                    }
                }
                answer.add("data", attrs);
                return answer;
            }
            case "irlib":
                property.add("last_key", data.getAsJsonObject().get("ctrl_value"));
                return answer;
            case "custom":
                property.add("last_key", data.getAsJsonObject().get("key_id"));
                return answer;
            default:
                return fail("type");
        }
    }

    /** Voice control: "打开/关闭 name" or "turn on/off name" switches the home's device of that name. */
    private static void voice(HttpExchange exchange) throws IOException {
        Map<String, String> form = WebStandIn.params(exchange);
        boolean english = "EN".equalsIgnoreCase(form.get("language_type"));
        String said = String.valueOf(form.get("txt")).trim().replaceAll("[。.!！?？]+$", "");
        String lower = said.toLowerCase(Locale.ROOT);
        Boolean on = null;
        String target = null;
        for (String[] verb : new String[][]{{"打开", "1"}, {"开启", "1"}, {"关闭", "0"}, {"关掉", "0"},
                {"turn on ", "1"}, {"switch on ", "1"}, {"open ", "1"}, {"turn off ", "0"}, {"switch off ", "0"}, {"close ", "0"}}) {
            if (lower.startsWith(verb[0])) {
                on = verb[1].equals("1");
                target = said.substring(verb[0].length()).trim();
                if (english && target.toLowerCase(Locale.ROOT).startsWith("the ")) {
                    target = target.substring(4);
                }
                break;
            }
        }
        String reply;
        if (on == null || target.isEmpty()) {
            reply = english ? "Sorry, I didn't understand that" : "抱歉，我没听懂";
        } else {
            synchronized (CloudApi.class) {
                reply = power(homes.get(form.get("home_id")), target, on, english);
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("txt", reply);
        WebStandIn.text(exchange, answer.toString());
    }

    private static String power(Home home, String target, boolean on, boolean english) {
        JsonObject device = null;
        for (JsonObject candidate : home == null ? new ArrayList<JsonObject>() : home.devices) {
            String name = text(candidate, "name");
            if (name.equalsIgnoreCase(target)) {
                device = candidate;
                break;
            }
            if (device == null && !name.isEmpty() && target.toLowerCase(Locale.ROOT).contains(name.toLowerCase(Locale.ROOT))) {
                device = candidate;
            }
        }
        if (device == null) {
            return english ? "Sorry, I can't find " + target : "没有找到" + target;
        }
        String name = text(device, "name");
        if (!online(home, device)) {
            return english ? name + " is offline" : name + "不在线";
        }
        JsonObject property = device.has("property") ? device.getAsJsonObject("property") : new JsonObject();
        boolean done = false;
        for (String key : new String[]{"sw", "sw1", "sw2", "sw3", "sw4", "switch", "value"}) {
            JsonElement value = property.get(key);
            if (value == null || !value.isJsonPrimitive()) {
                continue;
            }
            if (key.equals("value")) {
                property.addProperty(key, on ? 100 : 0);
            } else if (value.getAsJsonPrimitive().isString()) {
                property.addProperty(key, on ? "on" : "off");
            } else {
                property.addProperty(key, on ? 1 : 0);
            }
            done = true;
        }
        if (!done) {
            return english ? "Sorry, " + name + " can't be switched" : "抱歉，" + name + "不能开关";
        }
        if (english) {
            return "OK, " + name + " is " + (on ? "on" : "off");
        }
        return (on ? "好的，已打开" : "好的，已关闭") + name;
    }

    private static JsonObject find(Home home, JsonObject request) {
        for (JsonObject device : home.devices) {
            if (text(device, "md5").equalsIgnoreCase(text(request, "md5")) && same(device.get("sub_id"), request.get("sub_id"))) {
                return device;
            }
        }
        return null;
    }

    /** A device with a status is online at status 1; one without follows its host (same md5). */
    private static boolean online(Home home, JsonObject device) {
        JsonObject property = device.getAsJsonObject("property");
        if (property != null && property.has("status")) {
            return property.get("status").getAsInt() == 1;
        }
        for (JsonObject host : home.devices) {
            if (host != device && "sylarex".equals(text(host, "main_type")) && text(host, "md5").equalsIgnoreCase(text(device, "md5"))) {
                return online(home, host);
            }
        }
        return true;
    }

    private static boolean same(JsonElement a, JsonElement b) {
        if (a == null || b == null || a.isJsonNull() || b.isJsonNull()) {
            return (a == null || a.isJsonNull()) && (b == null || b.isJsonNull());
        }
        try {
            return new BigDecimal(a.getAsString()).compareTo(new BigDecimal(b.getAsString())) == 0;
        } catch (NumberFormatException e) {
            return a.getAsString().equals(b.getAsString());
        }
    }

    private static String text(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? "" : value.isJsonPrimitive() ? value.getAsString() : value.toString();
    }

    private static JsonArray list(List<JsonObject> items) {
        JsonArray array = new JsonArray();
        for (JsonObject item : items) {
            array.add(item.deepCopy());
        }
        return array;
    }

    private static JsonObject ok() {
        JsonObject answer = new JsonObject();
        answer.add("ack", new JsonPrimitive("ok"));
        return answer;
    }

    private static JsonObject fail(String reason) {
        JsonObject answer = new JsonObject();
        answer.addProperty("ack", "fail");
        answer.addProperty("reason", reason);
        return answer;
    }

    private static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
