/*
 * Defines the remote-control operations as an abstract class and, in CppProxy, the only subclass
 * in this file, implements each one by passing a nonzero native handle plus the call's arguments,
 * unchanged, to a matching private native method. Seventeen of the nineteen operations take a
 * fingerprint String and a device index int. The reads return objects or lists straight from
 * native code, the thinker and ctrl requests return a byte from native code, and setChannelList
 * and the three roomDevice uploads return nothing. init passes an observer to native code. The
 * native object is released once, by whichever of destroy() or finalize() runs first.
 */
package com.gl;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 遥控器业务模块
 */
public abstract class RcHandle {

    /**
     * 设置当前回调对像
     */
    public abstract void init(RcHandleObserver observer);

    /**
     * 生成编码
     */
    public abstract String createCode(CodeCreateType codeCreateType);

    /**
     * 获取遥控器状态信息
     */
    public abstract RcStateInfo getRcState(String rcFingerPrint, int devIndex);

    /**
     * 获取键值
     */
    public abstract ArrayList<KeyInfo> getKeyList(String rcFingerPrint, int devIndex);

    /**
     * 获取设备快捷信息列表
     */
    public abstract ArrayList<DeviceQuickInfo> getDeviceQuickList(String rcFingerPrint, int devIndex);

    /**
     * 获取通道
     */
    public abstract ArrayList<ChannelInfo> getChannelList(String rcFingerPrint, int devIndex);

    /**
     * 设置通道
     */
    public abstract void setChannelList(String rcFingerPrint, int devIndex, ArrayList<ChannelInfo> rcChannelInfoList);

    /**
     * 获取所有键值点动命令
     */
    public abstract byte thinkerKeyGetReq(String rcFingerPrint, int devIndex);

    /**
     * 新增或修改键值点动命令
     */
    public abstract byte thinkerKeySetReq(String rcFingerPrint, int devIndex,
                                          ActionFullType actionFullType, KeyInfo rcKeyInfo,
                                          String keyName);

    /**
     * 获取控制上传键值命令
     */
    public abstract byte thinkerCtrlRcReq(String rcFingerPrint, int devIndex, byte repeatCount);

    /**
     * 控制设备(红外)(by channellist)
     */
    public abstract byte ctrlIrChannelReq(String rcFingerPrint, int devIndex, ArrayList<Byte> keyList);

    /**
     * 控制设备(数据库)(by channellist)
     */
    public abstract byte ctrlDbChannelReq(String rcFingerPrint, int devIndex, ArrayList<ChannelCode> channelCodeList);

    /**
     * 上传设备键值顺序
     */
    public abstract void roomDeviceKeyOrder(String rcFingerPrint, int devIndex, ArrayList<OrderInfo> itemList);

    /**
     * 设定设备快捷信息
     */
    public abstract void roomDeviceQuickSet(String rcFingerPrint, int devIndex, ActionFullType quickType, DeviceQuickInfo deviceQuickInfo);

    /**
     * 上传设备快捷信息顺序
     */
    public abstract void roomDeviceQuickOrder(String rcFingerPrint, int devIndex, ArrayList<OrderInfo> itemList);

    /**
     * 控制设备(红外)
     */
    public abstract byte thinkerCtrlDbIrReq(String rcFingerPrint, int devIndex, byte[] irIndex, byte repeatCount);

    /**
     * 控制空调：type->power/mode/temperature/speed/direction
     */
    public abstract byte thinkerCtrlDbAc1Req(String rcFingerPrint, int devIndex, byte[] acController, DbAcCtrlInfo acType);

    /**
     * 控制空调：type->key
     */
    public abstract byte thinkerCtrlDbAc2Req(String rcFingerPrint, int devIndex, DbAirKeyType acType);

    /**
     * 控制空调：type->temperature
     */
    public abstract byte thinkerCtrlDbAc3Req(String rcFingerPrint, int devIndex, byte acController, byte temperature);

