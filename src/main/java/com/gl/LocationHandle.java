/*
 * Declares the Java side of a location object whose work is done in native code. CppProxy stores a
 * native handle and forwards init and toServerPartsHomeSet to private native methods, passing the
 * handle first and the caller's arguments unchanged. The handle must be nonzero, and the atomic
 * destroyed flag lets destroy or finalize release it only once.
 */
package com.gl;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class LocationHandle {
    abstract public void init(LocationHandleObserver observer);
    abstract public byte toServerPartsHomeSet(String local_home_name,String local_parts_home_md5);

    public static final class CppProxy extends LocationHandle
    {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef)
        {
            // A zero handle is rejected here, so it never reaches the native calls.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        public void destroy() {
            // Only the first caller of getAndSet sees false. A second destroy, or the finalizer
            // running after destroy, skips nativeDestroy.
            boolean destroyed = this.destroyed.getAndSet(true);
            if (!destroyed) nativeDestroy(this.nativeRef);
        }
        protected void finalize() throws Throwable {
            destroy();
            super.finalize();
        }

        @Override
        public void init(LocationHandleObserver observer)
        {
            native_init(this.nativeRef,observer);
        }
        private native void native_init(long nativeRef,LocationHandleObserver observer);

        @Override
        public byte toServerPartsHomeSet(String local_home_name,String local_parts_home_md5)
        {
            // Returns whatever byte the native call produces; the Java side does not interpret it.
            return native_toServerPartsHomeSet(this.nativeRef,local_home_name,local_parts_home_md5);
        }
        private native byte native_toServerPartsHomeSet(long nativeRef,String local_home_name,String local_parts_home_md5);
        private native void nativeDestroy(long nativeRef);
    }
}
