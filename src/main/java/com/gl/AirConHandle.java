/*
 * Sends control commands to AC-management devices and reads their state, covering air conditioner
 * power, temperature, mode and speed, fresh-air power, mode and speed, and heating power,
 * temperature and frost protection, plus listing and setting AC-management timers. Each control
 * command takes an address string, a sub id and a DeviceInfo list and returns a byte result from
 * native code; getState instead returns an AirConState snapshot. CppProxy forwards every call with
 * its native handle to a matching native method, and destroy releases that handle at most once,
 * with finalize as a fallback.
 */
package com.gl;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class AirConHandle {
    /**
     * Registers the observer with the native object; the Java proxy does not keep it itself.
     */
    public abstract void init(AirConHandleObserver airConHandleObserver);

    /**
     * Returns the state snapshot for the device named by the address string and sub id; see
     * AirConState for its fields.
     */
    public abstract AirConState getState(String str, int i);

    /**
     * Command methods share one argument order: address, sub id, device list, then the value to
     * set; the byte they return comes straight from native code and is not checked here.
     */
    public abstract byte airConPower(String str, int i, ArrayList<DeviceInfo> arrayList, boolean power);

    /**
     * Temperature is a signed byte, so only -128 to 127 can be sent.
     */
    public abstract byte airConTemperature(String str, int i, ArrayList<DeviceInfo> arrayList, byte b);

    public abstract byte airConMode(String str, int i, ArrayList<DeviceInfo> arrayList, AirConModeType airConModeType);

    public abstract byte airConSpeed(String str, int i, ArrayList<DeviceInfo> arrayList, AirConSpeedType airConSpeedType);

    /**
     * Fresh-air speed reuses AirConSpeedType, the same type as the air conditioner's own speed.
     */
    public abstract byte freshPower(String str, int i, ArrayList<DeviceInfo> arrayList, boolean power);

    public abstract byte freshMode(String str, int i, ArrayList<DeviceInfo> arrayList, FreshModeType freshModeType);

    public abstract byte freshSpeed(String str, int i, ArrayList<DeviceInfo> arrayList, AirConSpeedType airConSpeedType);

    public abstract byte heatingPower(String str, int i, ArrayList<DeviceInfo> arrayList, boolean power);

    public abstract byte heatingTemperature(String str, int i, ArrayList<DeviceInfo> arrayList, byte b);

    /**
     * Takes the frost-protection flag to set, matching the field
     * AirConState.mHeatingFrostProtection.
     */
    public abstract byte heatingFrostProtection(String str, int i, ArrayList<DeviceInfo> arrayList, boolean enabled);

    /**
     * Timer calls take a server address and a message id instead of a device address, sub id and
     * device list.
     */
    public abstract byte toDeviceAcManageTimerList(String str, int i);

    /**
     * Pairs an ActionFullType with the AcManageTimer it applies to.
     */
    public abstract byte toDeviceAcManageTimerSet(String str, int i, ActionFullType actionFullType, AcManageTimer acManageTimer);

    /**
     * Java face of a native AirConHandle object; every public method prepends nativeRef and
     * returns the native result unchanged.
     */
    public static final class CppProxy extends AirConHandle {
        /**
         * Never zero, enforced by the constructor, and fixed for the proxy's lifetime.
         */
        private final long nativeRef;
        /**
         * Set on the first destroy so nativeDestroy runs once.
         */
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private native void nativeDestroy(long ref);

        private native void native_init(long ref, AirConHandleObserver airConHandleObserver);

        private native AirConState native_getState(long ref, String str, int i);

        private native byte native_airConPower(long ref, String str, int i, ArrayList<DeviceInfo> arrayList, boolean power);

        private native byte native_airConTemperature(long ref, String str, int i, ArrayList<DeviceInfo> arrayList, byte b);

        private native byte native_airConMode(long ref, String str, int i, ArrayList<DeviceInfo> arrayList, AirConModeType airConModeType);

        private native byte native_airConSpeed(long ref, String str, int i, ArrayList<DeviceInfo> arrayList, AirConSpeedType airConSpeedType);

        private native byte native_freshPower(long ref, String str, int i, ArrayList<DeviceInfo> arrayList, boolean power);

        private native byte native_freshMode(long ref, String str, int i, ArrayList<DeviceInfo> arrayList, FreshModeType freshModeType);

        private native byte native_freshSpeed(long ref, String str, int i, ArrayList<DeviceInfo> arrayList, AirConSpeedType airConSpeedType);

        private native byte native_heatingPower(long ref, String str, int i, ArrayList<DeviceInfo> arrayList, boolean power);

        private native byte native_heatingTemperature(long ref, String str, int i, ArrayList<DeviceInfo> arrayList, byte b);

        private native byte native_heatingFrostProtection(long ref, String str, int i, ArrayList<DeviceInfo> arrayList, boolean enabled);

        private native byte native_toDeviceAcManageTimerList(long ref, String str, int i);

        private native byte native_toDeviceAcManageTimerSet(long ref, String str, int i, ActionFullType actionFullType, AcManageTimer acManageTimer);

        /**
         * Private, so no code outside this class can create a proxy; a zero handle fails fast with
         * a RuntimeException.
         */
        private CppProxy(long nativeRef) {
            if (nativeRef == 0) {
                throw new RuntimeException("nativeRef is zero");
            }
            this.nativeRef = nativeRef;
        }

        @Override // com.gl.AirConHandle
        public void init(AirConHandleObserver observer) {
            native_init(this.nativeRef, observer);
        }

        @Override // com.gl.AirConHandle
        public AirConState getState(String address, int sub_id) {
            return native_getState(this.nativeRef, address, sub_id);
        }

        /**
         * Like the other commands, passes device_list through as the same ArrayList without
         * copying it.
         */
        @Override // com.gl.AirConHandle
        public byte airConPower(String address, int sub_id, ArrayList<DeviceInfo> device_list, boolean power) {
            return native_airConPower(this.nativeRef, address, sub_id, device_list, power);
        }

        @Override // com.gl.AirConHandle
        public byte airConTemperature(String address, int sub_id, ArrayList<DeviceInfo> device_list, byte temperature) {
            return native_airConTemperature(this.nativeRef, address, sub_id, device_list, temperature);
        }

        @Override // com.gl.AirConHandle
        public byte airConMode(String address, int sub_id, ArrayList<DeviceInfo> device_list, AirConModeType ac_mode) {
            return native_airConMode(this.nativeRef, address, sub_id, device_list, ac_mode);
        }

        @Override // com.gl.AirConHandle
        public byte airConSpeed(String address, int sub_id, ArrayList<DeviceInfo> device_list, AirConSpeedType ac_speed) {
            return native_airConSpeed(this.nativeRef, address, sub_id, device_list, ac_speed);
        }

        @Override // com.gl.AirConHandle
        public byte freshPower(String address, int sub_id, ArrayList<DeviceInfo> device_list, boolean power) {
            return native_freshPower(this.nativeRef, address, sub_id, device_list, power);
        }

        @Override // com.gl.AirConHandle
        public byte freshMode(String address, int sub_id, ArrayList<DeviceInfo> device_list, FreshModeType fresh_mode) {
            return native_freshMode(this.nativeRef, address, sub_id, device_list, fresh_mode);
        }

        @Override // com.gl.AirConHandle
        public byte freshSpeed(String address, int sub_id, ArrayList<DeviceInfo> device_list, AirConSpeedType fresh_speed) {
            return native_freshSpeed(this.nativeRef, address, sub_id, device_list, fresh_speed);
        }

        @Override // com.gl.AirConHandle
        public byte heatingPower(String address, int sub_id, ArrayList<DeviceInfo> device_list, boolean power) {
            return native_heatingPower(this.nativeRef, address, sub_id, device_list, power);
        }

        @Override // com.gl.AirConHandle
        public byte heatingTemperature(String address, int sub_id, ArrayList<DeviceInfo> device_list, byte temperature) {
            return native_heatingTemperature(this.nativeRef, address, sub_id, device_list, temperature);
        }

        @Override // com.gl.AirConHandle
        public byte heatingFrostProtection(String address, int sub_id, ArrayList<DeviceInfo> device_list, boolean enabled) {
            return native_heatingFrostProtection(this.nativeRef, address, sub_id, device_list, enabled);
        }

        @Override // com.gl.AirConHandle
        public byte toDeviceAcManageTimerList(String svr_address, int msgId) {
            return native_toDeviceAcManageTimerList(this.nativeRef, svr_address, msgId);
        }

        @Override // com.gl.AirConHandle
        public byte toDeviceAcManageTimerSet(String svr_address, int msgId, ActionFullType set_type, AcManageTimer timer) {
            return native_toDeviceAcManageTimerSet(this.nativeRef, svr_address, msgId, set_type, timer);
        }

        /**
         * getAndSet(true) returns the previous flag: the first caller sees false and frees the
         * native object, and every later or racing caller sees true and skips it.
         */
        public void destroy() {
            if (!this.destroyed.getAndSet(true)) {
                nativeDestroy(this.nativeRef);
            }
        }

        /**
         * Fallback for a proxy collected without destroy; after an explicit destroy this call does
         * nothing.
         */
        @Override // java.lang.Object
        protected void finalize() throws Throwable {
            destroy();
            super.finalize();
        }
    }
}
