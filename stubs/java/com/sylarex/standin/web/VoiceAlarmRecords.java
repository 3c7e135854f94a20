/*
 * Stand-in for the vendor's phone-alarm records (www.vendor.example/thinker/router/voice/): each
 * account's recharges and charged alarm calls, newest first, a page at a time. Billing is not
 * rebuilt: nothing is ever paid or charged here, so the lists stay empty unless a test fills them.
 * Served by WebStandIn.
 */
package com.sylarex.standin.web;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class VoiceAlarmRecords {
    private static final Map<String, List<JsonObject>> charges = new HashMap<>();
    private static final Map<String, List<JsonObject>> calls = new HashMap<>();

    private VoiceAlarmRecords() {
    }

    /** A recharge of the account: when (s), how much (cents), and by what (1 WeChat, 2 Alipay). */
    public static synchronized void charge(String username, long paytime, int cents, int chargeType) {
        JsonObject item = new JsonObject();
        item.addProperty("paytime", paytime);
        item.addProperty("money", cents);
        item.addProperty("charge_type", chargeType);
        charges.computeIfAbsent(username, k -> new ArrayList<>()).add(0, item);
    }

    /** An alarm call charged to the account: when it started (s) and the number called. */
    public static synchronized void call(String username, long start, String phone) {
        JsonObject item = new JsonObject();
        item.addProperty("rstart_time", start);
        item.addProperty("phone", phone);
        calls.computeIfAbsent(username, k -> new ArrayList<>()).add(0, item);
    }

    static void register() {
        WebStandIn.route("www.vendor.example", "/thinker/router/voice/fetch_charge.php", exchange -> fetch(exchange, charges));
        WebStandIn.route("www.vendor.example", "/thinker/router/voice/fetch_consume.php", exchange -> fetch(exchange, calls));
    }

    private static void fetch(HttpExchange exchange, Map<String, List<JsonObject>> kind) throws IOException {
        Map<String, String> params = WebStandIn.params(exchange);
        int page = Integer.parseInt(params.getOrDefault("page", "1"));
        int amount = Integer.parseInt(params.getOrDefault("amount", "20"));
        JsonArray list = new JsonArray();
        synchronized (VoiceAlarmRecords.class) {
            List<JsonObject> all = kind.getOrDefault(params.get("username"), new ArrayList<>());
            for (int i = (page - 1) * amount; i >= 0 && i < all.size() && i < page * amount; i++) {
                list.add(all.get(i).deepCopy());
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("messages", list.toString());
        WebStandIn.text(exchange, answer.toString());
    }
}
