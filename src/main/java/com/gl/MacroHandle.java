/*
 * Exposes macro requests for a device named by devID through an abstract API, with CppProxy as the
 * only subclass shown, which forwards every call to a native method along with a long handle to a
 * native object. Callers hand an observer to init and then issue requests. macroListLoad returns a
 * list of MacroInfo, while every other request returns only a byte from the native side. The proxy
 * releases the native handle at most once, either on an explicit destroy or when the proxy is
 * finalized.
 */
package com.gl;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class MacroHandle
{

    public abstract void init(MacroHandleObserver macroObserver);
    public abstract ArrayList<MacroInfo> macroListLoad(String devID);
    public abstract byte macroGetReq(String devID);
    /**
     * action and macroFullInfo are passed through untouched; deleting a simple macro goes through
     * the separate macroSetReqDeleteSimpleMacro, which takes a MacroInfo instead.
     */
    public abstract byte macroSetReq(String devID, ActionFullType action, MacroFullInfo macroFullInfo);
    public abstract byte macroSetReqDeleteSimpleMacro(String devID, MacroInfo simpleMacro);
    public abstract byte macroDetailReq(String devID, int macroID);
    public abstract byte macroExecuteReq(String devID, int macroID);
    /**
     * orderList holds OrderInfo pairs of id and order, the same two kinds of value MacroInfo
     * carries as mMacroId and mOrder.
     */
    public abstract byte macroOrderReq(String devID, ArrayList<OrderInfo> orderList);
    public abstract byte macroMultipleDeleteReq(String devID, ArrayList<Integer> macroIDList);

    public static final class CppProxy extends MacroHandle
    {
        /**
         * Handle to the native object, passed as the first argument of every native call; the
         * constructor guarantees it is never zero.
         */
        private final long nativeRef;
        /**
         * Makes nativeDestroy run once even when destroy is called explicitly, again from
         * finalize, or from two threads at once.
         */
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef)
        {
            // A zero handle is refused with a RuntimeException, so no proxy exists around one; the
            // constructor is private, so no outside code can create a proxy with new.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        public final void destroy()
        {
            // getAndSet swaps atomically: the first caller reads false and releases, and every
            // later caller reads true and does nothing.
            if (!destroyed.getAndSet(true))
                nativeDestroy(this.nativeRef);
        }
        @Override
        protected final void finalize() throws Throwable
        {
            // Releases the handle if the proxy is garbage collected without an earlier destroy;
            // after an explicit destroy the flag turns this into a no-op.
            destroy();
            super.finalize();
        }

        @Override
        public final void init(MacroHandleObserver macroObserver)
        {
            native_init(this.nativeRef, macroObserver);
        }
        private native void native_init(long _nativeRef, MacroHandleObserver macroObserver);

        @Override
        public final ArrayList<MacroInfo> macroListLoad(String devID)
        {
            // Unlike the other requests, this one returns data directly; the list comes straight
            // from the native call.
            return native_macroListLoad(this.nativeRef, devID);
        }
        private native ArrayList<MacroInfo> native_macroListLoad(long _nativeRef, String devID);

        @Override
        public final byte macroGetReq(String devID)
        {
            return native_macroGetReq(this.nativeRef, devID);
        }
        private native byte native_macroGetReq(long _nativeRef, String devID);

        @Override
        public final byte macroSetReq(String devID, ActionFullType action, MacroFullInfo macroFullInfo)
        {
            return native_macroSetReq(this.nativeRef, devID, action, macroFullInfo);
        }
        private native byte native_macroSetReq(long _nativeRef, String devID, ActionFullType action, MacroFullInfo macroFullInfo);

        @Override
        public final byte macroSetReqDeleteSimpleMacro(String devID, MacroInfo simpleMacro)
        {
            return native_macroSetReqDeleteSimpleMacro(this.nativeRef, devID, simpleMacro);
        }
        private native byte native_macroSetReqDeleteSimpleMacro(long _nativeRef, String devID, MacroInfo simpleMacro);

        @Override
        public final byte macroDetailReq(String devID, int macroID)
        {
            return native_macroDetailReq(this.nativeRef, devID, macroID);
        }
        private native byte native_macroDetailReq(long _nativeRef, String devID, int macroID);

        @Override
        public final byte macroExecuteReq(String devID, int macroID)
        {
            return native_macroExecuteReq(this.nativeRef, devID, macroID);
        }
        private native byte native_macroExecuteReq(long _nativeRef, String devID, int macroID);

        @Override
        public final byte macroOrderReq(String devID, ArrayList<OrderInfo> orderList)
        {
            return native_macroOrderReq(this.nativeRef, devID, orderList);
        }
        private native byte native_macroOrderReq(long _nativeRef, String devID, ArrayList<OrderInfo> orderList);

        @Override
        public final byte macroMultipleDeleteReq(String devID, ArrayList<Integer> macroIDList)
        {
            return native_macroMultipleDeleteReq(this.nativeRef, devID, macroIDList);
        }
        private native byte native_macroMultipleDeleteReq(long _nativeRef, String devID, ArrayList<Integer> macroIDList);

        private native void nativeDestroy(long nativeRef);
    }
}
