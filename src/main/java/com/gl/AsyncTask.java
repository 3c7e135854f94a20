/*
 * A task whose single operation is execute. CppProxy wraps a native object, forwards execute to
 * native code with the stored address, and releases the native object at most once, through
 * destroy or finalization.
 */
package com.gl;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 异步执行的任务
 */
public abstract class AsyncTask {
    public abstract void execute();

    public static final class CppProxy extends AsyncTask
    {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef)
        {
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        private native void nativeDestroy(long nativeRef);
        public void destroy()
        {
            boolean destroyed = this.destroyed.getAndSet(true);
            if (!destroyed) nativeDestroy(this.nativeRef);
        }
        protected void finalize() throws java.lang.Throwable
        {
            destroy();
            super.finalize();
        }

        @Override
        public void execute()
        {
            // The call blocks until the native method returns. The proxy adds no threading or
            // error handling of its own.
            native_execute(this.nativeRef);
        }
        private native void native_execute(long _nativeRef);
    }
}
