package com.espressif.iot.esptouch;

import java.net.InetAddress;

/**
 * In EsptouchResult, isSuc() returns succeed, getBssid() returns bssid, isCancelled() returns the
 * cancel flag and getInetAddress() returns the address.
 */
public interface IEsptouchResult {
    boolean isSuc();

    String getBssid();

    boolean isCancelled();

    InetAddress getInetAddress();
}
