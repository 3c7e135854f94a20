/*
 * Stand-in for the vendor's web service (www.vendor.example, its mirror www.mirror.example,
 * updates.example, crash-log.example): the core's server address, the login captcha image, the
 * push languages, the firmware notes, the app's newest release and its download, the TV channel
 * templates and the crash-log upload, answered from the state below. Served by WebStandIn.
 */
package com.sylarex.standin.web;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import javax.imageio.ImageIO;

public final class VendorService {

    /** Companies whose apps get the core's server address, and its two ports. */
    public static final List<String> corps = new ArrayList<>(Arrays.asList("vendor"));
    public static int serverPort = 8800;
    public static int tcpPort = 8801;

    /** Push languages: code (the core's language number, com.gl.LanguageType's ordinal), English name, own name. */
    public static final List<String[]> pushLanguages = new ArrayList<>(Arrays.asList(
            new String[]{"1", "Traditional Chinese", "繁體中文"},
            new String[]{"0", "Simplified Chinese", "简体中文"},
            new String[]{"2", "English", "English"}));

    /** Firmware releases, newest first within a device type. */
    public static final List<Firmware> firmware = new ArrayList<>(Arrays.asList(
            new Firmware(2, "2.1.0", "修复定时不准", "Fixes timers that ran late"),
            new Firmware(2, "2.0.0", "新增场景联动", "Adds scene links"),
            new Firmware(3, "1.2.0", "提升连接稳定性", "Steadier connection")));

    /** The app's newest release. */
    public static final Release release = new Release();

    /** TV channel templates: catalogue name, then its channels as name and channel number. */
    public static final Map<String, List<String[]>> catalogs = new LinkedHashMap<>();

    /** Uploaded crash logs: file name and content. */
    public static final List<String[]> crashLogs = new ArrayList<>();

    private static final Map<String, String> captchas = new HashMap<>();
    private static final Random random = new Random();
    private static final int[] SEGMENTS = {0x3F, 0x06, 0x5B, 0x4F, 0x66, 0x6D, 0x7D, 0x07, 0x7F, 0x6F};

    static {
        catalogs.put("CCTV", new ArrayList<>(Arrays.asList(
                new String[]{"CCTV-1", "1"}, new String[]{"CCTV-2", "2"}, new String[]{"CCTV-5", "5"})));
        catalogs.put("卫视", new ArrayList<>(Arrays.asList(
                new String[]{"湖南卫视", "21"}, new String[]{"浙江卫视", "22"})));
    }

    private VendorService() {
    }

    public static final class Firmware {
        public final int type;
        public final String version;
        public final List<String> notesZh = new ArrayList<>();
        public final List<String> notesEn = new ArrayList<>();

        public Firmware(int type, String version, String noteZh, String noteEn) {
            this.type = type;
            this.version = version;
            notesZh.add(noteZh);
            notesEn.add(noteEn);
        }
    }

    public static final class Release {
        public int versionCode = 2;
        public String versionName = "1.1";
        public String appName = "NewThinker";
        /** Change log and update tip by locale ("zhs", "zht", "en" ...); "en" is the fallback. */
        public final Map<String, List<String>> changeLog = new HashMap<>();
        public final Map<String, String> tips = new HashMap<>();
        public byte[] apk = "release 1.1".getBytes(StandardCharsets.UTF_8);

        Release() {
            changeLog.put("zhs", new ArrayList<>(Arrays.asList("新增小部件", "修复已知问题")));
            changeLog.put("en", new ArrayList<>(Arrays.asList("Adds widgets", "Fixes known problems")));
            tips.put("zhs", "发现新版本");
            tips.put("en", "A new version is available");
        }
    }

    /** The captcha code last shown to this account, or null. */
    public static synchronized String captcha(String username) {
        return captchas.get(username);
    }

