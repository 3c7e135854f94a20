/*
 * Defines the timer operations for one device family: list timers, read one timer's detail, and
 * save a timer in full or simple form. Each operation returns a byte return code. The nested
 * CppProxy is the concrete implementation and forwards every call unchanged to a native method,
 * along with the native handle it wraps. Replies flagged as callbacks arrive through the observer
 * registered with init.
 */
package com.gl;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Abstract so callers can depend on this type. The only implementation shown, CppProxy, is backed
 * by native code.
 */
public abstract class SmartPiHandle {
    /**
     * obs需要在SmartPiHandle实例还存在的时候一直存在
     * @public
     */
    public abstract void init(SmartPiHandleObserver obs);

    /**
     * 查询某一个设备下所有定时器的ID以及状态
     * @public
     * @param devUuid 设备UUID
     * @param hostDeviceId 第几个设备
     *                  0-主设备
     *                  >0:从设备
     * @return 返回码类型:PlatCode(int)
     * @callback       YES        双方YES
     */
    public abstract byte toDeviceSmartPiTimerList(String devUuid, int hostDeviceId);

    /**
     * 查询指定定时器的详细数据
     * @public
     * @param devUuid 设备UUID
     * @param hostDeviceId 第几个设备
     *                  0-主设备
     *                  >0:从设备
     * @param id 定时器Id，[1-8]
     * @return 返回码类型:PlatCode(int)
     * @callback       YES        双方YES
     */
    public abstract byte toDeviceSmartPiTimerDetail(String devUuid, int hostDeviceId, int id);

    /**
     * 保存指定定时器，时间、星期模式和动作。
     * @public
     * @param devUuid 设备UUID
     * @param hostDeviceId 第几个设备
     *                  0-主设备
     *                  >0:从设备
     * @param type 定时添加/删除设置 类型:SingleTimerActionType 枚举类
     * @param timer 完整的定时器
     * @return 返回码类型:PlatCode(int)
     * @callback       YES        双方YES
     */
    public abstract byte toDeviceSmartPiTimerSet(String devUuid, int hostDeviceId,
            SingleTimerActionType type, SmartPiTimerFull timer);

    /**
     * 保存指定定时器，时间、星期模式和开关，其他设置不变。
     * @public
     * @param devUuid 设备UUID
     * @param hostDeviceId 第几个设备
     *                  0-主设备
     *                  >0:从设备
     * @param type 定时添加/删除设置 类型:SingleTimerActionType 枚举类
     * @param timer 简单设置的定时器（timerId，名字，时间（世界时），星期模式，开关）
     * @return 返回码类型:PlatCode(int)
     * @callback       YES        双方YES
     */
    public abstract byte toDeviceSmartPiTimerSetSimple(String devUuid, int hostDeviceId,
            SingleTimerActionType type, SmartPiTimerSimple timer);
    /**
     * Wraps a native object and routes each abstract method to a matching private native method.
     * Every native method takes the stored handle as its first argument.
     */
    public static final class CppProxy extends SmartPiHandle
    {
        /**
         * Native handle set once at construction and passed with every native call.
         */
        private final long nativeRef;
        /**
         * Records whether the native object has already been released. This lets destroy run its
         * release step at most once.
         */
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        /**
         * Private, so code outside this class cannot construct a proxy.
         */
        private CppProxy(long nativeRef)
        {
            // Rejects a zero handle, so every proxy that exists holds a non-zero nativeRef.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        private native void nativeDestroy(long nativeRef);
        /**
         * Can be called any number of times, from any thread. Only the first call reaches
         * nativeDestroy.
         */
        public final void destroy()
        {
            // getAndSet swaps in true atomically and returns the previous value. Of two racing
            // callers only one sees false, so the native release cannot happen twice.
            boolean destroyed = this.destroyed.getAndSet(true);
            if (!destroyed) nativeDestroy(this.nativeRef);
        }
        /**
         * Acts as a fallback release when the proxy is garbage collected without an explicit
         * destroy. Because of the guard flag, calling destroy earlier makes this a no-op.
         */
        @Override
        protected final void finalize() throws Throwable
        {
            // Runs the release before the superclass finalizer. The flag stops this from
            // double-freeing after an explicit destroy.
            destroy();
            super.finalize();
        }

        @Override
        public final void init(SmartPiHandleObserver obs)
        {
            // Passes the observer reference to native code. Native code may keep it for callbacks,
            // which is why it must stay alive as long as the handle does.
            native_init(this.nativeRef, obs);
        }
        private native void native_init(long _nativeRef, SmartPiHandleObserver obs);

        @Override
        public final byte toDeviceSmartPiTimerList(String devUuid, int hostDeviceId)
        {
            // Forwards the arguments unchanged. Any check of devUuid or hostDeviceId happens on
            // the native side.
            return native_toDeviceSmartPiTimerList(this.nativeRef, devUuid, hostDeviceId);
        }
        private native byte native_toDeviceSmartPiTimerList(long _nativeRef, String devUuid, int hostDeviceId);

        @Override
        public final byte toDeviceSmartPiTimerDetail(String devUuid, int hostDeviceId, int id)
        {
            // Passes id through unchanged. The range 1 to 8 is documented on the abstract method
            // but is not enforced here.
            return native_toDeviceSmartPiTimerDetail(this.nativeRef, devUuid, hostDeviceId, id);
        }
        private native byte native_toDeviceSmartPiTimerDetail(long _nativeRef, String devUuid, int hostDeviceId, int id);

        @Override
        public final byte toDeviceSmartPiTimerSet(String devUuid, int hostDeviceId, SingleTimerActionType type, SmartPiTimerFull timer)
        {
            // Sends the whole SmartPiTimerFull, including its action list, together with the add
            // or delete type.
            return native_toDeviceSmartPiTimerSet(this.nativeRef, devUuid, hostDeviceId, type, timer);
        }
        private native byte native_toDeviceSmartPiTimerSet(long _nativeRef, String devUuid, int hostDeviceId, SingleTimerActionType type, SmartPiTimerFull timer);

        @Override
        public final byte toDeviceSmartPiTimerSetSimple(String devUuid, int hostDeviceId, SingleTimerActionType type, SmartPiTimerSimple timer)
        {
            // Sends only the SmartPiTimerSimple fields. Per the abstract method's contract, the
            // timer's other settings are kept as they are.
            return native_toDeviceSmartPiTimerSetSimple(this.nativeRef, devUuid, hostDeviceId, type, timer);
        }
        private native byte native_toDeviceSmartPiTimerSetSimple(long _nativeRef, String devUuid, int hostDeviceId, SingleTimerActionType type, SmartPiTimerSimple timer);
    }
}
