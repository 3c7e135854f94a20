/*
 * Operations specific to a central device, plus a native-backed CppProxy that implements them.
 * init registers a CenterHandleObserver. The other calls take a device uid, most of them also take
 * an int, and they return either a byte produced by native code or, in the case of isCenterOfHome,
 * a boolean. CppProxy forwards every argument unchanged along with its native address, and frees
 * the native object at most once, through destroy or finalization.
 */
package com.gl;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 智能家居库的中心设备独有接口
 */
public abstract class CenterHandle {
    /**
     * init is the only method that takes a CenterHandleObserver, and the proxy hands it straight
     * to native code.
     */
    public abstract void init(CenterHandleObserver app);
    /**
     * The int parameter is named from here but operator in CppProxy. Both names refer to the same
     * positional argument, which is forwarded unchanged.
     */
    public abstract boolean isCenterOfHome(String uid, int from);
    /**
     * The byte results of these request methods come from native code, and this layer neither
     * checks nor interprets them.
     */
    public abstract byte deviceCloseAlarmReq(String uid, int from);
    public abstract byte deviceLightMultCtrlGetReq(String uid, int from);
    /**
     * Unlike the Get variant, this call also carries an ActionFullType and a LightMultCtrlInfo,
     * which are passed to native code as object references.
     */
    public abstract byte deviceLightMultCtrlSetReq(String uid, int from, ActionFullType action, LightMultCtrlInfo info);
    /**
     * The only method here without an int argument; it takes a LocationStateAction instead.
     */
    public abstract byte toDeviceLocationState(String uid, LocationStateAction action);
    public abstract byte toDeviceCenterLinkGet(String uid, int operator);

    public static final class CppProxy extends CenterHandle
    {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef)
        {
            // A zero address is rejected here because every later call would forward it.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        private native void nativeDestroy(long nativeRef);
        public void destroy()
        {
            // The first destroy call sees false and releases the native object; every later call,
            // including one from finalize, sees true and skips the release.
            boolean destroyed = this.destroyed.getAndSet(true);
            if (!destroyed) nativeDestroy(this.nativeRef);
        }
        protected void finalize() throws java.lang.Throwable
        {
            destroy();
            super.finalize();
        }

        @Override
        public void init(CenterHandleObserver app)
        {
            native_init(this.nativeRef, app);
        }
        private native void native_init(long _nativeRef, CenterHandleObserver app);

        @Override
        public boolean isCenterOfHome(String uid, int operator)
        {
            return native_isCenterOfHome(this.nativeRef, uid, operator);
        }
        private native boolean native_isCenterOfHome(long _nativeRef, String uid, int operator);

        @Override
        public byte deviceCloseAlarmReq(String uid, int operator)
        {
            return native_deviceCloseAlarmReq(this.nativeRef, uid, operator);
        }
        private native byte native_deviceCloseAlarmReq(long _nativeRef, String uid, int operator);

        @Override
        public byte deviceLightMultCtrlGetReq(String uid, int operator)
        {
            return native_deviceLightMultCtrlGetReq(this.nativeRef, uid, operator);
        }
        private native byte native_deviceLightMultCtrlGetReq(long _nativeRef, String uid, int operator);

        @Override
        public byte deviceLightMultCtrlSetReq(String uid, int operator, ActionFullType action, LightMultCtrlInfo info)
        {
            return native_deviceLightMultCtrlSetReq(this.nativeRef, uid, operator, action, info);
        }
        private native byte native_deviceLightMultCtrlSetReq(long _nativeRef, String uid, int operator, ActionFullType action, LightMultCtrlInfo info);

        @Override
        public byte toDeviceLocationState(String uid, LocationStateAction action)
        {
            return native_toDeviceLocationState(this.nativeRef, uid, action);
        }
        private native byte native_toDeviceLocationState(long _nativeRef, String uid, LocationStateAction action);

        @Override
        public byte toDeviceCenterLinkGet(String uid, int operator)
        {
            return native_toDeviceCenterLinkGet(this.nativeRef, uid, operator);
        }
        private native byte native_toDeviceCenterLinkGet(long _nativeRef, String uid, int operator);
    }
}
