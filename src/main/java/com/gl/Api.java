/*
 * Declares the entry API of a native smart-home library together with its Java proxy. The static
 * native createApi builds an instance from an app name, an event loop, three thread launchers, the
 * current user, two short ports and several flags. The abstract getters hand out one handle object
 * per feature area, alongside network pause/resume and login queries. CppProxy implements every
 * method by passing its stored native address to a matching private native method, and it releases
 * that native object at most once, either through destroy or when the garbage collector finalizes
 * the proxy.
 */
package com.gl;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 智能家居库的API方法
 */
public abstract class Api {
    /** 创建API实例 */
    public static native Api createApi(String appName, EventLoop eventLoop, ThreadLauncher launcher,
            ThreadLauncher networkLauncher, ThreadLauncher localLauncher, String curUser, short port,
            short s_port, boolean testConnect, CompanyType info, boolean isConnectedOut);
    /**
     * Each observer getter returns a handle for one feature area. In CppProxy the object comes
     * from native code, so native code, not Java, decides whether repeated calls return the same
     * instance.
     */
    public abstract PlugHandle observerPlugHandle();
    public abstract UserHandle observerUserHandle();
    public abstract DeviceHandle observerDeviceHandle();
    public abstract SingleHandle observerSingleHandle();
    public abstract DebugHandle observerDebugHandle();
    public abstract LocationHandle observerLocationHandle();
    public abstract HomeHandle observerHomeHandle();
    public abstract MacroHandle observerMacroHandle();
    public abstract RoomHandle observerRoomHandle();
    public abstract ThinkerHandle observerThinkerHandle();
    public abstract SlaveHandle observerSlaveHandle();
    public abstract SecurityHandle observerSecurityHandle();
    public abstract RcHandle observerRcHandle();
    public abstract CenterHandle observerCenterHandle();
    public abstract ConditionHandle observerConditionHandle();
    public abstract ActionHandle observerActionHandle();
    public abstract GuideHandle observerGuideHandle();
    public abstract AirConHandle observerAirConHandle();
    public abstract SmartPiHandle observerSmartPiHandle();
    public abstract SlaveControl observerSlaveControl();
    public abstract SlaveDoorLock observerSlaveDoorLock();
    /**
     * networkStop and networkContinue form a pause/resume pair. The proxy keeps no Java-side state
     * for either call, so any paused state exists only on the native side.
     */
    public abstract void networkStop();
    public abstract void networkContinue();
    /**
     * hasLogin, getCurUsername and getCurUserInfo call into native code every time. Nothing is
     * cached in Java, so two calls can return different results.
     */
    public abstract boolean hasLogin();
    public abstract String getCurUsername();
    public abstract CurrentUserInfo getCurUserInfo();

