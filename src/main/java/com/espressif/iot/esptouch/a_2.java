package com.espressif.iot.esptouch;

import java.net.InetAddress;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Fields are fixed at construction except the flag returned by c(). That flag is an AtomicBoolean,
 * so a set from one thread is seen by readers on another.
 */
public final class a_2 implements c {

    private final boolean a;
    private final String b;
    private final InetAddress c;

    private AtomicBoolean d;

    public a_2(boolean succeed, String bssid, InetAddress inetAddress) {
        this.a = succeed;
        this.b = bssid;
        this.c = inetAddress;
        this.d = new AtomicBoolean(false);
    }

    @Override
    public final boolean a() {
        return a;
    }

    @Override
    public final String b() {
        return b;
    }

    @Override
    public final boolean c() {
        return d.get();
    }

    public final void a(boolean cancelled) {
        this.d.set(cancelled);
    }

    @Override
    public final InetAddress d() {
        return c;
    }
}