    /**
     * The only state is the handle and a once-only release flag. Each override is a single native
     * call, so this class adds no argument checks of its own, and none of the overrides reads the
     * destroyed flag.
     */
    public static final class CppProxy extends RcHandle
    {
        /**
         * Set once in the constructor and never zero. It is the first argument of every native
         * call, including the release in destroy().
         */
        private final long nativeRef;
        /**
         * Becomes true on the first destroy(). The atomic swap keeps the release to a single call
         * even when two threads call destroy() at the same moment.
         */
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        /**
         * The constructor is private, so no other Java class can create a proxy. A zero handle is
         * refused with a RuntimeException before nativeRef is assigned.
         */
        private CppProxy(long nativeRef)
        {
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        private native void nativeDestroy(long nativeRef);
        public void destroy()
        {
            // getAndSet returns the old value. The first caller sees false and releases; every
            // later call sees true and skips. Example: destroy() followed by finalization calls
            // nativeDestroy once, not twice.
            boolean destroyed = this.destroyed.getAndSet(true);
            if (!destroyed) nativeDestroy(this.nativeRef);
        }
        /**
         * Releases the native object when the proxy becomes unreachable without an explicit
         * destroy(). If destroy() already ran, the flag makes this a no-op.
         */
        protected void finalize() throws Throwable
        {
            destroy();
            super.finalize();
        }

        @Override
        public void init(RcHandleObserver observer)
        {
            // The observer reference is handed to native code as is; this method neither keeps it
            // on the Java side nor checks it for null.
            native_init(this.nativeRef, observer);
        }
        /**
         * Each native counterpart is bound by class, method name and parameter types, so renaming
         * or retyping any native_ method here breaks that binding. Each one takes the handle
         * first, then the public method's arguments in the same order.
         */
        private native void native_init(long _nativeRef, RcHandleObserver observer);

        @Override
        public String createCode(CodeCreateType codeCreateType)
        {
            // Nothing is cached here, so each call asks native code again for the String.
            return native_createCode(this.nativeRef, codeCreateType);
        }
        private native String native_createCode(long _nativeRef, CodeCreateType codeCreateType);

        @Override
        public RcStateInfo getRcState(String rcFingerPrint, int devIndex)
        {
            // The result object is returned exactly as received, with no copy or null check.
            return native_getRcState(this.nativeRef, rcFingerPrint, devIndex);
        }
        private native RcStateInfo native_getRcState(long _nativeRef, String rcFingerPrint, int devIndex);

        @Override
        public ArrayList<KeyInfo> getKeyList(String rcFingerPrint, int devIndex)
        {
            return native_getKeyList(this.nativeRef, rcFingerPrint, devIndex);
        }
        private native ArrayList<KeyInfo> native_getKeyList(long _nativeRef, String rcFingerPrint, int devIndex);

        @Override
        public ArrayList<DeviceQuickInfo> getDeviceQuickList(String rcFingerPrint, int devIndex)
        {
            return native_getDeviceQuickList(this.nativeRef, rcFingerPrint, devIndex);
        }
        private native ArrayList<DeviceQuickInfo> native_getDeviceQuickList(long _nativeRef, String rcFingerPrint, int devIndex);

        @Override
        public ArrayList<ChannelInfo> getChannelList(String rcFingerPrint, int devIndex)
        {
            return native_getChannelList(this.nativeRef, rcFingerPrint, devIndex);
        }
        private native ArrayList<ChannelInfo> native_getChannelList(long _nativeRef, String rcFingerPrint, int devIndex);

        @Override
        public void setChannelList(String rcFingerPrint, int devIndex, ArrayList<ChannelInfo> rcChannelInfoList)
        {
            // The caller's list object itself is passed on, not a copy made here. Because the
            // method returns void, nothing confirms the write to the caller.
            native_setChannelList(this.nativeRef, rcFingerPrint, devIndex, rcChannelInfoList);
        }
        private native void native_setChannelList(long _nativeRef, String rcFingerPrint, int devIndex, ArrayList<ChannelInfo> rcChannelInfoList);

        @Override
        public byte thinkerKeyGetReq(String rcFingerPrint, int devIndex)
        {
            // As with every thinker and ctrl request in this class, the byte from native code is
            // returned unchanged, and no meaning is attached to its value here.
            return native_thinkerKeyGetReq(this.nativeRef, rcFingerPrint, devIndex);
        }
        private native byte native_thinkerKeyGetReq(long _nativeRef, String rcFingerPrint, int devIndex);

        @Override
        public byte thinkerKeySetReq(String rcFingerPrint, int devIndex, ActionFullType actionFullType, KeyInfo rcKeyInfo, String keyName)
        {
            return native_thinkerKeySetReq(this.nativeRef, rcFingerPrint, devIndex, actionFullType, rcKeyInfo, keyName);
        }
        private native byte native_thinkerKeySetReq(long _nativeRef, String rcFingerPrint, int devIndex, ActionFullType actionFullType, KeyInfo rcKeyInfo, String keyName);

        @Override
        public byte thinkerCtrlRcReq(String rcFingerPrint, int devIndex, byte repeatCount)
        {
            // repeatCount is a signed Java byte, so only -128 to 127 can be passed. An int count
            // must be cast, and 200 cast this way arrives as -56.
            return native_thinkerCtrlRcReq(this.nativeRef, rcFingerPrint, devIndex, repeatCount);
        }
        private native byte native_thinkerCtrlRcReq(long _nativeRef, String rcFingerPrint, int devIndex, byte repeatCount);

        @Override
        public byte ctrlIrChannelReq(String rcFingerPrint, int devIndex, ArrayList<Byte> keyList)
        {
            // The keys are boxed Byte objects in an ArrayList, unlike the primitive byte[] taken
            // by thinkerCtrlDbIrReq. The list reference is forwarded as is.
            return native_ctrlIrChannelReq(this.nativeRef, rcFingerPrint, devIndex, keyList);
        }
        private native byte native_ctrlIrChannelReq(long _nativeRef, String rcFingerPrint, int devIndex, ArrayList<Byte> keyList);

        @Override
        public byte ctrlDbChannelReq(String rcFingerPrint, int devIndex, ArrayList<ChannelCode> channelCodeList)
        {
            return native_ctrlDbChannelReq(this.nativeRef, rcFingerPrint, devIndex, channelCodeList);
        }
        private native byte native_ctrlDbChannelReq(long _nativeRef, String rcFingerPrint, int devIndex, ArrayList<ChannelCode> channelCodeList);

        @Override
        public void roomDeviceKeyOrder(String rcFingerPrint, int devIndex, ArrayList<OrderInfo> itemList)
        {
            // Order and quick-info uploads return void, so the caller receives no result from
            // them.
            native_roomDeviceKeyOrder(this.nativeRef, rcFingerPrint, devIndex, itemList);
        }
        private native void native_roomDeviceKeyOrder(long _nativeRef, String rcFingerPrint, int devIndex, ArrayList<OrderInfo> itemList);

        @Override
        public void roomDeviceQuickSet(String rcFingerPrint, int devIndex, ActionFullType quickType, DeviceQuickInfo deviceQuickInfo)
        {
            native_roomDeviceQuickSet(this.nativeRef, rcFingerPrint, devIndex, quickType, deviceQuickInfo);
        }
        private native void native_roomDeviceQuickSet(long _nativeRef, String rcFingerPrint, int devIndex, ActionFullType quickType, DeviceQuickInfo deviceQuickInfo);

        @Override
        public void roomDeviceQuickOrder(String rcFingerPrint, int devIndex, ArrayList<OrderInfo> itemList)
        {
            native_roomDeviceQuickOrder(this.nativeRef, rcFingerPrint, devIndex, itemList);
        }
        private native void native_roomDeviceQuickOrder(long _nativeRef, String rcFingerPrint, int devIndex, ArrayList<OrderInfo> itemList);

        @Override
        public byte thinkerCtrlDbIrReq(String rcFingerPrint, int devIndex, byte[] irIndex, byte repeatCount)
        {
            // irIndex is forwarded without a length check. repeatCount has the same -128 to 127
            // range as in thinkerCtrlRcReq.
            return native_thinkerCtrlDbIrReq(this.nativeRef, rcFingerPrint, devIndex, irIndex, repeatCount);
        }
        private native byte native_thinkerCtrlDbIrReq(long _nativeRef, String rcFingerPrint, int devIndex, byte[] irIndex, byte repeatCount);

        @Override
        public byte thinkerCtrlDbAc1Req(String rcFingerPrint, int devIndex, byte[] acController, DbAcCtrlInfo acType)
        {
            // Here acController is a byte array, while thinkerCtrlDbAc3Req takes a single byte of
            // that name. Neither is checked before the native call.
            return native_thinkerCtrlDbAc1Req(this.nativeRef, rcFingerPrint, devIndex, acController, acType);
        }
        private native byte native_thinkerCtrlDbAc1Req(long _nativeRef, String rcFingerPrint, int devIndex, byte[] acController, DbAcCtrlInfo acType);

        @Override
        public byte thinkerCtrlDbAc2Req(String rcFingerPrint, int devIndex, DbAirKeyType acType)
        {
            return native_thinkerCtrlDbAc2Req(this.nativeRef, rcFingerPrint, devIndex, acType);
        }
        private native byte native_thinkerCtrlDbAc2Req(long _nativeRef, String rcFingerPrint, int devIndex, DbAirKeyType acType);

        @Override
        public byte thinkerCtrlDbAc3Req(String rcFingerPrint, int devIndex, byte acController, byte temperature)
        {
            // temperature is a signed byte, so an int above 127 cannot pass unchanged: 130 cast to
            // byte arrives as -126.
            return native_thinkerCtrlDbAc3Req(this.nativeRef, rcFingerPrint, devIndex, acController, temperature);
        }
        private native byte native_thinkerCtrlDbAc3Req(long _nativeRef, String rcFingerPrint, int devIndex, byte acController, byte temperature);
    }
}
