/*
 * Declares the operations on device macros and on the newer linkage rules, and implements them in
 * the nested CppProxy by handing each call to a private native method. Every operation takes an
 * account string and an int device id, then adds byte indices or ids and, for writes, an info or
 * action object. Each returns the byte that its native method returns, and the Java side does not
 * inspect it. A CppProxy wraps one nonzero native handle, which is passed first to every native
 * call. That handle is released at most once: by destroy, or by the finalizer if destroy was never
 * called.
 */
package com.gl;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The abstract type lets callers use the operations without the JNI details. CppProxy is the
 * implementation in this class, and no Java code in this class calls its private constructor.
 */
public abstract class ThinkerMiniHandle {

    /**
     * In CppProxy the observer is passed unchanged, null included, to native_init together with
     * the handle. No other Java method touches it.
     */
    public abstract void init(ThinkerMiniHandleObserver observerIn);

    //--------------------------------------快捷操作----------------------------------------------

    public abstract byte macroListGet(String accountIn, int devIdIn);

    /**
     * macroAdd and macroChange take the same arguments; at the Java level they differ only in
     * which native method receives the GlMacroInfo.
     */
    public abstract byte macroAdd(String accountIn, int devIdIn, GlMacroInfo macroInfoIn);

    public abstract byte macroChange(String accountIn, int devIdIn, GlMacroInfo macroInfoIn);

    /**
     * macroIdIn is a Java byte, so only -128 to 127 can be written directly. An id above 127 has
     * to be passed as its signed equivalent: (byte) 200, for example, is -56.
     */
    public abstract byte macroStart(String accountIn, int devIdIn, byte macroIdIn);

    public abstract byte macroDel(String accountIn, int devIdIn, byte macroIdIn);

    /**
     * Both positions travel as signed bytes, origin first and target second, which is the same
     * order native_macroMove receives them in.
     */
    public abstract byte macroMove(String accountIn, int devIdIn, byte originIndexIn, byte targetIndexIn);

    /**
     * Adding an action takes a GlMacroActionRoomInfo, while macroActionChange takes a
     * GlMacroActionInfo. An object built for one of the two calls cannot be passed to the other.
     */
    public abstract byte macroActionAdd(String accountIn, int devIdIn, byte actionIndexIn, GlMacroActionRoomInfo actionInfoIn);

    /**
     * The second byte is named deviceIndexIn rather than an action id, and it is forwarded
     * unchanged after actionIndexIn.
     */
    public abstract byte macroActionDel(String accountIn, int devIdIn, byte actionIndexIn, byte deviceIndexIn);

    public abstract byte macroActionChange(String accountIn, int devIdIn, byte actionIndexIn, GlMacroActionInfo actionInfoIn);

    public abstract byte macroActionListGet(String accountIn, int devIdIn, byte actionIndexIn);

    /**
     * Three bytes follow the device id: actionIndexIn first, then the origin and target positions,
     * forwarded to the native method in that order.
     */
    public abstract byte macroActionMove(String accountIn, int devIdIn, byte actionIndexIn, byte originIndexIn, byte targetIndexIn);

    //--------------------------------------新快捷（联动）----------------------------------------------

    public abstract byte macroNewLinkageSet(String accountIn, int devIdIn, GlNormalAction actionIn, GlNewLinkageInfo infoIn);

    /**
     * The linkage getter takes no index. By contrast, macroNewLinkageTriggerGet narrows its
     * request with actionIndexIn, and macroNewLinkageActionGet narrows it with actionIndexIn and
     * linkageIdIn.
     */
    public abstract byte macroNewLinkageGet(String accountIn, int devIdIn);

    public abstract byte macroNewLinkageMove(String accountIn, int devIdIn, byte originIndexIn, byte targetIndexIn);

    /**
     * Takes a GlNormalAction alongside a GlNewLinkageTriggerInfo, just as macroNewLinkageSet pairs
     * a GlNormalAction with a GlNewLinkageInfo. The two objects are forwarded side by side and
     * never merged in Java.
     */
    public abstract byte macroNewLinkageTriggerSet(String accountIn, int devIdIn, byte actionIndexIn, GlNormalAction actionIn, GlNewLinkageTriggerInfo infoIn);

