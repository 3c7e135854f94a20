/*
 * Stand-in for the message and IR-library server on port 5656 of the core's server address
 * (http://<IP preference>:5656/...): each account's push messages (alerts and system messages),
 * paged newest first and marked read on request, and the IR code libraries it holds for download.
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

public final class MessageServer {

    /** IR code libraries by number: the database file the app stores as ir_<number>.db. */
    public static final Map<Integer, byte[]> irLibraries = new HashMap<>();

    private static final Map<String, List<Message>> messages = new HashMap<>();
    private static int lastId;

    private MessageServer() {
    }

    public static final class Message {
        public final String id;
        public final boolean alert;
        public final String msg;
        public final long time;
        public String type = "0";
        public String url = "";
        public String priority = "0";
        public boolean read;

        Message(String id, boolean alert, String msg, long time) {
            this.id = id;
            this.alert = alert;
            this.msg = msg;
            this.time = time;
        }
    }

    /** Keeps a message for the account, stamped now; msg reads "[device]what happened". */
    public static synchronized Message add(String username, boolean alert, String msg) {
        Message message = new Message(String.valueOf(++lastId), alert, msg, System.currentTimeMillis() / 1000);
        messages.computeIfAbsent(username, name -> new ArrayList<>()).add(message);
        return message;
    }

    static void register() {
        String host = WebStandIn.SERVER_HOST + ":" + WebStandIn.MESSAGE_PORT;
        String base = "/thinker/router/msg/corp/";
        WebStandIn.route(host, base + "fetch_alert.php", exchange -> fetch(exchange, true));
        WebStandIn.route(host, base + "fetch_sys.php", exchange -> fetch(exchange, false));
        WebStandIn.route(host, base + "set_alert.php", exchange -> markRead(exchange, true));
        WebStandIn.route(host, base + "set_sys.php", exchange -> markRead(exchange, false));
        WebStandIn.route(host, "/smart/down_new_aclib.php", MessageServer::irLibrary);
    }

    private static void fetch(HttpExchange exchange, boolean alert) throws IOException {
        Map<String, String> params = WebStandIn.params(exchange);
        int page = Integer.parseInt(params.getOrDefault("page", "1"));
        int amount = Integer.parseInt(params.getOrDefault("amount", "20"));
        List<Message> kind = new ArrayList<>();
        synchronized (MessageServer.class) {
            for (Message message : messages.getOrDefault(params.get("username"), new ArrayList<>())) {
                if (message.alert == alert) {
                    kind.add(0, message);
                }
            }
        }
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * amount; i >= 0 && i < kind.size() && i < page * amount; i++) {
            Message message = kind.get(i);
            JsonObject item = new JsonObject();
            item.addProperty("id", message.id);
            item.addProperty("msg", message.msg);
            item.addProperty("time", String.valueOf(message.time));
            item.addProperty("type", message.type);
            item.addProperty("url", message.url);
            item.addProperty("priority", message.priority);
            list.add(item);
        }
        JsonObject answer = new JsonObject();
        answer.add("messages", list);
        WebStandIn.text(exchange, answer.toString());
    }

    /** id=N marks one message, all=1 every message of the kind; isread gives the new state. */
    private static void markRead(HttpExchange exchange, boolean alert) throws IOException {
        Map<String, String> params = WebStandIn.params(exchange);
        boolean all = "1".equals(params.get("all"));
        int count = 0;
        synchronized (MessageServer.class) {
            for (Message message : messages.getOrDefault(params.get("username"), new ArrayList<>())) {
                if (message.alert == alert && (all || message.id.equals(params.get("id")))) {
                    message.read = "1".equals(params.get("isread"));
                    count++;
                }
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("result", "ok");
        answer.addProperty("count", count);
        WebStandIn.text(exchange, answer.toString());
    }

    private static void irLibrary(HttpExchange exchange) throws IOException {
        byte[] library;
        try {
            library = irLibraries.get(Integer.valueOf(WebStandIn.params(exchange).get("num")));
        } catch (NumberFormatException e) {
            library = null;
        }
        if (library == null) {
            WebStandIn.reply(exchange, 404, "text/plain", new byte[0]);
        } else {
            WebStandIn.reply(exchange, 200, "application/octet-stream", library);
        }
    }
}
