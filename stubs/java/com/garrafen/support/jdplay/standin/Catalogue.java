package com.garrafen.support.jdplay.standin;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in for the music resources a speaker offers (part of the libjdplay2 stand-in): a small
 * tree of categories and songs that the speaker pages through, searches and plays from. A
 * category marked whole is played as one list (a station, a channel) instead of being opened.
 */
final class Catalogue {
    static final int ALL = 0, LOCAL = 1024, CHILDREN = 2048, MUSIC = 3072, LIVE = 4096, ON_DEMAND = 4097;

    static final class Node {
        final String id;
        final String name;
        final int type;
        final boolean whole;
        final int songCount;
        final List<Node> children;

        Node(String id, String name, int type, boolean whole, int songCount, Node... children) {
            this.id = id;
            this.name = name;
            this.type = type;
            this.whole = whole;
            this.songCount = songCount;
            this.children = Arrays.asList(children);
        }
    }

    static final Node ROOT = new Node("", "All", ALL, false, 0,
            new Node("local", "Speaker storage", LOCAL, false, 6),
            new Node("kids", "Children", CHILDREN, false, 0,
                    new Node("kids-1", "Nursery rhymes", CHILDREN, false, 25),
                    new Node("kids-2", "Bedtime stories", CHILDREN, false, 8)),
            new Node("live", "Broadcast", LIVE, false, 0,
                    new Node("live-1", "City FM", LIVE, true, 1),
                    new Node("live-2", "News Radio", LIVE, true, 1)),
            new Node("ondemand", "Radio on demand", ON_DEMAND, false, 0,
                    new Node("od-1", "Morning show", ON_DEMAND, false, 12),
                    new Node("od-2", "History hour", ON_DEMAND, false, 30)),
            new Node("music", "Music", MUSIC, false, 0,
                    new Node("hz-1", "Pop channel", MUSIC, true, 10),
                    new Node("hz-2", "Jazz channel", MUSIC, true, 10)));

    static Node find(Node node, String id) {
        if (node.id.equals(id)) {
            return node;
        }
        for (Node child : node.children) {
            Node found = find(child, id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * A live station is one stream with no end; other songs last 2:30 to 4:00.
     */
    static int duration(String songId) {
        int dash = songId.lastIndexOf('-');
        Node node = dash < 0 ? null : find(ROOT, songId.substring(0, dash));
        if (node != null && node.type == LIVE) {
            return 0;
        }
        return 150000 + 10000 * (Math.abs(songId.hashCode()) % 10);
    }

    static List<JSONObject> songs(Node node) throws JSONException {
        List<JSONObject> songs = new ArrayList<>();
        for (int i = 1; i <= node.songCount; i++) {
            String id = node.id + "-" + i;
            songs.add(new JSONObject().put("songId", id)
                    .put("Name", node.songCount == 1 ? node.name : node.name + " " + i)
                    .put("singer", node.name).put("albumName", node.name).put("albumId", node.id)
                    .put("Path", "jdplay://" + id).put("imgPath", "").put("sourceType", node.type));
        }
        for (Node child : node.children) {
            songs.addAll(songs(child));
        }
        return songs;
    }

    /**
     * Answers a music resource request: the page asked for of the category's children or songs.
     * The format says which, ":last" that the entries are played, ":end" that no page follows.
     */
    static JSONObject browse(JSONObject request) throws JSONException {
        Node node = find(ROOT, request.optString("id", ""));
        if (node == null) {
            return new JSONObject().put("code", -1).put("data", "no such category");
        }
        List<Object> items = new ArrayList<>();
        String format;
        if (node.children.isEmpty()) {
            items.addAll(songs(node));
            format = "songs:last";
        } else {
            for (Node child : node.children) {
                items.add(new JSONObject().put("id", child.id).put("name", child.name).put("imagePath", "")
                        .put("songListType", child.type).put("nextlevel", request.optInt("level") + 1));
            }
            format = node.children.get(0).whole ? "category:last" : "category";
        }
        JSONObject page = request.optJSONObject("pageInfo");
        int from = 0;
        int to = items.size();
        if (page != null) {
            from = Math.min(page.getInt("pageIndex") * page.getInt("pageSize"), items.size());
            to = Math.min(from + page.getInt("pageSize"), items.size());
        }
        if (to == items.size()) {
            format += ":end";
        }
        return new JSONObject().put("code", 0).put("format", format)
                .put("data", new JSONArray(items.subList(from, to)).toString());
    }

    static JSONArray search(String keyword) throws JSONException {
        JSONArray found = new JSONArray();
        for (JSONObject song : songs(ROOT)) {
            if (song.getString("Name").toLowerCase(Locale.ROOT).contains(keyword.toLowerCase(Locale.ROOT))) {
                found.put(song);
            }
        }
        return found;
    }
}