    static void register() {
        for (String host : new String[]{"www.vendor.example", "www.mirror.example"}) {
            WebStandIn.route(host, "/thinker/router/getNPServerIP.php", VendorService::serverAddress);
        }
        WebStandIn.route("www.vendor.example", "/thinker/imgcode/img.php", VendorService::captchaImage);
        WebStandIn.route("www.vendor.example", "/thinker/getPushLanguage.php", VendorService::languages);
        WebStandIn.route("www.vendor.example", "/thinker/np/device_upgrade_info.php", VendorService::firmwareInfo);
        WebStandIn.route("www.vendor.example", "/channel/ch_fetch_catalog.php", VendorService::catalog);
        WebStandIn.route("www.vendor.example", "/channel/ch_fetch_list.php", VendorService::channels);
        WebStandIn.route("updates.example", "/thinker/np/updatenewapk.php", VendorService::newestRelease);
        WebStandIn.route("updates.example", "/thinker/np/download.php", VendorService::download);
        WebStandIn.route("crash-log.example", "/thinker/upload/log/android_np.php", VendorService::crashUpload);
    }

    private static void serverAddress(HttpExchange exchange) throws IOException {
        Map<String, String> params = WebStandIn.params(exchange);
        JsonObject answer = new JsonObject();
        if (corps.contains(params.get("corp"))) {
            answer.addProperty("host", WebStandIn.SERVER_HOST);
            answer.addProperty("port", serverPort);
            answer.addProperty("tcp_port", tcpPort);
        } else {
            answer.addProperty("error", "unknown corp");
        }
        WebStandIn.text(exchange, answer.toString());
    }

