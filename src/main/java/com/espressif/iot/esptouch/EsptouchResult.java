package com.espressif.iot.esptouch;

import java.net.InetAddress;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Fields are fixed at construction except the flag returned by isCancelled(). That flag is an AtomicBoolean,
 * so a set from one thread is seen by readers on another.
 */
public final class EsptouchResult implements IEsptouchResult {

    private final boolean mIsSuc;
    private final String mBssid;
    private final InetAddress mInetAddress;

    private AtomicBoolean mIsCancelled;

    public EsptouchResult(boolean succeed, String bssid, InetAddress inetAddress) {
        this.mIsSuc = succeed;
        this.mBssid = bssid;
        this.mInetAddress = inetAddress;
        this.mIsCancelled = new AtomicBoolean(false);
    }

    @Override
    public final boolean isSuc() {
        return mIsSuc;
    }

    @Override
    public final String getBssid() {
        return mBssid;
    }

    @Override
    public final boolean isCancelled() {
        return mIsCancelled.get();
    }

    public final void setIsCancelled(boolean cancelled) {
        this.mIsCancelled.set(cancelled);
    }

    @Override
    public final InetAddress getInetAddress() {
        return mInetAddress;
    }
}
