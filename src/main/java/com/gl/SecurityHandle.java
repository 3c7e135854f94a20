/*
 * Declares security-mode operations keyed by a String id. CppProxy implements them by wrapping a
 * nonzero native handle and forwarding each call unchanged to a private native method that takes
 * the handle first. getSecurityMode returns a SecurityModeType from native code, while each of the
 * six Req methods returns a byte from native code. The native object is released once, by
 * whichever of destroy() or finalize() runs first.
 */
package com.gl;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 警戒业务模块
 */
public abstract class SecurityHandle {

    /**
     * 设置当前回调对像
     */
    public abstract void init(SecurityHandleObserver observer);

    /**
     * 获取警戒模式(本地库)
     */
    public abstract SecurityModeType getSecurityMode(String id);

    /**
     * 获取警戒模式
     */
    public abstract byte securityModeGetReq(String id);

    /**
     * 设定警戒模式
     */
    public abstract byte securityModeSetReq(String id, SecurityModeType mode);

    /**
     * 获取警戒联动
     */
    public abstract byte securityAutoRuleGetReq(String id);

    /**
     * 设定警戒联动
     */
    public abstract byte securityAutoRuleSetReq(String id, ArrayList<AutoRuleInfo> ruleList);

    /**
     * 获取模式信息
     */
    public abstract byte securityModeInfoGetReq(String id, SecurityModeType mode);

    /**
     * 设定模式信息
     */
    public abstract byte securityModeInfoSetReq(String id, SecurityModeInfo securityModeInfo);

    /**
     * State is only the handle and a release flag, and no argument is checked before it reaches
     * native code.
     */
    public static final class CppProxy extends SecurityHandle
    {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef)
        {
            // Because a zero handle is refused, every proxy that exists holds a nonzero one.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        private native void nativeDestroy(long nativeRef);
        public void destroy()
        {
            // getAndSet limits the release to one call. The first caller gets false and frees the
            // native object; later callers, finalize() included, get true and skip.
            boolean destroyed = this.destroyed.getAndSet(true);
            if (!destroyed) nativeDestroy(this.nativeRef);
        }
        protected void finalize() throws Throwable
        {
            destroy();
            super.finalize();
        }

        @Override
        public void init(SecurityHandleObserver observer)
        {
            native_init(this.nativeRef, observer);
        }
        private native void native_init(long _nativeRef, SecurityHandleObserver observer);

        @Override
        public SecurityModeType getSecurityMode(String id)
        {
            // Unlike securityModeGetReq, this returns a mode value itself rather than a byte.
            return native_getSecurityMode(this.nativeRef, id);
        }
        private native SecurityModeType native_getSecurityMode(long _nativeRef, String id);

        @Override
        public byte securityModeGetReq(String id)
        {
            return native_securityModeGetReq(this.nativeRef, id);
        }
        private native byte native_securityModeGetReq(long _nativeRef, String id);

        @Override
        public byte securityModeSetReq(String id, SecurityModeType mode)
        {
            return native_securityModeSetReq(this.nativeRef, id, mode);
        }
        private native byte native_securityModeSetReq(long _nativeRef, String id, SecurityModeType mode);

        @Override
        public byte securityAutoRuleGetReq(String id)
        {
            return native_securityAutoRuleGetReq(this.nativeRef, id);
        }
        private native byte native_securityAutoRuleGetReq(long _nativeRef, String id);

        @Override
        public byte securityAutoRuleSetReq(String id, ArrayList<AutoRuleInfo> ruleList)
        {
            // The rule list reference goes to native code as given, with no copy, null check or
            // empty check here.
            return native_securityAutoRuleSetReq(this.nativeRef, id, ruleList);
        }
        private native byte native_securityAutoRuleSetReq(long _nativeRef, String id, ArrayList<AutoRuleInfo> ruleList);

        @Override
        public byte securityModeInfoGetReq(String id, SecurityModeType mode)
        {
            // The mode is selected by the same SecurityModeType enum used in securityModeSetReq.
            // The info passed to securityModeInfoSetReq carries its own mMode field instead.
            return native_securityModeInfoGetReq(this.nativeRef, id, mode);
        }
        private native byte native_securityModeInfoGetReq(long _nativeRef, String id, SecurityModeType mode);

        @Override
        public byte securityModeInfoSetReq(String id, SecurityModeInfo securityModeInfo)
        {
            return native_securityModeInfoSetReq(this.nativeRef, id, securityModeInfo);
        }
        private native byte native_securityModeInfoSetReq(long _nativeRef, String id, SecurityModeInfo securityModeInfo);
    }
}
