/*
 * Stand-in for the web services the app calls, which can't be had: the vendor's web service
 * (www.vendor.example, its mirror www.mirror.example, updates.example, crash-log.example), the
 * widgets' cloud API (api.vendor.example), the message server on port 5656 of the core's server
 * address, and the weather API (api.seniverse.com). One server on this machine's loopback serves
 * the paths the code calls, from the state that VendorService, CloudApi, MessageServer,
 * WeatherApi and VoiceAlarmRecords keep. start() also points this JVM at it: a ProxySelector
 * sends the requests for those hosts to ProxyFront, and the trust store is set to the
 * certificate the https side shows.
 * The app's URLs stay as written.
 */
package com.sylarex.standin.web;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class WebStandIn {

    /** The core's server address that getNPServerIP.php hands out: this machine. */
    public static final String SERVER_HOST = "127.0.0.1";
    /** Port of the message and IR-library server at the core's server address. */
    public static final int MESSAGE_PORT = 5656;

    private static final char[] STORE_PASSWORD = "standin".toCharArray();
    private static final Map<String, HttpHandler> routes = new HashMap<>();

    private static HttpServer http;
    private static HttpsServer https;
    private static ProxyFront front;
    /** Port the routing points at; kept after stop(). */
    private static volatile int routedPort;

    static {
        VendorService.register();
        CloudApi.register();
        MessageServer.register();
        WeatherApi.register();
        VoiceAlarmRecords.register();
    }

    private WebStandIn() {
    }

    /** Starts the server and routes the app's hosts to it; returns its port. Calling it again does nothing more. */
    public static synchronized int start() {
        if (front != null) {
            return front.port();
        }
        try {
            serve();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return front.port();
    }

    private static void serve() throws IOException {
        InetAddress loopback = InetAddress.getLoopbackAddress();
        http = HttpServer.create(new InetSocketAddress(loopback, 0), 50);
        https = HttpsServer.create(new InetSocketAddress(loopback, 0), 50);
        https.setHttpsConfigurator(new HttpsConfigurator(serverContext()));
        for (HttpServer server : new HttpServer[]{http, https}) {
            server.createContext("/", WebStandIn::dispatch);
            server.setExecutor(Executors.newCachedThreadPool(WebStandIn::daemon));
            server.start();
        }
        front = new ProxyFront(http.getAddress().getPort(), https.getAddress().getPort());
        routedPort = front.port();
        ProxySelector current = ProxySelector.getDefault();
        if (!(current instanceof Router)) {
            ProxySelector.setDefault(new Router(current));
        }
    }

    /** Stops serving; the routing stays, so the app's hosts are then refused as a server that is down. */
    public static synchronized void stop() {
        if (front == null) {
            return;
        }
        front.close();
        http.stop(0);
        https.stop(0);
        front = null;
    }

    static void route(String host, String path, HttpHandler handler) {
        routes.put(host + path, handler);
    }

    private static void dispatch(HttpExchange exchange) throws IOException {
        String host = String.valueOf(exchange.getRequestHeaders().getFirst("Host"));
        host = host.replaceFirst(":(80|443)$", "");
        HttpHandler handler = routes.get(host + exchange.getRequestURI().getPath());
        try {
            if (handler == null) {
                reply(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            } else {
                handler.handle(exchange);
            }
        } catch (RuntimeException e) {
            reply(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> params = new LinkedHashMap<>();
        decode(exchange.getRequestURI().getRawQuery(), params);
        return params;
    }

    /** The request's parameters: the query's, then the body's (form fields or a flat JSON object). */
    static Map<String, String> params(HttpExchange exchange) throws IOException {
        Map<String, String> params = query(exchange);
        String body = new String(body(exchange), StandardCharsets.UTF_8).trim();
        if (body.startsWith("{")) {
            com.google.gson.JsonObject object = com.google.gson.JsonParser.parseString(body).getAsJsonObject();
            for (String key : object.keySet()) {
                params.put(key, object.get(key).isJsonPrimitive() ? object.get(key).getAsString() : object.get(key).toString());
            }
        } else {
            decode(body, params);
        }
        return params;
    }

    private static void decode(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    static byte[] body(HttpExchange exchange) throws IOException {
        InputStream in = exchange.getRequestBody();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    static void reply(HttpExchange exchange, int code, String type, byte[] data) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, data.length == 0 ? -1 : data.length);
        OutputStream out = exchange.getResponseBody();
        out.write(data);
        out.close();
    }

    static void text(HttpExchange exchange, String text) throws IOException {
        reply(exchange, 200, "application/json; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
    }

    private static Thread daemon(Runnable runnable) {
        Thread thread = new Thread(runnable, "web-stand-in");
        thread.setDaemon(true);
        return thread;
    }

    /**
     * The key and certificate the https side shows, for every host it serves, made once by the
     * JDK's keytool under java.io.tmpdir; the certificate alone becomes this JVM's trust store.
     */
    private static SSLContext serverContext() throws IOException {
        File dir = new File(System.getProperty("java.io.tmpdir"));
        File keys = new File(dir, "web-stand-in-keys.p12");
        File trust = new File(dir, "web-stand-in-trust.p12");
        try {
            if (!keys.exists() || !trust.exists()) {
                StringBuilder names = new StringBuilder();
                for (String key : routes.keySet()) {
                    String host = key.substring(0, key.indexOf('/')).replaceFirst(":\\d+$", "");
                    String name = host.matches("[\\d.]+") ? "ip:" + host : "dns:" + host;
                    if (names.indexOf(name + ",") < 0) {
                        names.append(name).append(',');
                    }
                }
                File tmp = new File(dir, "web-stand-in-" + ProcessHandle.current().pid() + ".p12");
                Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool",
                        "-genkeypair", "-alias", "standin", "-keyalg", "EC", "-validity", "3650",
                        "-dname", "CN=web stand-in", "-ext", "SAN=" + names.substring(0, names.length() - 1),
                        "-keystore", tmp.getPath(), "-storetype", "PKCS12",
                        "-storepass", new String(STORE_PASSWORD), "-keypass", new String(STORE_PASSWORD))
                        .redirectErrorStream(true).start();
                keytool.getInputStream().transferTo(OutputStream.nullOutputStream());
                if (keytool.waitFor() != 0) {
                    throw new IOException("keytool failed");
                }
                KeyStore made = load(tmp);
                KeyStore certOnly = KeyStore.getInstance("PKCS12");
                certOnly.load(null, null);
                certOnly.setCertificateEntry("standin", made.getCertificate("standin"));
                File trustTmp = new File(dir, "web-stand-in-" + ProcessHandle.current().pid() + "-trust.p12");
                try (OutputStream out = new FileOutputStream(trustTmp)) {
                    certOnly.store(out, STORE_PASSWORD);
                }
                trustTmp.renameTo(trust);
                tmp.renameTo(keys);
            }
            System.setProperty("javax.net.ssl.trustStore", trust.getAbsolutePath());
            System.setProperty("javax.net.ssl.trustStorePassword", new String(STORE_PASSWORD));
            System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
            KeyManagerFactory factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            factory.init(load(keys), STORE_PASSWORD);
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(factory.getKeyManagers(), null, null);
            return context;
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException(e);
        }
    }

    private static KeyStore load(File file) throws Exception {
        KeyStore store = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(file)) {
            store.load(in, STORE_PASSWORD);
        }
        return store;
    }

    /** Sends the requests for the hosts served here to ProxyFront; all others go as before. */
    private static final class Router extends ProxySelector {
        private final ProxySelector previous;

        Router(ProxySelector previous) {
            this.previous = previous;
        }

        @Override
        public List<Proxy> select(URI uri) {
            int port = uri.getPort();
            String scheme = String.valueOf(uri.getScheme()).toLowerCase();
            boolean defaultPort = port == -1 || (port == 80 && scheme.equals("http")) || (port == 443 && scheme.equals("https"));
            String authority = uri.getHost() + (defaultPort ? "" : ":" + port);
            for (String key : routes.keySet()) {
                if (key.startsWith(authority + "/")) {
                    return Collections.singletonList(new Proxy(Proxy.Type.HTTP,
                            new InetSocketAddress(InetAddress.getLoopbackAddress(), routedPort)));
                }
            }
            return previous != null ? previous.select(uri) : Collections.singletonList(Proxy.NO_PROXY);
        }

        @Override
        public void connectFailed(URI uri, SocketAddress address, IOException e) {
        }
    }
}