    /**
     * Concrete Api backed by a native object. The constructor is private, so no Java code outside
     * this class can create a proxy, and nothing in this class calls it.
     */
    public static final class CppProxy extends Api
    {
        /**
         * Address of the native object. It is checked to be non-zero at construction and is final,
         * so every forwarded call targets the same native object for the proxy's whole lifetime.
         */
        private final long nativeRef;
        /**
         * Atomic so that destroy calls from several threads, including the finalizer thread, still
         * release the native object at most once.
         */
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef)
        {
            // Every method forwards this address, so a zero value is rejected up front with a
            // RuntimeException.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        private native void nativeDestroy(long nativeRef);
        public void destroy()
        {
            // getAndSet returns the previous flag value. The first call sees false and releases
            // the native object, and any later call sees true and does nothing. For example, if
            // destroy() is called explicitly and finalize() later calls destroy() again, the
            // second call is a no-op.
            boolean destroyed = this.destroyed.getAndSet(true);
            if (!destroyed) nativeDestroy(this.nativeRef);
        }
        protected void finalize() throws java.lang.Throwable
        {
            // Releases the native object when the proxy is collected without an explicit destroy.
            // If destroy already ran, the flag makes this call a no-op.
            destroy();
            super.finalize();
        }

        /**
         * Every override below follows one pattern: it passes this.nativeRef as the first argument
         * to its private native counterpart and returns that result unchanged.
         */
        @Override
        public PlugHandle observerPlugHandle()
        {
            return native_observerPlugHandle(this.nativeRef);
        }
        private native PlugHandle native_observerPlugHandle(long _nativeRef);

        @Override
        public UserHandle observerUserHandle()
        {
            return native_observerUserHandle(this.nativeRef);
        }
        private native UserHandle native_observerUserHandle(long _nativeRef);

        @Override
        public DeviceHandle observerDeviceHandle()
        {
            return native_observerDeviceHandle(this.nativeRef);
        }
        private native DeviceHandle native_observerDeviceHandle(long _nativeRef);

        @Override
        public SingleHandle observerSingleHandle()
        {
            return native_observerSingleHandle(this.nativeRef);
        }
        private native SingleHandle native_observerSingleHandle(long _nativeRef);

        @Override
        public DebugHandle observerDebugHandle()
        {
            return native_observerDebugHandle(this.nativeRef);
        }
        private native DebugHandle native_observerDebugHandle(long _nativeRef);

        @Override
        public LocationHandle observerLocationHandle()
        {
            return native_observerLocationHandle(this.nativeRef);
        }
        private native LocationHandle native_observerLocationHandle(long _nativeRef);

        @Override
        public HomeHandle observerHomeHandle()
        {
            return native_observerHomeHandle(this.nativeRef);
        }
        private native HomeHandle native_observerHomeHandle(long _nativeRef);

        @Override
        public MacroHandle observerMacroHandle()
        {
            return native_observerMacroHandle(this.nativeRef);
        }
        private native MacroHandle native_observerMacroHandle(long _nativeRef);

        @Override
        public RoomHandle observerRoomHandle()
        {
            return native_observerRoomHandle(this.nativeRef);
        }
        private native RoomHandle native_observerRoomHandle(long _nativeRef);

        @Override
        public ThinkerHandle observerThinkerHandle()
        {
            return native_observerThinkerHandle(this.nativeRef);
        }
        private native ThinkerHandle native_observerThinkerHandle(long _nativeRef);

        @Override
        public SlaveHandle observerSlaveHandle()
        {
            return native_observerSlaveHandle(this.nativeRef);
        }
        private native SlaveHandle native_observerSlaveHandle(long _nativeRef);

        @Override
        public SecurityHandle observerSecurityHandle()
        {
            return native_observerSecurityHandle(this.nativeRef);
        }
        private native SecurityHandle native_observerSecurityHandle(long _nativeRef);

        @Override
        public RcHandle observerRcHandle()
        {
            return native_observerRcHandle(this.nativeRef);
        }
        private native RcHandle native_observerRcHandle(long _nativeRef);

        @Override
        public CenterHandle observerCenterHandle()
        {
            return native_observerCenterHandle(this.nativeRef);
        }
        private native CenterHandle native_observerCenterHandle(long _nativeRef);

        @Override
        public ConditionHandle observerConditionHandle()
        {
            return native_observerConditionHandle(this.nativeRef);
        }
        private native ConditionHandle native_observerConditionHandle(long _nativeRef);

        @Override
        public ActionHandle observerActionHandle()
        {
            return native_observerActionHandle(this.nativeRef);
        }
        private native ActionHandle native_observerActionHandle(long _nativeRef);

        @Override
        public GuideHandle observerGuideHandle()
        {
            return native_observerGuideHandle(this.nativeRef);
        }
        private native GuideHandle native_observerGuideHandle(long _nativeRef);

        @Override
        public AirConHandle observerAirConHandle()
        {
            return native_observerAirConHandle(this.nativeRef);
        }
        private native AirConHandle native_observerAirConHandle(long _nativeRef);

        @Override
        public SmartPiHandle observerSmartPiHandle()
        {
            return native_observerSmartPiHandle(this.nativeRef);
        }
        private native SmartPiHandle native_observerSmartPiHandle(long _nativeRef);

        @Override
        public SlaveControl observerSlaveControl()
        {
            return native_observerSlaveControl(this.nativeRef);
        }
        private native SlaveControl native_observerSlaveControl(long _nativeRef);

        @Override
        public SlaveDoorLock observerSlaveDoorLock()
        {
            return native_observerSlaveDoorLock(this.nativeRef);
        }
        private native SlaveDoorLock native_observerSlaveDoorLock(long _nativeRef);

        @Override
        public void networkStop()
        {
            native_networkStop(this.nativeRef);
        }
        private native void native_networkStop(long _nativeRef);

        @Override
        public void networkContinue()
        {
            native_networkContinue(this.nativeRef);
        }
        private native void native_networkContinue(long _nativeRef);

        @Override
        public boolean hasLogin()
        {
            return native_hasLogin(this.nativeRef);
        }
        private native boolean native_hasLogin(long _nativeRef);

        @Override
        public String getCurUsername()
        {
            return native_getCurUsername(this.nativeRef);
        }
        private native String native_getCurUsername(long _nativeRef);

        /**
         * Returns a CurrentUserInfo built by native code, holding the user name, level and user
         * count.
         */
        @Override
        public CurrentUserInfo getCurUserInfo()
        {
            return native_getCurUserInfo(this.nativeRef);
        }
        private native CurrentUserInfo native_getCurUserInfo(long _nativeRef);
    }
}
