/*
 * Native-backed interface for smart-scene trigger conditions. Most methods come in groups per
 * condition kind. One method takes condition parameters and returns a String from native code,
 * while its partners take a device uid and return the matching parameters as a byte, a boolean or
 * an info object. init registers a ConditionHandleObserver. CppProxy forwards each call with its
 * native address, passing arguments and results through unchanged, and releases the native object
 * at most once.
 */
package com.gl;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 智能家居库的智能场景联动条件有关接口
 */
public abstract class ConditionHandle {
    /**
     * The observer is passed straight to native code; this is the only method that accepts a
     * ConditionHandleObserver.
     */
    public abstract void init(ConditionHandleObserver app);
    /**
     * A byte value and a flag go in and a String comes out. getTempHumValue and getTempHumBigger
     * return, for a given uid, a byte and a boolean of the same kinds.
     */
    public abstract String getTempHumValueString(byte triValue, boolean isHumi);
    public abstract byte getTempHumValue(String uid);
    public abstract boolean getTempHumBigger(String uid);
    /**
     * Takes no argument, so the returned String depends only on native state.
     */
    public abstract String getGasPM25ValueString();
    /**
     * The boolean here is the only input. getDoorMotionState returns a boolean for a given uid.
     */
    public abstract String getDoorMotionValueString(boolean isDoor);
    public abstract boolean getDoorMotionState(String uid);
    /**
     * Takes a byte mask, and getMacroBoradRoad returns a byte for a given uid; both names are
     * spelled as declared and must match the native method names.
     */
    public abstract String getMacroBoradValueString(byte mask);
    public abstract byte getMacroBoradRoad(String uid);
    /**
     * A byte plus a boolean go in. getLocationType and getLocationEvent return that byte and that
     * boolean for a given uid.
     */
    public abstract String getLocationValueString(byte value, boolean isEnter);
    public abstract byte getLocationType(String uid);
    public abstract boolean getLocationEvent(String uid);
    /**
     * This pair exchanges a SwitchCtrlInfo object instead of primitives. The String method takes
     * one, and getFBSwicthConditionInfo returns one built by native code.
     */
    public abstract String getFBSwicthConditionValue(SwitchCtrlInfo info);
    public abstract SwitchCtrlInfo getFBSwicthConditionInfo(String uid);
    /**
     * The WiFi socket pair works the same way with PlugConditionInfo: one method takes the object
     * and returns a String, and the other returns the object for a given uid.
     */
    public abstract String getWiFiSocketConditionValue(PlugConditionInfo info);
    public abstract PlugConditionInfo getWiFiSocketConditionInfo(String uid);

    public static final class CppProxy extends ConditionHandle
    {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef)
        {
            // A zero address is rejected because every forwarded call depends on it.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        private native void nativeDestroy(long nativeRef);
        public void destroy()
        {
            // getAndSet makes the release happen once. For example, an explicit destroy followed
            // by finalization calls nativeDestroy only on the first call.
            boolean destroyed = this.destroyed.getAndSet(true);
            if (!destroyed) nativeDestroy(this.nativeRef);
        }
        protected void finalize() throws java.lang.Throwable
        {
            // Frees the native object if the proxy is collected without destroy having been
            // called.
            destroy();
            super.finalize();
        }

        @Override
        public void init(ConditionHandleObserver app)
        {
            native_init(this.nativeRef, app);
        }
        private native void native_init(long _nativeRef, ConditionHandleObserver app);

        @Override
        public String getTempHumValueString(byte triValue, boolean isHumi)
        {
            // byte and boolean arguments cross into native code as Java primitives, unchanged.
            return native_getTempHumValueString(this.nativeRef, triValue, isHumi);
        }
        private native String native_getTempHumValueString(long _nativeRef, byte triValue, boolean isHumi);

        @Override
        public byte getTempHumValue(String uid)
        {
            return native_getTempHumValue(this.nativeRef, uid);
        }
        private native byte native_getTempHumValue(long _nativeRef, String uid);

        @Override
        public boolean getTempHumBigger(String uid)
        {
            return native_getTempHumBigger(this.nativeRef, uid);
        }
        private native boolean native_getTempHumBigger(long _nativeRef, String uid);

        @Override
        public String getGasPM25ValueString()
        {
            return native_getGasPM25ValueString(this.nativeRef);
        }
        private native String native_getGasPM25ValueString(long _nativeRef);

        @Override
        public String getDoorMotionValueString(boolean isDoor)
        {
            return native_getDoorMotionValueString(this.nativeRef, isDoor);
        }
        private native String native_getDoorMotionValueString(long _nativeRef, boolean isDoor);

        @Override
        public boolean getDoorMotionState(String uid)
        {
            return native_getDoorMotionState(this.nativeRef, uid);
        }
        private native boolean native_getDoorMotionState(long _nativeRef, String uid);

        @Override
        public String getMacroBoradValueString(byte mask)
        {
            return native_getMacroBoradValueString(this.nativeRef, mask);
        }
        private native String native_getMacroBoradValueString(long _nativeRef, byte mask);

        @Override
        public byte getMacroBoradRoad(String uid)
        {
            return native_getMacroBoradRoad(this.nativeRef, uid);
        }
        private native byte native_getMacroBoradRoad(long _nativeRef, String uid);

        @Override
        public String getLocationValueString(byte value, boolean isEnter)
        {
            return native_getLocationValueString(this.nativeRef, value, isEnter);
        }
        private native String native_getLocationValueString(long _nativeRef, byte value, boolean isEnter);

        @Override
        public byte getLocationType(String uid)
        {
            return native_getLocationType(this.nativeRef, uid);
        }
        private native byte native_getLocationType(long _nativeRef, String uid);

        @Override
        public boolean getLocationEvent(String uid)
        {
            return native_getLocationEvent(this.nativeRef, uid);
        }
        private native boolean native_getLocationEvent(long _nativeRef, String uid);

        @Override
        public String getFBSwicthConditionValue(SwitchCtrlInfo info)
        {
            return native_getFBSwicthConditionValue(this.nativeRef, info);
        }
        private native String native_getFBSwicthConditionValue(long _nativeRef, SwitchCtrlInfo info);

        @Override
        public SwitchCtrlInfo getFBSwicthConditionInfo(String uid)
        {
            // The returned SwitchCtrlInfo is whatever object native code constructs; the proxy
            // does not check or copy it.
            return native_getFBSwicthConditionInfo(this.nativeRef, uid);
        }
        private native SwitchCtrlInfo native_getFBSwicthConditionInfo(long _nativeRef, String uid);

        @Override
        public String getWiFiSocketConditionValue(PlugConditionInfo info)
        {
            return native_getWiFiSocketConditionValue(this.nativeRef, info);
        }
        private native String native_getWiFiSocketConditionValue(long _nativeRef, PlugConditionInfo info);

        @Override
        public PlugConditionInfo getWiFiSocketConditionInfo(String uid)
        {
            // As with the switch variant, the PlugConditionInfo is created on the native side and
            // returned as is.
            return native_getWiFiSocketConditionInfo(this.nativeRef, uid);
        }
        private native PlugConditionInfo native_getWiFiSocketConditionInfo(long _nativeRef, String uid);
    }
}
