/*
 * Declares status reads, commands and timer requests for several device kinds, each addressed by a
 * gateway id string and a device id int. It also supplies CppProxy, an implementation that holds a
 * native handle and forwards each call to a matching private native method. Reads return state
 * objects or primitives built on the native side, while commands and timer requests return a byte
 * produced there. init hands an observer to the native side. Each CppProxy owns its native object
 * until destroy, or finalize as a fallback, releases it at most once.
 */
package com.gl;

import java.util.concurrent.atomic.AtomicBoolean;

// 本接口负责Wifi窗帘，彩灯，反馈开关，门锁，可燃气体
public abstract class SingleHandle
{

    /**
     * 监听函数初始化
     */
    public abstract void init(SingleHandleObserver vtlObserver);


    /**
     * Wifi窗帘状态
     */
    public abstract int getWifiCurtainState(String gwId, int devThinkerId);

    /**
    * 彩灯状态
     */
    public abstract ColorBulbState getColorBulbState(String gwId, int devThinkerId);

    /**
     * 反馈开关状态
     */
    public abstract FeedbackSwitchState getFeedbackSwitchState(String gwId, int devThinkerId);


    /**
     * 可燃气体状态
     */
    public abstract GasGuardState getGasGuardState(String gwId, int devThinkerId);


    /**
     * 门锁状态
     */
    public abstract boolean getDoorLockState(String gwId, int devThinkerId);


    /**
     * 窗帘控制
     * @param ctrl 窗帘操作
     */
    public abstract byte curtainCtrl(String gwId, int devThinkerId, int ctrl);


    /**
     * 窗帘停止
     */
    public abstract byte curtainStop(String gwId, int devThinkerId);


    /**
     * 窗帘回滚
     */
    public abstract byte curtainRollback(String gwId, int devThinkerId);


    /**
     * 彩灯控制
     */
    public abstract byte colorBulbCtrl(String gwId, int devThinkerId, ColorBulbState state);


    /**
     * 反馈开关控制
     */
    public abstract byte feedbackSwitchCtrl(String gwId, int devThinkerId, int index, boolean on);


    /**
     * 门锁打开
     */
    public abstract byte doorLockUnlock(String gwId, int devThinkerId);


    /**
     * 可燃气体控制
     */
    public abstract byte gasGuardCtrl(String gwId, int devThinkerId, boolean enable);


    /**
     * 1、Wifi窗帘定时功能获取列表
     * 2、Wifi窗帘定时功能设置
     */
    public abstract byte toDeviceWifiCurtainTimerList(String gwId, int devThinkerId);
    /**
     * The Set variant adds an ActionFullType and a SingleSmartTimer record to the same gateway and
     * device address that the List variant uses; both return a byte from the implementation.
     */
    public abstract byte toDeviceWifiCurtainTimerSet(String gwId, int devThinkerId, ActionFullType actionFullType, SingleSmartTimer wifiCurtainTimerInfo);


    /**
     * 1、彩灯定时功能获取列表
     * 2、彩灯定时功能设置
     */
    public abstract byte toDeviceColorBulbTimerList(String gwId, int devThinkerId);
    /**
     * Same shape as the curtain pair: List needs only the address, while Set also carries the
     * action kind and a SingleSmartTimer describing the bulb timer.
     */
    public abstract byte toDeviceColorBulbTimerSet(String gwId, int devThinkerId, ActionFullType actionFullType, SingleSmartTimer colorBulbTimerInfo);


    /**
     * 1、反馈开关定时获取配置
     * 2、反馈开关定时配置设置
     */
    public abstract byte toDeviceFeedbackSwitchTimerList(String gwId, int devThinkerId);
    /**
     * Feedback switch timers reuse SingleSmartTimer, so one record class serves curtain, bulb and
     * switch timers alike.
     */
    public abstract byte toDeviceFeedbackSwitchTimerSet(String gwId, int devThinkerId, ActionFullType actionFullType, SingleSmartTimer switchTimerInfo);

    /**
     * C++ Proxy的实现类
     */
    public static final class CppProxy extends SingleHandle
    {
        /**
         * Opaque handle of the native object this proxy speaks for; it is passed as the first
         * argument to every native method and never changes after construction.
         */
        private final long nativeRef;

