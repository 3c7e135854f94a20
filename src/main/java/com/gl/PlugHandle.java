/*
 * Exposes plug requests through an abstract API, with CppProxy as the only subclass shown. Each
 * call forwards to a native method with a long handle to a native object. Every request except
 * plugAllClose names a target as a deviceId string plus an int zone. getPlugState returns a
 * PlugCtrlBackInfo directly; every other request returns a byte. Callers pass an observer through
 * init. The proxy owns the native handle and releases it at most once, on destroy or on
 * finalization.
 */
package com.gl;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class PlugHandle
{

    public abstract void init(PlugHandleObserver plugObserver);
    /**
     * The only request without a deviceId and zone, so it is not aimed at any one device.
     */
    public abstract byte plugAllClose();
    /**
     * This request returns a full PlugCtrlBackInfo, while checkPlugState with the same arguments
     * returns just a byte.
     */
    public abstract PlugCtrlBackInfo getPlugState(String deviceId, int zone);
    public abstract byte checkPlugState(String deviceId, int zone);
    public abstract byte getPlugTimerList(String deviceId, int zone);
    public abstract byte plugCtrl(String deviceId, int zone, PlugCtrlState plugCtrlState);
    /**
     * plugAction and delayInfo travel together; PlugDelayActAckInfo uses the same PlugDelayAction
     * type next to a list of PlugDelayInfo.
     */
    public abstract byte plugDelayAct(String deviceId, int zone, PlugDelayAction plugAction, PlugDelayInfo delayInfo);
    /**
     * actionInfo bundles a PlugTimerAction with a PlugTimerInfo, which in turn nests a
     * PlugCtrlState.
     */
    public abstract byte plugTimerAction(String deviceId, int zone, PlugTimerActionInfo actionInfo);
    public abstract byte plugGetActRecord(String deviceId, int zone);
    public abstract byte plugCycleArmSet(String deviceId, int zone, PlugCycleArmInfo cycleArmInfo);
    public abstract byte plugCycleArmListGet(String deviceId, int zone);
    /**
     * action and mode are raw bytes handed through unchanged; nothing on the Java side limits
     * their values.
     */
    public abstract byte plugPushSwitch(String deviceId, int zone, byte action, byte mode);
    public abstract byte plugDoubleClick(String deviceId, int zone, byte action, short tmout);
    /**
     * powerMode, powerStart and powerEnd are bytes and power is a short, while PlugConditionInfo
     * stores power mode and start as booleans, so callers have to convert between the two forms.
     */
    public abstract byte plugElectricConsumeCheck(String deviceId, int zone, byte powerMode, short power, byte powerStart, byte powerEnd);

    public static final class CppProxy extends PlugHandle
    {
        /**
         * Handle to the native object, which is never zero and is passed first to every native
         * call.
         */
        private final long nativeRef;
        /**
         * Ensures nativeDestroy runs only once across explicit destroy calls, finalize and
         * concurrent callers.
         */
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef)
        {
            // A RuntimeException refuses a zero handle; because the constructor is private, no
            // outside code can call new on it.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        public final void destroy()
        {
            // getAndSet lets only the first caller through: it reads false and releases, while
            // later callers read true and skip.
            if (!destroyed.getAndSet(true))
                nativeDestroy(this.nativeRef);
        }
        @Override
        protected final void finalize() throws Throwable
        {
            // Releases the handle at garbage collection if nobody called destroy; after an
            // explicit destroy the flag makes this do nothing.
            destroy();
            super.finalize();
        }

        @Override
        public final void init(PlugHandleObserver plugObserver)
        {
            // The observer goes straight to the native side, and no Java field keeps a reference
            // to it.
            native_init(this.nativeRef, plugObserver);
        }
        private native void native_init(long _nativeRef, PlugHandleObserver plugObserver);

        @Override
        public final byte plugAllClose()
        {
            return native_plugAllClose(this.nativeRef);
        }
        private native byte native_plugAllClose(long _nativeRef);

        @Override
        public final PlugCtrlBackInfo getPlugState(String deviceId, int zone)
        {
            // The returned object is built on the native side, and its public fields are free for
            // the caller to change.
            return native_getPlugState(this.nativeRef, deviceId, zone);
        }
        private native PlugCtrlBackInfo native_getPlugState(long _nativeRef, String deviceId, int zone);

        @Override
        public final byte checkPlugState(String deviceId, int zone)
        {
            return native_checkPlugState(this.nativeRef, deviceId, zone);
        }
        private native byte native_checkPlugState(long _nativeRef, String deviceId, int zone);

        @Override
        public final byte getPlugTimerList(String deviceId, int zone)
        {
            return native_getPlugTimerList(this.nativeRef, deviceId, zone);
        }
        private native byte native_getPlugTimerList(long _nativeRef, String deviceId, int zone);

        @Override
        public final byte plugCtrl(String deviceId, int zone, PlugCtrlState plugCtrlState)
        {
            return native_plugCtrl(this.nativeRef, deviceId, zone, plugCtrlState);
        }
        private native byte native_plugCtrl(long _nativeRef, String deviceId, int zone, PlugCtrlState plugCtrlState);

        @Override
        public final byte plugDelayAct(String deviceId, int zone, PlugDelayAction plugAction, PlugDelayInfo delayInfo)
        {
            return native_plugDelayAct(this.nativeRef, deviceId, zone, plugAction, delayInfo);
        }
        private native byte native_plugDelayAct(long _nativeRef, String deviceId, int zone, PlugDelayAction plugAction, PlugDelayInfo delayInfo);

        @Override
        public final byte plugTimerAction(String deviceId, int zone, PlugTimerActionInfo actionInfo)
        {
            return native_plugTimerAction(this.nativeRef, deviceId, zone, actionInfo);
        }
        private native byte native_plugTimerAction(long _nativeRef, String deviceId, int zone, PlugTimerActionInfo actionInfo);

        @Override
        public final byte plugGetActRecord(String deviceId, int zone)
        {
            return native_plugGetActRecord(this.nativeRef, deviceId, zone);
        }
        private native byte native_plugGetActRecord(long _nativeRef, String deviceId, int zone);

        @Override
        public final byte plugCycleArmSet(String deviceId, int zone, PlugCycleArmInfo cycleArmInfo)
        {
            return native_plugCycleArmSet(this.nativeRef, deviceId, zone, cycleArmInfo);
        }
        private native byte native_plugCycleArmSet(long _nativeRef, String deviceId, int zone, PlugCycleArmInfo cycleArmInfo);

        @Override
        public final byte plugCycleArmListGet(String deviceId, int zone)
        {
            return native_plugCycleArmListGet(this.nativeRef, deviceId, zone);
        }
        private native byte native_plugCycleArmListGet(long _nativeRef, String deviceId, int zone);

        @Override
        public final byte plugPushSwitch(String deviceId, int zone, byte action, byte mode)
        {
            return native_plugPushSwitch(this.nativeRef, deviceId, zone, action, mode);
        }
        private native byte native_plugPushSwitch(long _nativeRef, String deviceId, int zone, byte action, byte mode);

        @Override
        public final byte plugDoubleClick(String deviceId, int zone, byte action, short tmout)
        {
            // tmout is a signed short, so it cannot go above 32767.
            return native_plugDoubleClick(this.nativeRef, deviceId, zone, action, tmout);
        }
        private native byte native_plugDoubleClick(long _nativeRef, String deviceId, int zone, byte action, short tmout);

        @Override
        public final byte plugElectricConsumeCheck(String deviceId, int zone, byte powerMode, short power, byte powerStart, byte powerEnd)
        {
            return native_plugElectricConsumeCheck(this.nativeRef, deviceId, zone, powerMode, power, powerStart, powerEnd);
        }
        private native byte native_plugElectricConsumeCheck(long _nativeRef, String deviceId, int zone, byte powerMode, short power, byte powerStart, byte powerEnd);

        /**
         * Frees the native object; destroy is its only caller and runs it behind the destroyed
         * flag.
         */
        private native void nativeDestroy(long nativeRef);
    }
}
