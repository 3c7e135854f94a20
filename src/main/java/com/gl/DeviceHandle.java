/*
 * Declares device operations keyed by a device UUID and access token, and implements them in
 * CppProxy, which passes each call with its stored native handle to a matching private native
 * method. init hands a DeviceHandleObserver to the native side. getGLDeviceStateInfo returns a
 * GlDevStateInfo directly. The other requests return a byte result code; they cover home
 * assignment, state checks, timezone actions, firmware update and remote assistance. destroy frees
 * the native object once, and finalize calls destroy as a fallback.
 */
package com.gl;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class DeviceHandle {
    public abstract void init(DeviceHandleObserver observer);

    /**
     * The only query here that returns a data object instead of a byte result code.
     */
    public abstract GlDevStateInfo getGLDeviceStateInfo(String deviceUuid, int accessToken);

    /**
     * 设备归属用户相关
     * @return 调用结果
     */
    public abstract byte deviceHomeSetReq(String deviceUuid, int accessToken, DiscoverDeviceInfo devInfo);

    /**
     * Counterpart of deviceHomeSetReq that takes no DiscoverDeviceInfo; like it, returns a byte
     * result code.
     */
    public abstract byte deviceHomeSetNoneReq(String deviceUuid, int accessToken);

    /**
     * 设备状态查询相关
     * @return 调用结果
     */
    public abstract byte deviceSingleStateCheckReq(String deviceUuid, int accessToken);

    /**
     * 设备时区相关action
     * @return 调用结果
     */
    public abstract byte devTimezoneAction(TimezoneActionInfo info);

    /**
     * 设备固件更新
     * @return 调用结果
     */
    public abstract byte deviceFirmwareUpdateReq(String deviceUuid, int accessToken, String firmwareInfo);

    /**
     * 设备远程协助开关设置
     * @return 调用结果
     */
    public abstract byte toDeviceRemoteAssist(String deviceUuid, int accessToken, CheckSetOnOff onOff);

    public static final class CppProxy extends DeviceHandle {
        /**
         * Flipped on the first destroy so that nativeDestroy runs at most once for this handle.
         */
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private final long nativeRef;

        /**
         * Private, so Java code outside this class cannot create a proxy; a zero handle fails at
         * once with a RuntimeException.
         */
        private CppProxy(long nativeRef) {
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        private native void nativeDestroy(long nativeRef);

        public final void destroy() {
            // getAndSet reads and sets the flag in one atomic step, so two threads, or an explicit
            // destroy followed by finalize, cannot both free the native object.
            boolean destroyed = this.destroyed.getAndSet(true);
            if (!destroyed) nativeDestroy(this.nativeRef);
        }

        /**
         * Calls destroy when the proxy is collected, so a proxy dropped without an explicit
         * destroy still has its native object freed if the JVM runs finalization.
         */
        protected final void finalize() throws Throwable {
            destroy();
            super.finalize();
        }

        @Override
        public final void init(DeviceHandleObserver observer) {
            native_init(this.nativeRef, observer);
        }
        private native void native_init(long _nativeRef, DeviceHandleObserver observer);

        @Override
        public final GlDevStateInfo getGLDeviceStateInfo(String deviceUuid, int accessToken) {
            return native_getGLDeviceStateInfo(this.nativeRef, deviceUuid, accessToken);
        }
        private native GlDevStateInfo native_getGLDeviceStateInfo(long _nativeRef, String deviceUuid, int accessToken);

        @Override
        public final byte deviceHomeSetReq(String deviceUuid, int accessToken, DiscoverDeviceInfo devInfo) {
            return native_deviceHomeSetReq(this.nativeRef, deviceUuid, accessToken, devInfo);
        }
        private native byte native_deviceHomeSetReq(long _nativeRef, String deviceUuid, int accessToken, DiscoverDeviceInfo devInfo);

        @Override
        public final byte deviceHomeSetNoneReq(String deviceUuid, int accessToken) {
            return native_deviceHomeSetNoneReq(this.nativeRef, deviceUuid, accessToken);
        }
        private native byte native_deviceHomeSetNoneReq(long _nativeRef, String deviceUuid, int accessToken);

        @Override
        public final byte deviceSingleStateCheckReq(String deviceUuid, int accessToken) {
            return native_deviceSingleStateCheckReq(this.nativeRef, deviceUuid, accessToken);
        }
        private native byte native_deviceSingleStateCheckReq(long _nativeRef, String deviceUuid, int accessToken);

        /**
         * The only request here not keyed by a UUID and token; everything travels in the
         * TimezoneActionInfo.
         */
        @Override
        public final byte devTimezoneAction(TimezoneActionInfo info) {
            return native_devTimezoneAction(this.nativeRef, info);
        }
        private native byte native_devTimezoneAction(long _nativeRef, TimezoneActionInfo info);

        @Override
        public final byte deviceFirmwareUpdateReq(String deviceUuid, int accessToken, String firmwareInfo) {
            return native_deviceFirmwareUpdateReq(this.nativeRef, deviceUuid, accessToken, firmwareInfo);
        }
        private native byte native_deviceFirmwareUpdateReq(long _nativeRef, String deviceUuid, int accessToken, String firmwareInfo);

        @Override
        public final byte toDeviceRemoteAssist(String deviceUuid, int accessToken, CheckSetOnOff onOff) {
            return native_toDeviceRemoteAssist(this.nativeRef, deviceUuid, accessToken, onOff);
        }
        private native byte native_toDeviceRemoteAssist(long _nativeRef, String deviceUuid, int accessToken, CheckSetOnOff onOff);
    }
}
