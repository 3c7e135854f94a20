/*
 * Declares door lock requests for record queries, app, temporary and physical password get and
 * set, and app password verification, plus a read of the physical password list. Every request
 * returns only a byte, while getPhysicalPasswordList returns an ArrayList of
 * DoorLockPhysicalPassword built by the implementation. CppProxy forwards every call to a private
 * native method with its handle first, and releases the native object at most once through destroy
 * or finalize.
 */
package com.gl;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The app and temporary password setters take an ActionFullType with their record, while the
 * physical password setter receives only the address and the password record.
 */
public abstract class SlaveDoorLock
{

	/**
	 * 监听函数初始化
	 */
	public abstract void init(SlaveDoorLockObserver vtlObserver);


	/**
	 * 物理密码列表
	 */
	public abstract ArrayList<DoorLockPhysicalPassword> getPhysicalPasswordList(String gwId, int devThinkerId);


	/**
	 * 记录查询
	 */
	public abstract byte toDeviceDoorLockRecord(String gwId, int devThinkerId);


	/**
	 * 应用程序密码同步
	 */
	public abstract byte toDeviceDoorLockAppPwdGet(String gwId, int devThinkerId);


	/**
	 * 应用程序密码设置
	 */
	public abstract byte toDeviceDoorLockAppPwdSet(String gwId, int devThinkerId, ActionFullType actionFullType, DoorLockAppPassword appPasswordInfo);


	/**
     * 临时密码同步
     */
    public abstract byte toDeviceDoorLockTempPwdGet(String gwId, int devThinkerId);


    /**
     * 临时密码设置
     */
    public abstract byte toDeviceDoorLockTempPwdSet(String gwId, int devThinkerId, ActionFullType actionFullType, DoorLockTempPassword tempPasswordInfo);


	/**
	 * 物理密码同步
	 */
	public abstract byte toDeviceDoorLockPhysicalPwdGet(String gwId, int devThinkerId);


	/**
	 * 物理密码设置
	 */
	public abstract byte toDeviceDoorLockPhysicalPwdSet(String gwId, int devThinkerId, DoorLockPhysicalPassword physicalPasswordInfo);


	/**
     * APP密码校验
     */
    public abstract byte toDeviceDoorLockAppPwdVer(String gwId, int devThinkerId, String oldPwd);


	/**
	 * C++ Proxy的实现类
	 */
	public static final class CppProxy extends SlaveDoorLock
	{
		/**
		 * Handle fixed at construction and never reassigned.
		 */
		private final long nativeRef;
		
		/**
		 * Lets only one destroy or finalize call through to nativeDestroy.
		 */
		private final AtomicBoolean destroyed = new AtomicBoolean(false);
		
		private CppProxy(long nativeRef)
		{
			// Zero handles are rejected, so the proxy never forwards a zero reference.
			if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
			this.nativeRef = nativeRef;
		}
		
		public void destroy()
		{
			// Atomic read-and-set: with two calls racing, one reads false and frees, the other
			// reads true and returns.
			boolean destroyed = this.destroyed.getAndSet(true);
			if (!destroyed) nativeDestroy(this.nativeRef);
		}
		
		protected void finalize() throws Throwable
		{
        	// Fallback release when no explicit destroy happened; otherwise it does nothing
        	// because the flag is already set.
        	destroy();
        	super.finalize();
        }

		public void init(SlaveDoorLockObserver vtlObserver)
		{
			// Passes the observer beside the handle; nothing is kept in Java fields.
			native_init(this.nativeRef, vtlObserver);
		}
		private native void nativeDestroy(long _nativeRef);
		private native void native_init(long _nativeRef, SlaveDoorLockObserver vtlObserver);

		public ArrayList<DoorLockPhysicalPassword> getPhysicalPasswordList(String gwId, int devThinkerId)
		{
			// The list object comes straight from native code; the Java side neither copies it nor
			// checks it for null.
			return native_getPhysicalPasswordList(this.nativeRef, gwId, devThinkerId);
		}

		private native ArrayList<DoorLockPhysicalPassword> native_getPhysicalPasswordList(long _nativeRef, String gwId, int devThinkerId);

		public byte toDeviceDoorLockRecord(String gwId, int devThinkerId)
        {
            // Returns a byte only; record entries are not part of this return value.
            return native_toDeviceDoorLockRecord(this.nativeRef, gwId, devThinkerId);
        }

        private native byte native_toDeviceDoorLockRecord(long _nativeRef, String gwId, int devThinkerId);

		public byte toDeviceDoorLockAppPwdGet(String gwId, int devThinkerId)
		{
			return native_toDeviceDoorLockAppPwdGet(this.nativeRef, gwId, devThinkerId);
		}
		private native byte native_toDeviceDoorLockAppPwdGet(long _nativeRef, String gwId, int devThinkerId);

		public byte toDeviceDoorLockAppPwdSet(String gwId, int devThinkerId, ActionFullType actionFullType,  DoorLockAppPassword appPasswordInfo)
		{
			// actionFullType and the password record are forwarded together without Java-side
			// checks.
			return native_toDeviceDoorLockAppPwdSet(this.nativeRef, gwId, devThinkerId, actionFullType, appPasswordInfo);
		}
		private native byte native_toDeviceDoorLockAppPwdSet(long _nativeRef, String gwId, int devThinkerId, ActionFullType actionFullType,  DoorLockAppPassword appPasswordInfo);

		public byte toDeviceDoorLockTempPwdGet(String gwId, int devThinkerId)
        {
            return native_toDeviceDoorLockTempPwdGet(this.nativeRef, gwId, devThinkerId);
        }
		private native byte native_toDeviceDoorLockTempPwdGet(long _nativeRef, String gwId, int devThinkerId);

		public byte toDeviceDoorLockTempPwdSet(String gwId, int devThinkerId, ActionFullType actionFullType,  DoorLockTempPassword tempPasswordInfo)
        {
            // Same pattern as the app password setter, carrying a DoorLockTempPassword instead.
            return native_toDeviceDoorLockTempPwdSet(this.nativeRef, gwId, devThinkerId, actionFullType, tempPasswordInfo);
        }
		private native byte native_toDeviceDoorLockTempPwdSet(long _nativeRef, String gwId, int devThinkerId, ActionFullType actionFullType,  DoorLockTempPassword tempPasswordInfo);

		public byte toDeviceDoorLockPhysicalPwdGet(String gwId, int devThinkerId)
		{
			return native_toDeviceDoorLockPhysicalPwdGet(this.nativeRef, gwId, devThinkerId);
		}
		private native byte native_toDeviceDoorLockPhysicalPwdGet(long _nativeRef, String gwId, int devThinkerId);

		public byte toDeviceDoorLockPhysicalPwdSet(String gwId, int devThinkerId, DoorLockPhysicalPassword physicalPasswordInfo)
		{
			// No ActionFullType here, unlike the app and temporary password setters.
			return native_toDeviceDoorLockPhysicalPwdSet(this.nativeRef, gwId, devThinkerId, physicalPasswordInfo);
		}

		private native byte native_toDeviceDoorLockPhysicalPwdSet(long _nativeRef, String gwId, int devThinkerId, DoorLockPhysicalPassword physicalPasswordInfo);

		public byte toDeviceDoorLockAppPwdVer(String gwId, int devThinkerId, String oldPwd)
        {
            // oldPwd is passed as given, unchecked.
            return native_toDeviceDoorLockAppPwdVer(this.nativeRef, gwId, devThinkerId, oldPwd);
        }
        private native byte native_toDeviceDoorLockAppPwdVer(long _nativeRef, String gwId, int devThinkerId, String oldPwd);
	}
}
