/*
 * Stand-in for the doorbell maker's push servers behind the PPCS SDKs. Each server family (TOSEE,
 * TOUSA: the doorbell DIDs name their family) has a query server, which names the subscribe
 * server, and a subscribe server, which keeps for each doorbell DID the phones subscribed to it
 * (agent DPS or FCM, the phone's token, the channel) and lists, adds and removes them. An event a
 * doorbell reports (mode 1 ring, 2 motion) goes to every phone subscribed to it: into the DPS
 * queue of its token, or to Firebase for its token.
 */
package com.ndt.ppcs_api;

import android.util.Base64;

import com.dps.ppcs_api.DPS_API;
import com.google.firebase.messaging.FirebaseMessagingService;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class PushServers {
    public static final String[] QUERY = {"TOSEE-QUERY-000001", "TOUSA-QUERY-000001"};
    public static final String[] SUBSCRIBE = {"TOSEE-SUBSCRIBE-000001", "TOUSA-SUBSCRIBE-000001"};

    /** Subscribers by doorbell DID: "agent token" to channel. */
    private static final Map<String, Map<String, String>> subscribers = new HashMap<>();

    private PushServers() {
    }

    /** The answer of the named server to a request, null when no server has that name. */
    static synchronized String answer(String server, String request) {
        Map<String, String> fields = new LinkedHashMap<>();
        for (String pair : request.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                fields.put(pair.substring(0, eq), pair.substring(eq + 1));
            }
        }
        String did = fields.get("DID");
        String time = "UTCT=0x" + Long.toHexString(System.currentTimeMillis() / 1000) + "&";
        for (int family = 0; family < QUERY.length; family++) {
            if (server.equals(QUERY[family])) {
                return did == null ? "RET=NoDID&" + time : "DID=" + did + "&Subs=1," + SUBSCRIBE[family] + "&" + time;
            }
        }
        if (!java.util.Arrays.asList(SUBSCRIBE).contains(server)) {
            return null;
        }
        String phone = fields.get("AG") + " " + fields.get("INFO");
        String act = fields.get("ACT");
        if (did == null || fields.get("INFO") == null || fields.get("INFO").isEmpty()) {
            return ("ChkSubscribe".equals(act) ? "List=&" : "RET=Refused&") + time;
        }
        if ("Subscribe".equals(act)) {
            subscribers.computeIfAbsent(did, k -> new LinkedHashMap<>()).put(phone, fields.get("CH"));
            return "RET=OK&" + time;
        }
        if ("UnSubscribe".equals(act)) {
            Map<String, String> phones = subscribers.get(did);
            return (phones != null && phones.remove(phone) != null ? "RET=OK&" : "RET=NotSubscribed&") + time;
        }
        List<String> list = new ArrayList<>();
        for (Map.Entry<String, Map<String, String>> e : subscribers.entrySet()) {
            String channel = e.getValue().get(phone);
            if (channel != null) {
                list.add(e.getKey() + ":" + channel);
            }
        }
        return "List=" + String.join(",", list) + "&" + time;
    }

    /** A doorbell reports an event: every phone subscribed to it is told. */
    public static void event(String did, int mode) {
        String payload;
        String notify;
        try {
            JSONObject message = new JSONObject().put("id", did).put("mode", mode);
            payload = Base64.encodeToString(message.toString().getBytes(), Base64.NO_WRAP);
            notify = new JSONObject().put("custom_content", new JSONObject().put("payload", payload).toString()).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        List<String> phones;
        synchronized (PushServers.class) {
            Map<String, String> subscribed = subscribers.get(did);
            phones = subscribed == null ? new ArrayList<>() : new ArrayList<>(subscribed.keySet());
        }
        for (String phone : phones) {
            String token = phone.substring(phone.indexOf(' ') + 1);
            if (phone.startsWith("DPS ")) {
                DPS_API.deliver(token, notify);
            } else if (phone.startsWith("FCM ")) {
                Map<String, String> data = new HashMap<>();
                data.put("payload", payload);
                FirebaseMessagingService.send(token, data);
            }
        }
    }
}
