/*
 * Converts device action settings to and from strings, with one encode/decode pair per kind of
 * value: air conditioner record, curtain state, remote-control key, siren seconds, feedback
 * switch, AC panel, Wi-Fi socket, light switch, color bulb and AC management. CppProxy, the
 * implementation here, forwards every call together with its native handle to a matching native
 * method, so the conversion itself happens on the native side. init hands over an observer, and
 * destroy frees the native object at most once, with finalize as a fallback when it was never
 * called.
 */
package com.gl;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class ActionHandle {
    /**
     * Registers the observer with the native object; the Java proxy keeps no reference of its own.
     */
    public abstract void init(ActionHandleObserver actionHandleObserver);

    /**
     * Encode and decode halves of one pair: getDBACValueString turns a DbAcCtrlInfo into a string
     * and getDBACValue reads such a string back.
     */
    public abstract String getDBACValueString(DbAcCtrlInfo dbAcCtrlInfo);

    public abstract DbAcCtrlInfo getDBACValue(String str);

    /**
     * Curtain state travels as a single byte; getCurtainState is its inverse.
     */
    public abstract String getCurtainValueString(byte b);

    public abstract byte getCurtainState(String str);

    /**
     * Remote-control key as a byte, with getRCKey as the inverse.
     */
    public abstract String getRCValueString(byte b);

    public abstract byte getRCKey(String str);

    /**
     * Siren duration as a short, so values up to 32767 fit; getSirenSecond reads it back.
     */
    public abstract String getSirenValueString(short s);

    public abstract short getSirenSecond(String str);

    /**
     * Feedback switch and Wi-Fi socket both use SwitchCtrlInfo, but each has its own native
     * conversion method.
     */
    public abstract String getFeedbackSwicthActionValue(SwitchCtrlInfo switchCtrlInfo);

    public abstract SwitchCtrlInfo getFeedbackSwicthActionInfo(String str);

    public abstract String getAcPanelActionValue(AcPanelStateInfo acPanelStateInfo);

    public abstract AcPanelStateInfo getAcPanelActionInfo(String str);

    public abstract String getWiFiSocketActionValue(SwitchCtrlInfo switchCtrlInfo);

    public abstract SwitchCtrlInfo getWiFiSocketActionInfo(String str);

    public abstract String getLightSwitchActionValue(LightSwitchState lightSwitchState);

    public abstract LightSwitchState getLightSwitchActionInfo(String str);

    public abstract String getColorBulbActionValue(ColorBulbState colorBulbState);

    public abstract ColorBulbState getColorBulbActionInfo(String str);

    public abstract String getAcManageActionValue(AcManageCtrlInfo acManageCtrlInfo);

    public abstract AcManageCtrlInfo getAcManageActionInfo(String str);

    /**
     * Java face of a native ActionHandle object; each public method passes nativeRef as the first
     * argument so the native side can find its object.
     */
    public static final class CppProxy extends ActionHandle {
        /**
         * Handle of the native object, fixed for the proxy's lifetime and never zero.
         */
        private final long nativeRef;
        /**
         * Flips to true on the first destroy so the native release runs once.
         */
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        /**
         * Releases the native object behind ref; reached only through destroy.
         */
        private native void nativeDestroy(long ref);

        private native void native_init(long ref, ActionHandleObserver actionHandleObserver);

        private native String native_getDBACValueString(long ref, DbAcCtrlInfo dbAcCtrlInfo);

        private native DbAcCtrlInfo native_getDBACValue(long ref, String str);

        private native String native_getCurtainValueString(long ref, byte b);

        private native byte native_getCurtainState(long ref, String str);

        private native String native_getRCValueString(long ref, byte b);

        private native byte native_getRCKey(long ref, String str);

        private native String native_getSirenValueString(long ref, short s);

        private native short native_getSirenSecond(long ref, String str);

        private native String native_getFeedbackSwicthActionValue(long ref, SwitchCtrlInfo switchCtrlInfo);

        private native SwitchCtrlInfo native_getFeedbackSwicthActionInfo(long ref, String str);

        private native String native_getAcPanelActionValue(long ref, AcPanelStateInfo acPanelStateInfo);

        private native AcPanelStateInfo native_getAcPanelActionInfo(long ref, String str);

        private native String native_getWiFiSocketActionValue(long ref, SwitchCtrlInfo switchCtrlInfo);

        private native SwitchCtrlInfo native_getWiFiSocketActionInfo(long ref, String str);

        private native String native_getLightSwitchActionValue(long ref, LightSwitchState lightSwitchState);

        private native LightSwitchState native_getLightSwitchActionInfo(long ref, String str);

        private native String native_getColorBulbActionValue(long ref, ColorBulbState colorBulbState);

        private native ColorBulbState native_getColorBulbActionInfo(long ref, String str);

        private native String native_getAcManageActionValue(long ref, AcManageCtrlInfo acManageCtrlInfo);

        private native AcManageCtrlInfo native_getAcManageActionInfo(long ref, String str);

        /**
         * Private, so no code outside this class can create a proxy; a zero handle is rejected at
         * once rather than passed on to every later native call.
         */
        private CppProxy(long nativeRef) {
            if (nativeRef == 0) {
                throw new RuntimeException("nativeRef is zero");
            }
            this.nativeRef = nativeRef;
        }

        /**
         * Every override below has the same shape: forward the arguments unchanged with nativeRef
         * prepended and return the native result as is.
         */
        @Override // com.gl.ActionHandle
        public void init(ActionHandleObserver listener) {
            native_init(this.nativeRef, listener);
        }

        @Override // com.gl.ActionHandle
        public String getDBACValueString(DbAcCtrlInfo info) {
            return native_getDBACValueString(this.nativeRef, info);
        }

        @Override // com.gl.ActionHandle
        public DbAcCtrlInfo getDBACValue(String value) {
            return native_getDBACValue(this.nativeRef, value);
        }

        @Override // com.gl.ActionHandle
        public String getCurtainValueString(byte state) {
            return native_getCurtainValueString(this.nativeRef, state);
        }

        @Override // com.gl.ActionHandle
        public byte getCurtainState(String value) {
            return native_getCurtainState(this.nativeRef, value);
        }

        @Override // com.gl.ActionHandle
        public String getRCValueString(byte key) {
            return native_getRCValueString(this.nativeRef, key);
        }

        @Override // com.gl.ActionHandle
        public byte getRCKey(String value) {
            return native_getRCKey(this.nativeRef, value);
        }

        @Override // com.gl.ActionHandle
        public String getSirenValueString(short second) {
            return native_getSirenValueString(this.nativeRef, second);
        }

        @Override // com.gl.ActionHandle
        public short getSirenSecond(String value) {
            return native_getSirenSecond(this.nativeRef, value);
        }

        @Override // com.gl.ActionHandle
        public String getFeedbackSwicthActionValue(SwitchCtrlInfo info) {
            return native_getFeedbackSwicthActionValue(this.nativeRef, info);
        }

        @Override // com.gl.ActionHandle
        public SwitchCtrlInfo getFeedbackSwicthActionInfo(String value) {
            return native_getFeedbackSwicthActionInfo(this.nativeRef, value);
        }

        @Override // com.gl.ActionHandle
        public String getAcPanelActionValue(AcPanelStateInfo info) {
            return native_getAcPanelActionValue(this.nativeRef, info);
        }

        @Override // com.gl.ActionHandle
        public AcPanelStateInfo getAcPanelActionInfo(String value) {
            return native_getAcPanelActionInfo(this.nativeRef, value);
        }

        @Override // com.gl.ActionHandle
        public String getWiFiSocketActionValue(SwitchCtrlInfo info) {
            return native_getWiFiSocketActionValue(this.nativeRef, info);
        }

        @Override // com.gl.ActionHandle
        public SwitchCtrlInfo getWiFiSocketActionInfo(String value) {
            return native_getWiFiSocketActionInfo(this.nativeRef, value);
        }

        @Override // com.gl.ActionHandle
        public String getLightSwitchActionValue(LightSwitchState info) {
            return native_getLightSwitchActionValue(this.nativeRef, info);
        }

        @Override // com.gl.ActionHandle
        public LightSwitchState getLightSwitchActionInfo(String value) {
            return native_getLightSwitchActionInfo(this.nativeRef, value);
        }

        @Override // com.gl.ActionHandle
        public String getColorBulbActionValue(ColorBulbState info) {
            return native_getColorBulbActionValue(this.nativeRef, info);
        }

        @Override // com.gl.ActionHandle
        public ColorBulbState getColorBulbActionInfo(String value) {
            return native_getColorBulbActionInfo(this.nativeRef, value);
        }

        @Override // com.gl.ActionHandle
        public String getAcManageActionValue(AcManageCtrlInfo ctrl_info) {
            return native_getAcManageActionValue(this.nativeRef, ctrl_info);
        }

        @Override // com.gl.ActionHandle
        public AcManageCtrlInfo getAcManageActionInfo(String result_string) {
            return native_getAcManageActionInfo(this.nativeRef, result_string);
        }

        /**
         * getAndSet returns the old flag: the first call sees false, sets true and frees the
         * native object; any later or concurrent call sees true and does nothing.
         */
        public void destroy() {
            if (!this.destroyed.getAndSet(true)) {
                nativeDestroy(this.nativeRef);
            }
        }

        /**
         * Fallback release when the proxy is collected without destroy; because destroy is
         * guarded, an earlier explicit destroy makes this a no-op.
         */
        @Override // java.lang.Object
        protected void finalize() throws Throwable {
            destroy();
            super.finalize();
        }
    }
}
