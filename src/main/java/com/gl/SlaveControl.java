/*
 * Declares control requests for door locks, curtains, switches, air-conditioner panels and light
 * switches, each addressed by gateway id and device id and returning a byte from the
 * implementation. CppProxy implements them by forwarding to private native methods with its stored
 * native handle as the first argument. The proxy's native object is released through destroy,
 * which the finalizer also calls, and an atomic flag keeps that release to one run.
 */
package com.gl;

import java.util.concurrent.atomic.AtomicBoolean;

// 控制/操作类型协议操作
public abstract class SlaveControl
{
    /**
     * 监听函数初始化
     */
    public abstract void init(SlaveControlObserver vtlObserver);

    /**
     * 锁控制协议操作
     */
    public abstract byte thinkerCtrlDoorLockReq(String gwId, int devThinkerId, String pwd);

    /**
     * 通用窗帘控制协议操作
     */
    public abstract byte thinkerCtrlCurtainReq(String gwId, int devThinkerId, int type);

    /**
     * 开关控制协议操作
     */
    public abstract byte thinkerCtrlSwitchReq(String gwId, int devThinkerId, int number, boolean on);

    /**
     * 空调面板控制协议操作
     */
    public abstract byte thinkerCtrlAcPanelReq(String gwId, int devThinkerId, AcPanelStateInfo acPanelStateInfo);

    /**
     * 灯开关控制协议操作
     */
    public abstract byte ctrlLightSwitchReq(String gwId, int devThinkerId, LightSwitchState lightSwitchStateInfo);


    /**
     * C++ Proxy的实现类
     */
    public static final class CppProxy extends SlaveControl
    {
        /**
         * Native handle fixed at construction and passed first to each native call.
         */
        private final long nativeRef;

        /**
         * Guards nativeDestroy so that concurrent destroy and finalize calls release the native
         * object only once.
         */
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef)
        {
            // Rejecting zero keeps every live proxy pointing at a non-zero handle.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        public void destroy()
        {
            // Only the caller that flips the flag from false to true goes on to nativeDestroy.
            boolean destroyed = this.destroyed.getAndSet(true);
            if (!destroyed) nativeDestroy(this.nativeRef);
        }

        protected void finalize() throws Throwable
        {
            destroy();
            super.finalize();
        }

        public void init(SlaveControlObserver vtlObserver)
        {
            native_init(this.nativeRef, vtlObserver);
        }

        private native void nativeDestroy(long _nativeRef);
        private native void native_init(long _nativeRef, SlaveControlObserver vtlObserver);

        public byte thinkerCtrlDoorLockReq(String gwId, int devThinkerId, String pwd)
        {
            // pwd is passed as given; no length or null check happens on the Java side.
            return native_thinkerCtrlDoorLockReq(this.nativeRef, gwId, devThinkerId, pwd);
        }

        private native byte native_thinkerCtrlDoorLockReq(long _nativeRef, String gwId, int devThinkerId, String pwd);

        public byte thinkerCtrlCurtainReq(String gwId, int devThinkerId, int type)
        {
            // type is forwarded as a raw int without checking.
            return native_thinkerCtrlCurtainReq(this.nativeRef, gwId, devThinkerId, type);
        }

        private native byte native_thinkerCtrlCurtainReq(long _nativeRef, String gwId, int devThinkerId, int type);

        public byte thinkerCtrlSwitchReq(String gwId, int devThinkerId, int number, boolean on)
        {
            // number and on go through unchanged.
            return native_thinkerCtrlSwitchReq(this.nativeRef, gwId, devThinkerId, number, on);
        }

        private native byte native_thinkerCtrlSwitchReq(long _nativeRef, String gwId, int devThinkerId, int number, boolean on);

        public byte thinkerCtrlAcPanelReq(String gwId, int devThinkerId, AcPanelStateInfo acPanelStateInfo)
        {
            // The whole AcPanelStateInfo object is handed to native code;
            // SlaveHandle.getAcPanelState returns the same type.
            return native_thinkerCtrlAcPanelReq(this.nativeRef, gwId, devThinkerId, acPanelStateInfo);
        }

        private native byte native_thinkerCtrlAcPanelReq(long _nativeRef, String gwId, int devThinkerId, AcPanelStateInfo acPanelStateInfo);

        public byte ctrlLightSwitchReq(String gwId, int devThinkerId, LightSwitchState lightSwitchStateInfo)
        {
            // The LightSwitchState object is forwarded whole, with no Java-side checks.
            return native_ctrlLightSwitchReq(this.nativeRef, gwId, devThinkerId, lightSwitchStateInfo);
        }
        private native byte native_ctrlLightSwitchReq(long _nativeRef, String gwId, int devThinkerId, LightSwitchState lightSwitchStateInfo);
    }
}
