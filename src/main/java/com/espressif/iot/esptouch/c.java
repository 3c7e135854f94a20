package com.espressif.iot.esptouch;

import java.net.InetAddress;

/**
 * In a_2, a() returns succeed, b() returns bssid, c() returns the cancel flag and d() returns the
 * address.
 */
public interface c {
    boolean a();

    String b();

    boolean c();

    InetAddress d();
}