    public abstract byte macroNewLinkageTriggerGet(String accountIn, int devIdIn, byte actionIndexIn);

    public abstract byte macroNewLinkageActionGet(String accountIn, int devIdIn, byte actionIndexIn, byte linkageIdIn);

    public abstract byte macroNewLinkageActionAdd(String accountIn, int devIdIn, byte actionIndexIn, byte linkageIdIn, GlMacroActionRoomInfo infoIn);

    public abstract byte macroNewLinkageActionEdit(String accountIn, int devIdIn, byte actionIndexIn, byte linkageIdIn, GlMacroActionInfo infoIn);

    /**
     * Deletion names the action through srcActionIdIn, a third byte that comes after actionIndexIn
     * and linkageIdIn.
     */
    public abstract byte macroNewLinkageActionDel(String accountIn, int devIdIn, byte actionIndexIn, byte linkageIdIn, byte srcActionIdIn);

    /**
     * Takes two actionIndex/linkageId pairs: the unsuffixed pair first, then the pair suffixed 2.
     * CppProxy forwards all four bytes in exactly this order.
     */
    public abstract byte macroNewLinkageActionMove(String accountIn, int devIdIn, byte actionIndexIn, byte linkageIdIn, byte actionIndexIn2, byte linkageIdIn2);


    /**
     * Every override here is a one-line forward. It calls the private method of the same name
     * prefixed native_, passes nativeRef first and its own arguments unchanged after it, and
     * returns that method's result. Apart from the destroyed flag, no argument checks or state
     * changes happen in Java.
     */
    public static final class CppProxy extends ThinkerMiniHandle
    {
        /**
         * Opaque value that identifies the native object for every call. Because it is final, it
         * keeps the same value even after destroy has run.
         */
        private final long nativeRef;
        /**
         * Guards destroy so that nativeDestroy runs at most once, even when destroy and finalize
         * run on different threads.
         */
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef)
        {
            // A zero handle is rejected at construction, so every CppProxy that exists carries a
            // nonzero nativeRef.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        private native void nativeDestroy(long nativeRef);
        public void destroy()
        {
            // getAndSet reads the old flag and sets it to true in one atomic step. The first
            // caller sees false and releases the handle. A later call, for example from finalize
            // after an explicit destroy, sees true and does nothing.
            boolean destroyed = this.destroyed.getAndSet(true);
            if (!destroyed) nativeDestroy(this.nativeRef);
        }
        protected void finalize() throws Throwable
        {
            // Lets a proxy that was never destroyed still release its native object when it is
            // collected; the flag stops this from repeating an explicit release.
            destroy();
            // The superclass finalizer runs only after the native release has been attempted.
            super.finalize();
        }

        @Override
        public void init(ThinkerMiniHandleObserver observerIn)
        {
            native_init(this.nativeRef, observerIn);
        }
        private native void native_init(long _nativeRef, ThinkerMiniHandleObserver observerIn);

        @Override
        public byte macroListGet(String accountIn, int devIdIn)
        {
            return native_macroListGet(this.nativeRef, accountIn, devIdIn);
        }
        private native byte native_macroListGet(long _nativeRef, String accountIn, int devIdIn);

        @Override
        public byte macroAdd(String accountIn, int devIdIn, GlMacroInfo macroInfoIn)
        {
            return native_macroAdd(this.nativeRef, accountIn, devIdIn, macroInfoIn);
        }
        private native byte native_macroAdd(long _nativeRef, String accountIn, int devIdIn, GlMacroInfo macroInfoIn);

        @Override
        public byte macroChange(String accountIn, int devIdIn, GlMacroInfo macroInfoIn)
        {
            return native_macroChange(this.nativeRef, accountIn, devIdIn, macroInfoIn);
        }
        private native byte native_macroChange(long _nativeRef, String accountIn, int devIdIn, GlMacroInfo macroInfoIn);

        @Override
        public byte macroDel(String accountIn, int devIdIn, byte macroIdIn)
        {
            return native_macroDel(this.nativeRef, accountIn, devIdIn, macroIdIn);
        }
        private native byte native_macroDel(long _nativeRef, String accountIn, int devIdIn, byte macroIdIn);

        @Override
        public byte macroStart(String accountIn, int devIdIn, byte macroIdIn)
        {
            return native_macroStart(this.nativeRef, accountIn, devIdIn, macroIdIn);
        }
        private native byte native_macroStart(long _nativeRef, String accountIn, int devIdIn, byte macroIdIn);

        @Override
        public byte macroMove(String accountIn, int devIdIn, byte originIndexIn, byte targetIndexIn)
        {
            return native_macroMove(this.nativeRef, accountIn, devIdIn, originIndexIn, targetIndexIn);
        }
        private native byte native_macroMove(long _nativeRef, String accountIn, int devIdIn, byte originIndexIn, byte targetIndexIn);

        @Override
        public byte macroActionListGet(String accountIn, int devIdIn, byte actionIndexIn)
        {
            return native_macroActionListGet(this.nativeRef, accountIn, devIdIn, actionIndexIn);
        }
        private native byte native_macroActionListGet(long _nativeRef, String accountIn, int devIdIn, byte actionIndexIn);

        @Override
        public byte macroActionAdd(String accountIn, int devIdIn, byte actionIndexIn, GlMacroActionRoomInfo actionInfoIn)
        {
            return native_macroActionAdd(this.nativeRef, accountIn, devIdIn, actionIndexIn, actionInfoIn);
        }
        private native byte native_macroActionAdd(long _nativeRef, String accountIn, int devIdIn, byte actionIndexIn, GlMacroActionRoomInfo actionInfoIn);

        @Override
        public byte macroActionChange(String accountIn, int devIdIn, byte actionIndexIn, GlMacroActionInfo actionInfoIn)
        {
            return native_macroActionChange(this.nativeRef, accountIn, devIdIn, actionIndexIn, actionInfoIn);
        }
        private native byte native_macroActionChange(long _nativeRef, String accountIn, int devIdIn, byte actionIndexIn, GlMacroActionInfo actionInfoIn);

        @Override
        public byte macroActionDel(String accountIn, int devIdIn, byte actionIndexIn, byte deviceIndexIn)
        {
            return native_macroActionDel(this.nativeRef, accountIn, devIdIn, actionIndexIn, deviceIndexIn);
        }
        private native byte native_macroActionDel(long _nativeRef, String accountIn, int devIdIn, byte actionIndexIn, byte deviceIndexIn);

        @Override
        public byte macroActionMove(String accountIn, int devIdIn, byte actionIndexIn, byte originIndexIn, byte targetIndexIn)
        {
            return native_macroActionMove(this.nativeRef, accountIn, devIdIn, actionIndexIn, originIndexIn, targetIndexIn);
        }
        private native byte native_macroActionMove(long _nativeRef, String accountIn, int devIdIn, byte actionIndexIn, byte originIndexIn, byte targetIndexIn);

        @Override
        public byte macroNewLinkageSet(String accountIn, int devIdIn, GlNormalAction actionIn, GlNewLinkageInfo infoIn)
        {
            return native_macroNewLinkageSet(this.nativeRef, accountIn, devIdIn, actionIn, infoIn);
        }
        private native byte native_macroNewLinkageSet(long _nativeRef, String accountIn, int devIdIn, GlNormalAction actionIn, GlNewLinkageInfo infoIn);

        @Override
        public byte macroNewLinkageGet(String accountIn, int devIdIn)
        {
            return native_macroNewLinkageGet(this.nativeRef, accountIn, devIdIn);
        }
        private native byte native_macroNewLinkageGet(long _nativeRef, String accountIn, int devIdIn);

        @Override
        public byte macroNewLinkageTriggerSet(String accountIn, int devIdIn, byte actionIndexIn, GlNormalAction actionIn, GlNewLinkageTriggerInfo infoIn)
        {
            return native_macroNewLinkageTriggerSet(this.nativeRef, accountIn, devIdIn, actionIndexIn, actionIn, infoIn);
        }
        private native byte native_macroNewLinkageTriggerSet(long _nativeRef, String accountIn, int devIdIn, byte actionIndexIn, GlNormalAction actionIn, GlNewLinkageTriggerInfo infoIn);

        @Override
        public byte macroNewLinkageTriggerGet(String accountIn, int devIdIn, byte actionIndexIn)
        {
            return native_macroNewLinkageTriggerGet(this.nativeRef, accountIn, devIdIn, actionIndexIn);
        }
        private native byte native_macroNewLinkageTriggerGet(long _nativeRef, String accountIn, int devIdIn, byte actionIndexIn);

        @Override
        public byte macroNewLinkageActionAdd(String accountIn, int devIdIn, byte actionIndexIn, byte linkageIdIn, GlMacroActionRoomInfo infoIn)
        {
            return native_macroNewLinkageActionAdd(this.nativeRef, accountIn, devIdIn, actionIndexIn, linkageIdIn, infoIn);
        }
        private native byte native_macroNewLinkageActionAdd(long _nativeRef, String accountIn, int devIdIn, byte actionIndexIn, byte linkageIdIn, GlMacroActionRoomInfo infoIn);

        @Override
        public byte macroNewLinkageActionEdit(String accountIn, int devIdIn, byte actionIndexIn, byte linkageIdIn, GlMacroActionInfo infoIn)
        {
            return native_macroNewLinkageActionEdit(this.nativeRef, accountIn, devIdIn, actionIndexIn, linkageIdIn, infoIn);
        }
        private native byte native_macroNewLinkageActionEdit(long _nativeRef, String accountIn, int devIdIn, byte actionIndexIn, byte linkageIdIn, GlMacroActionInfo infoIn);

        @Override
        public byte macroNewLinkageActionDel(String accountIn, int devIdIn, byte actionIndexIn, byte linkageIdIn, byte srcActionIdIn)
        {
            return native_macroNewLinkageActionDel(this.nativeRef, accountIn, devIdIn, actionIndexIn, linkageIdIn, srcActionIdIn);
        }
        private native byte native_macroNewLinkageActionDel(long _nativeRef, String accountIn, int devIdIn, byte actionIndexIn, byte linkageIdIn, byte srcActionIdIn);

        @Override
        public byte macroNewLinkageActionGet(String accountIn, int devIdIn, byte actionIndexIn, byte linkageIdIn)
        {
            return native_macroNewLinkageActionGet(this.nativeRef, accountIn, devIdIn, actionIndexIn, linkageIdIn);
        }
        private native byte native_macroNewLinkageActionGet(long _nativeRef, String accountIn, int devIdIn, byte actionIndexIn, byte linkageIdIn);

        @Override
        public byte macroNewLinkageMove(String accountIn, int devIdIn, byte originIndexIn, byte targetIndexIn)
        {
            return native_macroNewLinkageMove(this.nativeRef, accountIn, devIdIn, originIndexIn, targetIndexIn);
        }
        private native byte native_macroNewLinkageMove(long _nativeRef, String accountIn, int devIdIn, byte originIndexIn, byte targetIndexIn);

        @Override
        public byte macroNewLinkageActionMove(String accountIn, int devIdIn, byte actionIndexIn, byte linkageIdIn, byte actionIndexIn2, byte linkageIdIn2)
        {
            return native_macroNewLinkageActionMove(this.nativeRef, accountIn, devIdIn, actionIndexIn, linkageIdIn, actionIndexIn2, linkageIdIn2);
        }
        private native byte native_macroNewLinkageActionMove(long _nativeRef, String accountIn, int devIdIn, byte actionIndexIn, byte linkageIdIn, byte actionIndexIn2, byte linkageIdIn2);
    }
}
