/*
 * Handles device discovery and setup: it starts and stops a search on a named interface, probes
 * one IP, tells a found device to update and changes router settings. GuideHandle declares these
 * operations. Its nested CppProxy implements each one by passing a stored native handle and the
 * arguments to a matching native method. Most results come back as a byte, and the observer given
 * to init is handed to native code.
 */
package com.gl;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 引导接口
 * 提供有关设备的搜索，查找，以及状态通知接口
 */
public abstract class GuideHandle {
    /**
     * 初始化设置
     *
     * @param observer 操作监听
     */
    public abstract void init(GuideHandleObserver observer);

    /**
     * 开始发送设备查询
     *
     * @param interfaceName 接口名
     */
    public abstract byte startDiscoverDevice(String interfaceName);

    /**
     * 停止设备查询
     */
    public abstract byte stopDiscoverDevice();

    /**
     * 向特定IP发送设备查询
     */
    public abstract void glSentDiscoverToIp(int ip);

    /**
     * 控制设备升级
     */
    public abstract byte deviceGoUpdate(DiscoverDeviceInfo value);

    /**
     * 修改路由器信息
     */
    public abstract byte setThinkerRouterInfo(DiscoverDeviceInfo disDeviceInfo, String jsonExpr);

    /**
     * Wraps a native object pointer. The private constructor rejects zero, and only code inside
     * GuideHandle, or native code through JNI, can call it.
     */
    public static final class CppProxy extends GuideHandle {
        private final long nativeRef;

        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef) {
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        /**
         * getAndSet lets the native release happen at most once, even when destroy and finalize
         * run on different threads. Any later call finds the flag already true and returns without
         * releasing.
         */
        public final void destroy() {
            boolean destroyed = this.destroyed.getAndSet(true);
            if (!destroyed) nativeDestroy(this.nativeRef);
        }

        /**
         * If destroy was never called, this releases the native object when the proxy is
         * collected. Calling destroy earlier frees it without waiting on the collector.
         */
        @Override
        protected final void finalize() throws Throwable {
            destroy();
            super.finalize();
        }

        @Override
        public final void init(GuideHandleObserver observer) {
            native_init(this.nativeRef, observer);
        }

        private native void native_init(long _nativeRef, GuideHandleObserver observer);

        @Override
        public final byte startDiscoverDevice(String interfaceName) {
            return native_startDiscoverDevice(this.nativeRef, interfaceName);
        }

        private native byte native_startDiscoverDevice(long _nativeRef, String interfaceName);

        @Override
        public final byte stopDiscoverDevice() {
            return native_stopDiscoverDevice(this.nativeRef);
        }

        private native byte native_stopDiscoverDevice(long _nativeRef);

        @Override
        public final void glSentDiscoverToIp(int ip) {
            native_glSentDiscoverToIp(this.nativeRef, ip);
        }

        private native void native_glSentDiscoverToIp(long _nativeRef, int ip);

        @Override
        public final byte deviceGoUpdate(DiscoverDeviceInfo value) {
            return native_deviceGoUpdate(this.nativeRef, value);
        }

        private native byte native_deviceGoUpdate(long _nativeRef, DiscoverDeviceInfo value);

        @Override
        public final byte setThinkerRouterInfo(DiscoverDeviceInfo disDeviceInfo, String jsonExpr) {
            return native_setThinkerRouterInfo(this.nativeRef, disDeviceInfo, jsonExpr);
        }

        private native byte native_setThinkerRouterInfo(long _nativeRef, DiscoverDeviceInfo disDeviceInfo, String jsonExpr);

        private native void nativeDestroy(long nativeRef);
    }
}
