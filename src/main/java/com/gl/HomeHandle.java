/*
 * Declares the Java side of a home-management object whose work is done in native code. The
 * abstract methods are the contract, and the nested CppProxy implements each one by passing its
 * stored native handle, plus the caller's arguments unchanged, to a matching private native
 * method. The getters return home, member, quick-device and temperature/humidity data as Java
 * objects, while the request methods return a byte and homeRecvTCPData passes raw bytes inward. A
 * CppProxy needs a nonzero handle and releases it at most once, through destroy or when it is
 * finalized.
 */
package com.gl;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class HomeHandle {
    /**
     * CppProxy hands the observer straight to the native object and keeps no Java-side reference
     * to it.
     */
    abstract public void init(HomeHandleObserver observer);
    abstract public boolean getHomeAdminIsMe(String local_home_id);
    abstract public TempAndHumInfo getHomeTempAndHum(String local_home_id);
    abstract public ArrayList<HomeInfo> getHomeList();
    abstract public ArrayList<MemberInfo> getHomeMemberList(String local_home_id);
    abstract public ArrayList<HomeQuickInfo> getHomeQuickDeviceList(String local_home_id);

    /**
     * Each request method returns the byte that its native call returns, and the Java code gives
     * that byte no meaning of its own.
     */
    abstract public byte homeGetReq();
    abstract public byte homeSetReq(ActionFullType oper_type,HomeInfo homeInfo);
    abstract public byte homeMemberGetReq(String local_home_id);
    abstract public byte homeMemberSetReq(String local_home_id,String local_member_admin_account,MemberInfo member_info);
    abstract public byte homeInviteGetReq();
    abstract public byte homeInviteSetReq(String local_invite_account,String local_invite_home_name);
    /**
     * Unlike the other set calls, this returns nothing, so the Java caller gets no status byte
     * back from it.
     */
    abstract public void homeQuickSet(String local_home_id, ArrayList<HomeQuickInfo> home_quick_info);
    abstract public byte homeRecordGetReq(String local_home_id,int time_stamp);
    /**
     * The buffer is passed to native code as the same array; nothing here copies, checks the
     * length of, or splits the bytes.
     */
    abstract public void homeRecvTCPData(byte[] buf);

    /**
     * Its constructor is private, so Java code outside this class cannot create a proxy with an
     * arbitrary handle.
     */
    public static final class CppProxy extends HomeHandle
    {
        /**
         * Opaque handle to the native object, fixed at construction and passed first to every
         * native call, including nativeDestroy.
         */
        private final long nativeRef;
        /**
         * Records whether the handle has been released, so nativeDestroy runs at most once for
         * this proxy.
         */
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef)
        {
            // A zero handle is rejected here, so it can never reach any of the native calls below.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        public void destroy() {
            // getAndSet atomically returns the previous value, so only the first caller sees
            // false. For example, after destroy() runs, a later finalize sees true and does not
            // release the handle again.
            boolean destroyed = this.destroyed.getAndSet(true);
            if (!destroyed) nativeDestroy(this.nativeRef);
        }
        /**
         * Calling destroy from here releases the native object even when no caller destroys the
         * proxy explicitly. If destroy was already called, this call does nothing.
         */
        protected void finalize() throws Throwable {
            destroy();
            super.finalize();
        }

        @Override
        public void init(HomeHandleObserver observer)
        {
            native_init(this.nativeRef,observer);
        }
        private native void native_init(long nativeRef,HomeHandleObserver observer);

        @Override
        public boolean getHomeAdminIsMe(String local_home_id)
        {
            return native_getHomeAdminIsMe(this.nativeRef,local_home_id);
        }
        private native boolean native_getHomeAdminIsMe(long nativeRef,String local_home_id);

        @Override
        public TempAndHumInfo getHomeTempAndHum(String local_home_id)
        {
            return native_getHomeTempAndHum(this.nativeRef,local_home_id);
        }
        private native TempAndHumInfo native_getHomeTempAndHum(long nativeRef,String local_home_id);

        @Override
        public ArrayList<HomeInfo> getHomeList()
        {
            return native_getHomeList(this.nativeRef);
        }
        private native ArrayList<HomeInfo> native_getHomeList(long nativeRef);

        @Override
        public ArrayList<MemberInfo> getHomeMemberList(String local_home_id)
        {
            return native_getHomeMemberList(this.nativeRef,local_home_id);
        }
        private native ArrayList<MemberInfo> native_getHomeMemberList(long nativeRef,String local_home_id);

        @Override
        public ArrayList<HomeQuickInfo> getHomeQuickDeviceList(String local_home_id)
        {
            return native_getHomeQuickDeviceList(this.nativeRef,local_home_id);
        }
        private native ArrayList<HomeQuickInfo> native_getHomeQuickDeviceList(long nativeRef,String local_home_id);

        @Override
        public byte homeGetReq()
        {
            return native_homeGetReq(this.nativeRef);
        }
        private native byte native_homeGetReq(long nativeRef);

        @Override
        public byte homeSetReq(ActionFullType oper_type,HomeInfo homeInfo)
        {
            return native_homeSetReq(this.nativeRef,oper_type,homeInfo);
        }
        private native byte native_homeSetReq(long nativeRef,ActionFullType oper_type,HomeInfo homeInfo);

        @Override
        public byte homeMemberGetReq(String local_home_id)
        {
            return native_homeMemberGetReq(this.nativeRef,local_home_id);
        }
        private native byte native_homeMemberGetReq(long nativeRef,String local_home_id);

        @Override
        public byte homeMemberSetReq(String local_home_id,String local_member_admin_account,MemberInfo member_info)
        {
            return native_homeMemberSetReq(this.nativeRef,local_home_id,local_member_admin_account,member_info);
        }
        private native byte native_homeMemberSetReq(long nativeRef,String local_home_id,String local_member_admin_account,MemberInfo member_info);

        @Override
        public byte homeInviteGetReq()
        {
            return native_homeInviteGetReq(this.nativeRef);
        }
        private native byte native_homeInviteGetReq(long nativeRef);

        @Override
        public byte homeInviteSetReq(String local_invite_account,String local_invite_home_name)
        {
            return native_homeInviteSetReq(this.nativeRef,local_invite_account,local_invite_home_name);
        }
        private native byte native_homeInviteSetReq(long nativeRef,String local_invite_account,String local_invite_home_name);

        @Override
        public void homeQuickSet(String local_home_id, ArrayList<HomeQuickInfo> home_quick_info)
        {
            native_homeQuickSet(this.nativeRef,local_home_id,home_quick_info);
        }
        private native void native_homeQuickSet(long nativeRef,String local_home_id, ArrayList<HomeQuickInfo> home_quick_info);

        @Override
        public byte homeRecordGetReq(String local_home_id,int time_stamp)
        {
            return native_homeRecordGetReq(this.nativeRef,local_home_id,time_stamp);
        }
        private native byte native_homeRecordGetReq(long nativeRef,String local_home_id,int time_stamp);

        @Override
        public void homeRecvTCPData(byte[] buf)
        {
            native_homeRecvTCPData(this.nativeRef,buf);
        }
        private native void native_homeRecvTCPData(long nativeRef,byte[] buf);
        /**
         * It is called only from destroy, behind the destroyed flag.
         */
        private native void nativeDestroy(long nativeRef);
    }
}
