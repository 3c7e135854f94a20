/*
 * Declares room and device-list operations, most of them keyed by a fingerprint String. CppProxy
 * implements them by wrapping a nonzero native handle and forwarding every call unchanged to a
 * private native method that takes the handle first. Queries return a boolean, an enum, a Strings
 * or lists straight from native code. roomSet, roomOrder, roomDeviceSet and roomDeviceOrder return
 * nothing, and init passes an observer to native code. The native object is freed once, by
 * whichever of destroy() or finalize() runs first.
 */
package com.gl;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 房间业务模块
 */
public abstract class RoomHandle {

    /**
     * 设置当前回调对像
     */
    public abstract void init(RoomHandleObserver observer);

    /**
     * 判断是否有中控设备
     */
    public abstract boolean isHomeHaveCenter(String homeFingerPrint);

    /**
     * 获取从设备类型
     */
    public abstract SlaveType getSlaveType(int md5Code);

    /**
     * 获取房间的温度和湿度
     */
    public abstract TempAndHumInfo getRoomTempAndHum(String homeFingerPrint, int roomId);

    /**
     * 获得家庭下所有房间
     */
    public abstract ArrayList<RoomInfo> getRoomList(String fingerPrint);

    /**
     * 获取宿主
     */
    public abstract ArrayList<DeviceInfo> getHostList(String fingerPrint);

    /**
     * 获取所有设备
     */
    public abstract ArrayList<DeviceInfo> getDeviceListAll(String homeFingerPrint);

    /**
     * 获取对应roomId的设备
     */
    public abstract ArrayList<DeviceInfo> getDeviceListByRoom(String homeFingerPrint, int roomId);

    /**
     * 获取智能外设
     */
    public abstract ArrayList<DeviceInfo> getLocationPartList(String homeFingerPrint);

    /**
     * 获取宿主设备列表
     */
    public abstract ArrayList<DeviceInfo> getLocationHostList(String homeFingerPrint);

    /**
     * 获取开关路数名称
     */
    public abstract String getSwitchNoteName(String fingerPrint, int fileId, int noteId);

    /**
     * 获取设备开关路数
     */
    public abstract ArrayList<String> getSwitchNoteList(String fingerPrint, int fileId);

    /**
     * 房间增删改
     */
    public abstract void roomSet(String fingerPrint, ActionFullType actionFullType, RoomInfo roomInfo);

    /**
     * 上传房间顺序
     */
    public abstract void roomOrder(String fingerPrint, ArrayList<OrderInfo> itemList);

    /**
     * 房间设备增删改
     */
    public abstract void roomDeviceSet(String fingerPrint, ActionFullType actionFullType, DeviceInfo roomDeviceInfo);

    /**
     * 上传设备顺序
     */
    public abstract void roomDeviceOrder(String fingerPrint, ArrayList<OrderInfo> itemList);

