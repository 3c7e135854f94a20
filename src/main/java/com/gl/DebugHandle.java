/*
 * Declares the network debug tests as abstract calls and implements them in CppProxy, which
 * forwards each call with its stored native handle to a matching private native method. init hands
 * an observer to the native side. The device-list, keep-alive, local-discover and remote-connect
 * tests are started one by one, and networkStopAllTest stops them all. Each start and stop call
 * returns a byte code from the native side, and destroy releases the handle.
 */
package com.gl;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class DebugHandle {
    public abstract void init(DebugHandleObserver observer);

    public abstract byte networkStartDeviceListTest();

    public abstract byte networkStartKeepAliveTest();

    public abstract byte networkStartLocalDiscoverTest();

    public abstract byte networkStartRemoteConnectTest();

    public abstract byte networkStopAllTest();

    public static final class CppProxy extends DebugHandle {
        /**
         * Set on the first destroy so that the native object is freed at most once.
         */
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private final long nativeRef;

        /**
         * Private, so Java code outside this class cannot create a proxy; a zero handle is refused
         * at once.
         */
        private CppProxy(long nativeRef) {
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        private native void nativeDestroy(long nativeRef);

        public final void destroy() {
            // getAndSet returns the previous flag, so only the first of several destroy calls
            // reaches nativeDestroy, including the one made from finalize.
            boolean destroyed = this.destroyed.getAndSet(true);
            if (!destroyed) nativeDestroy(this.nativeRef);
        }

        protected final void finalize() throws Throwable {
            destroy();
            super.finalize();
        }

        @Override
        public final void init(DebugHandleObserver observer) {
            native_init(this.nativeRef, observer);
        }
        private native void native_init(long _nativeRef, DebugHandleObserver observer);

        @Override
        public final byte networkStartDeviceListTest() {
            return native_networkStartDeviceListTest(this.nativeRef);
        }
        private native byte native_networkStartDeviceListTest(long _nativeRef);

        @Override
        public final byte networkStartLocalDiscoverTest() {
            return native_networkStartLocalDiscoverTest(this.nativeRef);
        }
        private native byte native_networkStartLocalDiscoverTest(long _nativeRef);

        @Override
        public final byte networkStartRemoteConnectTest() {
            return native_networkStartRemoteConnectTest(this.nativeRef);
        }
        private native byte native_networkStartRemoteConnectTest(long _nativeRef);

        @Override
        public final byte networkStartKeepAliveTest() {
            return native_networkStartKeepAliveTest(this.nativeRef);
        }
        private native byte native_networkStartKeepAliveTest(long _nativeRef);

        @Override
        public final byte networkStopAllTest() {
            return native_networkStopAllTest(this.nativeRef);
        }
        private native byte native_networkStopAllTest(long _nativeRef);
    }
}