    private static void captchaImage(HttpExchange exchange) throws IOException {
        String username = WebStandIn.params(exchange).get("username");
        StringBuilder code = new StringBuilder();
        synchronized (VendorService.class) {
            for (int i = 0; i < 4; i++) {
                code.append(random.nextInt(10));
            }
            captchas.put(username, code.toString());
        }
        BufferedImage image = new BufferedImage(100, 40, BufferedImage.TYPE_INT_RGB);
        fill(image, 0, 0, 100, 40, 0xFFFFFF);
        for (int i = 0; i < 4; i++) {
            int segments = SEGMENTS[code.charAt(i) - '0'];
            int x = 8 + i * 22;
            int[][] bars = {{x, 6, 14, 3}, {x + 11, 6, 3, 14}, {x + 11, 20, 3, 14}, {x, 31, 14, 3},
                    {x, 20, 3, 14}, {x, 6, 3, 14}, {x, 19, 14, 3}};
            for (int s = 0; s < 7; s++) {
                if ((segments & (1 << s)) != 0) {
                    fill(image, bars[s][0], bars[s][1], bars[s][2], bars[s][3], 0x1A237E);
                }
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        WebStandIn.reply(exchange, 200, "image/png", png.toByteArray());
    }

    private static void fill(BufferedImage image, int x, int y, int w, int h, int rgb) {
        for (int i = x; i < x + w; i++) {
            for (int j = y; j < y + h; j++) {
                image.setRGB(i, j, rgb);
            }
        }
    }

    private static void languages(HttpExchange exchange) throws IOException {
        JsonArray list = new JsonArray();
        for (String[] language : pushLanguages) {
            JsonObject item = new JsonObject();
            item.addProperty("code", Integer.parseInt(language[0]));
            item.addProperty("ename", language[1]);
            item.addProperty("name", language[2]);
            list.add(item);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("language", list.toString());
        WebStandIn.text(exchange, answer.toString());
    }

    private static void firmwareInfo(HttpExchange exchange) throws IOException {
        Map<String, String> params = WebStandIn.params(exchange);
        String type = params.get("type");
        boolean english = !"0".equals(params.get("lang"));
        JsonObject all = new JsonObject();
        for (Firmware release : firmware) {
            if (!String.valueOf(release.type).equals(type)) {
                continue;
            }
            JsonArray notes = new JsonArray();
            for (String note : english ? release.notesEn : release.notesZh) {
                notes.add(note);
            }
            if ("all".equals(params.get("data"))) {
                all.add(release.version, notes);
            } else if (release.version.equals(params.get("ver"))) {
                WebStandIn.text(exchange, notes.toString());
                return;
            }
        }
        WebStandIn.text(exchange, all.size() == 0 ? "null" : all.toString());
    }

    private static void catalog(HttpExchange exchange) throws IOException {
        JsonArray list = new JsonArray();
        for (String name : catalogs.keySet()) {
            JsonObject item = new JsonObject();
            item.addProperty("name", name);
            list.add(item);
        }
        JsonObject answer = new JsonObject();
        answer.add("catalog", list);
        WebStandIn.text(exchange, answer.toString());
    }

    private static void channels(HttpExchange exchange) throws IOException {
        JsonArray list = new JsonArray();
        List<List<String[]>> all = new ArrayList<>(catalogs.values());
        int n = Integer.parseInt(WebStandIn.params(exchange).getOrDefault("n", "-1"));
        if (n >= 0 && n < all.size()) {
            for (String[] channel : all.get(n)) {
                JsonObject item = new JsonObject();
                item.addProperty("name", channel[0]);
                item.addProperty("ch", channel[1]);
                list.add(item);
            }
        }
        WebStandIn.text(exchange, list.toString());
    }

    private static void newestRelease(HttpExchange exchange) throws IOException {
        String locale = WebStandIn.params(exchange).get("locale");
        JsonArray changes = new JsonArray();
        for (String line : release.changeLog.getOrDefault(locale, release.changeLog.get("en"))) {
            changes.add(line);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("versionCode", release.versionCode);
        answer.addProperty("versionName", release.versionName);
        answer.add("changeLog", changes);
        answer.addProperty("apkUrl", "http://updates.example/thinker/np/download.php?ver=" + release.versionName);
        answer.addProperty("updateTips", release.tips.getOrDefault(locale, release.tips.get("en")));
        answer.addProperty("appName", release.appName);
        WebStandIn.text(exchange, answer.toString());
    }

    /** The release's package; a "range: bytes=N-" request gets the rest from N (206), or 416 past the end. */
    private static void download(HttpExchange exchange) throws IOException {
        if (!release.versionName.equals(WebStandIn.params(exchange).get("ver"))) {
            WebStandIn.reply(exchange, 404, "text/plain", new byte[0]);
            return;
        }
        byte[] apk = release.apk;
        String range = exchange.getRequestHeaders().getFirst("range");
        if (range == null || !range.startsWith("bytes=")) {
            WebStandIn.reply(exchange, 200, "application/vnd.android.package-archive", apk);
            return;
        }
        int from = Integer.parseInt(range.substring(6, range.indexOf('-')));
        if (from >= apk.length) {
            exchange.getResponseHeaders().set("Content-Range", "bytes */" + apk.length);
            WebStandIn.reply(exchange, 416, "text/plain", new byte[0]);
            return;
        }
        exchange.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + (apk.length - 1) + "/" + apk.length);
        WebStandIn.reply(exchange, 206, "application/vnd.android.package-archive", Arrays.copyOfRange(apk, from, apk.length));
    }

    /** Keeps the multipart upload's file part. */
    private static void crashUpload(HttpExchange exchange) throws IOException {
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        String body = new String(WebStandIn.body(exchange), StandardCharsets.UTF_8);
        int name = body.indexOf("filename=\"");
        int start = body.indexOf("\r\n\r\n", name);
        int end = body.indexOf("\r\n--" + type.substring(type.indexOf("boundary=") + 9), start);
        JsonObject answer = new JsonObject();
        if (name < 0 || start < 0 || end < 0) {
            answer.addProperty("result", "fail");
        } else {
            String fileName = body.substring(name + 10, body.indexOf('"', name + 10));
            String content = body.substring(start + 4, end);
            synchronized (crashLogs) {
                crashLogs.add(new String[]{fileName, content});
            }
            answer.addProperty("result", "ok");
            answer.addProperty("file", fileName);
            answer.addProperty("size", content.length());
        }
        WebStandIn.text(exchange, answer.toString());
    }
}