    /**
     * Keeps no state beyond the handle and a release flag, and checks no arguments, so each
     * override behaves exactly like its native counterpart.
     */
    public static final class CppProxy extends RoomHandle
    {
        private final long nativeRef;
        /**
         * Flips to true on the first destroy(). The atomic getAndSet means two concurrent
         * destroy() calls still release only once.
         */
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef)
        {
            // A zero handle is rejected here, so every proxy that exists holds a nonzero one. The
            // private constructor stops other Java classes from creating proxies.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        private native void nativeDestroy(long nativeRef);
        public void destroy()
        {
            // The old flag value decides what happens. False means this is the first release and
            // nativeDestroy runs; true means the release already happened. Example: destroy()
            // twice and then finalization gives one native release.
            boolean destroyed = this.destroyed.getAndSet(true);
            if (!destroyed) nativeDestroy(this.nativeRef);
        }
        protected void finalize() throws Throwable
        {
            // Goes through destroy(), so an earlier explicit destroy() turns this into a no-op
            // rather than a second release.
            destroy();
            super.finalize();
        }

        @Override
        public void init(RoomHandleObserver observer)
        {
            native_init(this.nativeRef, observer);
        }
        /**
         * Each native method here takes the handle and then the public method's arguments in
         * order. Its name and parameter types bind it to native code, so renaming or retyping one
         * breaks that binding.
         */
        private native void native_init(long _nativeRef, RoomHandleObserver observer);

        @Override
        public boolean isHomeHaveCenter(String homeFingerPrint)
        {
            // The boolean comes straight from native code; no answer is cached on the Java side.
            return native_isHomeHaveCenter(this.nativeRef, homeFingerPrint);
        }
        private native boolean native_isHomeHaveCenter(long _nativeRef, String homeFingerPrint);

        @Override
        public SlaveType getSlaveType(int md5Code)
        {
            // Only a bare int goes in, with no fingerprint, so this call's arguments do not name a
            // home.
            return native_getSlaveType(this.nativeRef, md5Code);
        }
        private native SlaveType native_getSlaveType(long _nativeRef, int md5Code);

        @Override
        public TempAndHumInfo getRoomTempAndHum(String homeFingerPrint, int roomId)
        {
            // roomId is passed as is; it is not checked here against getRoomList.
            return native_getRoomTempAndHum(this.nativeRef, homeFingerPrint, roomId);
        }
        private native TempAndHumInfo native_getRoomTempAndHum(long _nativeRef, String homeFingerPrint, int roomId);

        @Override
        public ArrayList<RoomInfo> getRoomList(String fingerPrint)
        {
            return native_getRoomList(this.nativeRef, fingerPrint);
        }
        private native ArrayList<RoomInfo> native_getRoomList(long _nativeRef, String fingerPrint);

        @Override
        public ArrayList<DeviceInfo> getHostList(String fingerPrint)
        {
            return native_getHostList(this.nativeRef, fingerPrint);
        }
        private native ArrayList<DeviceInfo> native_getHostList(long _nativeRef, String fingerPrint);

        @Override
        public ArrayList<DeviceInfo> getDeviceListAll(String homeFingerPrint)
        {
            return native_getDeviceListAll(this.nativeRef, homeFingerPrint);
        }
        private native ArrayList<DeviceInfo> native_getDeviceListAll(long _nativeRef, String homeFingerPrint);

        @Override
        public ArrayList<DeviceInfo> getDeviceListByRoom(String homeFingerPrint, int roomId)
        {
            // Narrows by roomId together with the home key, whereas getDeviceListAll takes only
            // the home key.
            return native_getDeviceListByRoom(this.nativeRef, homeFingerPrint, roomId);
        }
        private native ArrayList<DeviceInfo> native_getDeviceListByRoom(long _nativeRef, String homeFingerPrint, int roomId);

        @Override
        public ArrayList<DeviceInfo> getLocationPartList(String homeFingerPrint)
        {
            return native_getLocationPartList(this.nativeRef, homeFingerPrint);
        }
        private native ArrayList<DeviceInfo> native_getLocationPartList(long _nativeRef, String homeFingerPrint);

        @Override
        public ArrayList<DeviceInfo> getLocationHostList(String homeFingerPrint)
        {
            return native_getLocationHostList(this.nativeRef, homeFingerPrint);
        }
        private native ArrayList<DeviceInfo> native_getLocationHostList(long _nativeRef, String homeFingerPrint);

        @Override
        public String getSwitchNoteName(String fingerPrint, int fileId, int noteId)
        {
            // fileId and noteId are forwarded unvalidated, so an out-of-range noteId reaches
            // native code unchanged.
            return native_getSwitchNoteName(this.nativeRef, fingerPrint, fileId, noteId);
        }
        private native String native_getSwitchNoteName(long _nativeRef, String fingerPrint, int fileId, int noteId);

        @Override
        public ArrayList<String> getSwitchNoteList(String fingerPrint, int fileId)
        {
            return native_getSwitchNoteList(this.nativeRef, fingerPrint, fileId);
        }
        private native ArrayList<String> native_getSwitchNoteList(long _nativeRef, String fingerPrint, int fileId);

        @Override
        public void roomSet(String fingerPrint, ActionFullType actionFullType, RoomInfo roomInfo)
        {
            // ActionFullType selects the kind of change and roomInfo carries the room data.
            // Because the method returns void, the caller gets no success signal.
            native_roomSet(this.nativeRef, fingerPrint, actionFullType, roomInfo);
        }
        private native void native_roomSet(long _nativeRef, String fingerPrint, ActionFullType actionFullType, RoomInfo roomInfo);

        @Override
        public void roomOrder(String fingerPrint, ArrayList<OrderInfo> itemList)
        {
            // The caller's OrderInfo list reference is forwarded directly, with no copy,
            // empty-list check or null check made here.
            native_roomOrder(this.nativeRef, fingerPrint, itemList);
        }
        private native void native_roomOrder(long _nativeRef, String fingerPrint, ArrayList<OrderInfo> itemList);

        @Override
        public void roomDeviceSet(String fingerPrint, ActionFullType actionFullType, DeviceInfo roomDeviceInfo)
        {
            native_roomDeviceSet(this.nativeRef, fingerPrint, actionFullType, roomDeviceInfo);
        }
        private native void native_roomDeviceSet(long _nativeRef, String fingerPrint, ActionFullType actionFullType, DeviceInfo roomDeviceInfo);

        @Override
        public void roomDeviceOrder(String fingerPrint, ArrayList<OrderInfo> itemList)
        {
            native_roomDeviceOrder(this.nativeRef, fingerPrint, itemList);
        }
        private native void native_roomDeviceOrder(long _nativeRef, String fingerPrint, ArrayList<OrderInfo> itemList);
    }
}