        /**
         * Becomes true once destroy has run; getAndSet on it lets only the first destroy or
         * finalize call reach nativeDestroy.
         */
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        /**
         * Private, so Java code outside this class cannot create a proxy with new.
         */
        private CppProxy(long nativeRef)
        {
            // A zero handle is refused before the field is set, so every instance carries a
            // non-zero nativeRef.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        public void destroy()
        {
            // getAndSet returns the previous value atomically, so when two threads, or a thread
            // and the finalizer, call destroy together, exactly one sees false. Example: the first
            // call reads false and stores true; the second reads true and skips.
            boolean destroyed = this.destroyed.getAndSet(true);
            // Only the first caller releases the native object; repeated destroy calls do nothing
            // further.
            if (!destroyed) nativeDestroy(this.nativeRef);
        }

        protected void finalize() throws Throwable
        {
            // Releases the native object when the garbage collector reclaims a proxy that was
            // never destroyed; if destroy already ran, the flag makes this call do nothing.
            destroy();
            // Chains to Object.finalize after the native release.
            super.finalize();
        }

        public void init(SingleHandleObserver vtlObserver)
        {
            // The observer reference is passed as is; this proxy keeps no Java field for it.
            native_init(this.nativeRef, vtlObserver);
        }

        /**
         * Frees the native object behind the handle; reached only through destroy.
         */
        private native void nativeDestroy(long _nativeRef);
        private native void native_init(long _nativeRef, SingleHandleObserver vtlObserver);

        public int getWifiCurtainState(String gwId, int devThinkerId)
        {
            // Like every forwarding method here, it adds nativeRef as the first argument and
            // returns the native result unchanged; none of them consult the destroyed flag, so
            // call destroy only after the last use.
            return native_getWifiCurtainState(this.nativeRef, gwId, devThinkerId);
        }

        private native int native_getWifiCurtainState(long _nativeRef, String gwId, int devThinkerId);

        public ColorBulbState getColorBulbState(String gwId, int devThinkerId)
        {
            // Returns whatever ColorBulbState the native method builds; no null check or copy is
            // made on the Java side.
            return native_getColorBulbState(this.nativeRef, gwId, devThinkerId);
        }
        private native ColorBulbState native_getColorBulbState(long _nativeRef, String gwId, int devThinkerId);

        public FeedbackSwitchState getFeedbackSwitchState(String gwId, int devThinkerId)
        {
            return native_getFeedbackSwitchState(this.nativeRef, gwId, devThinkerId);
        }
        private native FeedbackSwitchState native_getFeedbackSwitchState(long _nativeRef, String gwId, int devThinkerId);

        public GasGuardState getGasGuardState(String gwId, int devThinkerId)
        {
            return native_getGasGuardState(this.nativeRef, gwId, devThinkerId);
        }
        private native GasGuardState native_getGasGuardState(long _nativeRef, String gwId, int devThinkerId);

        public boolean getDoorLockState(String gwId, int devThinkerId)
        {
            // The door lock state comes back from native code as a single boolean.
            return native_getDoorLockState(this.nativeRef, gwId, devThinkerId);
        }
        private native boolean native_getDoorLockState(long _nativeRef, String gwId, int devThinkerId);

        public byte curtainCtrl(String gwId, int devThinkerId, int ctrl)
        {
            // ctrl is forwarded without any range check here.
            return native_curtainCtrl(this.nativeRef, gwId, devThinkerId, ctrl);
        }
        private native byte native_curtainCtrl(long _nativeRef, String gwId, int devThinkerId, int ctrl);

        public byte curtainStop(String gwId, int devThinkerId)
        {
            return native_curtainStop(this.nativeRef, gwId, devThinkerId);
        }

        private native byte native_curtainStop(long _nativeRef, String gwId, int devThinkerId);

        public byte curtainRollback(String gwId, int devThinkerId)
        {
            return native_curtainRollback(this.nativeRef, gwId, devThinkerId);
        }
        private native byte native_curtainRollback(long _nativeRef, String gwId, int devThinkerId);

        public byte colorBulbCtrl(String gwId, int devThinkerId, ColorBulbState state)
        {
            // The same ColorBulbState type used for reads is passed in as the requested state.
            return native_colorBulbCtrl(this.nativeRef, gwId, devThinkerId, state);
        }
        private native byte native_colorBulbCtrl(long _nativeRef, String gwId, int devThinkerId, ColorBulbState state);

        public byte feedbackSwitchCtrl(String gwId, int devThinkerId, int index, boolean on)
        {
            // index and on are forwarded unvalidated.
            return native_feedbackSwitchCtrl(this.nativeRef, gwId, devThinkerId, index, on);
        }
        private native byte native_feedbackSwitchCtrl(long _nativeRef, String gwId, int devThinkerId, int index, boolean on);

        public byte doorLockUnlock(String gwId, int devThinkerId)
        {
            // Takes no password, unlike SlaveControl.thinkerCtrlDoorLockReq, which forwards a pwd
            // string.
            return native_doorLockUnlock(this.nativeRef, gwId, devThinkerId);
        }
        private native byte native_doorLockUnlock(long _nativeRef, String gwId, int devThinkerId);

        public byte gasGuardCtrl(String gwId, int devThinkerId, boolean enable)
        {
            return native_gasGuardCtrl(this.nativeRef, gwId, devThinkerId, enable);
        }
        private native byte native_gasGuardCtrl(long _nativeRef, String gwId, int devThinkerId, boolean enable);

        public byte toDeviceWifiCurtainTimerList(String gwId, int devThinkerId)
        {
            // Returns only a byte, not the timer entries themselves.
            return native_toDeviceWifiCurtainTimerList(this.nativeRef, gwId, devThinkerId);
        }

        private native byte native_toDeviceWifiCurtainTimerList(long _nativeRef, String gwId, int devThinkerId);

        public byte toDeviceWifiCurtainTimerSet(String gwId, int devThinkerId, ActionFullType actionFullType, SingleSmartTimer wifiCurtainTimerInfo)
        {
            // actionFullType and the timer record go to native code together; nothing here checks
            // that they agree.
            return native_toDeviceWifiCurtainTimerSet(this.nativeRef, gwId, devThinkerId, actionFullType, wifiCurtainTimerInfo);
        }

        private native byte native_toDeviceWifiCurtainTimerSet(long _nativeRef, String gwId, int devThinkerId, ActionFullType actionFullType, SingleSmartTimer wifiCurtainTimerInfo);

        public byte toDeviceColorBulbTimerList(String gwId, int devThinkerId)
        {
            return native_toDeviceColorBulbTimerList(this.nativeRef, gwId, devThinkerId);
        }

        private native byte native_toDeviceColorBulbTimerList(long _nativeRef, String gwId, int devThinkerId);

        public byte toDeviceColorBulbTimerSet(String gwId, int devThinkerId, ActionFullType actionFullType, SingleSmartTimer colorBulbTimerInfo)
        {
            return native_toDeviceColorBulbTimerSet(this.nativeRef, gwId, devThinkerId, actionFullType, colorBulbTimerInfo);
        }

        private native byte native_toDeviceColorBulbTimerSet(long _nativeRef, String gwId, int devThinkerId, ActionFullType actionFullType, SingleSmartTimer colorBulbTimerInfo);

        public byte toDeviceFeedbackSwitchTimerList(String gwId, int devThinkerId)
        {
            return native_toDeviceFeedbackSwitchTimerList(this.nativeRef, gwId, devThinkerId);
        }

        private native byte native_toDeviceFeedbackSwitchTimerList(long _nativeRef, String gwId, int devThinkerId);

        public byte toDeviceFeedbackSwitchTimerSet(String gwId, int devThinkerId, ActionFullType actionFullType, SingleSmartTimer feedbackSwitchTimerInfo)
        {
            return native_toDeviceFeedbackSwitchTimerSet(this.nativeRef, gwId, devThinkerId, actionFullType, feedbackSwitchTimerInfo);
        }
        private native byte native_toDeviceFeedbackSwitchTimerSet(long _nativeRef, String gwId, int devThinkerId, ActionFullType actionFullType, SingleSmartTimer feedbackSwitchTimerInfo);
    }
}
