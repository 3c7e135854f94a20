/*
 * Stand-in for the network path between the app and the web services of WebStandIn: the HTTP
 * proxy that WebStandIn's ProxySelector names for their hosts. A plain request (absolute URL) goes
 * on to the plain server; a CONNECT tunnel for https goes on to the https server, which shows the
 * stand-in's certificate.
 */
package com.sylarex.standin.web;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

final class ProxyFront {

    private final ServerSocket server;
    private final int httpPort;
    private final int httpsPort;

    ProxyFront(int httpPort, int httpsPort) throws IOException {
        this.httpPort = httpPort;
        this.httpsPort = httpsPort;
        server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        daemon(this::acceptLoop);
    }

    int port() {
        return server.getLocalPort();
    }

    void close() {
        try {
            server.close();
        } catch (IOException ignored) {
        }
    }

    private void acceptLoop() {
        while (!server.isClosed()) {
            try {
                Socket client = server.accept();
                daemon(() -> tunnel(client));
            } catch (IOException ignored) {
            }
        }
    }

    private void tunnel(Socket client) {
        try (Socket c = client) {
            InputStream in = c.getInputStream();
            String line = readLine(in);
            byte[] head;
            int target;
            // Every CONNECT is tunnelled to the local https port, whatever host and port its
            // request line names, whereas a standard HTTP proxy tunnels to the named target and
            // answers 200 only once that connection is open.
            if (line.startsWith("CONNECT ")) {
                while (!readLine(in).isEmpty()) {
                    // the CONNECT request's own headers end at the first empty line
                }
                c.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                head = new byte[0];
                target = httpsPort;
            } else {
                // A plain request goes unchanged, request line included, to the local http port,
                // not to the host its absolute URL names as a standard forwarding proxy would.
                head = (line + "\r\n").getBytes(StandardCharsets.ISO_8859_1);
                target = httpPort;
            }
            try (Socket upstream = new Socket(InetAddress.getLoopbackAddress(), target)) {
                upstream.getOutputStream().write(head);
                daemon(() -> pump(in, upstream));
                pump(upstream.getInputStream(), c);
            }
        } catch (IOException ignored) {
        }
    }

    private static void pump(InputStream from, Socket to) {
        try {
            OutputStream out = to.getOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = from.read(buffer)) > 0) {
                out.write(buffer, 0, n);
                out.flush();
            }
            to.shutdownOutput();
        } catch (IOException ignored) {
        }
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        int b;
        while ((b = in.read()) != -1 && b != '\n') {
            if (b != '\r') {
                line.write(b);
            }
        }
        return line.toString(StandardCharsets.ISO_8859_1);
    }

    private static void daemon(Runnable runnable) {
        Thread thread = new Thread(runnable, "web-stand-in-proxy");
        thread.setDaemon(true);
        thread.start();
    }
}
