/*
 * Declares requests for sub-devices reached through a gateway: reads of slave state,
 * air-conditioner panel state and host info, plus requests for records, slave and code scanning,
 * sub-device setup, siren, macro panel, remote-control state and duration notify settings. Reads
 * return objects built by the implementation; every request returns a byte. CppProxy implements
 * each method by prefixing its native handle and calling a private native method, and frees the
 * native object at most once through destroy or, failing that, finalize.
 */
package com.gl;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Sub-device setup comes in two forms: the Host variant takes an extra op int before the
 * ActionFullType, the Sub variant does not; both carry a SubDevInfo.
 */
public abstract class SlaveHandle
{
	/**
	 * 监听函数初始化
	 */
	public abstract void init(SlaveHandleObserver vtlObserver);

	/**
	 * 获取从设备状态信息
	 */
	public abstract SlaveStateInfo getSlaveState(String gwId, int devThinkerId);

	/**
	 * 获取空调面板状态
	 */
	public abstract AcPanelStateInfo getAcPanelState(String gwId, int devThinkerId);

	/**
	 * 获取主机设备信息
	 */
	public abstract DeviceInfo getHostInfo(String gwId, int devThinkerId);

	/**
	 * 记录从设备更改的信息
	 */
	public abstract byte thinkerSubRecordReq(String gwId, int devThinkerId);

	/**
	 * 触发从设备扫描
	 */
	public abstract byte thinkerScanSlaveReq(String gwId, int devThinkerId, int op, byte slaveType);

	/**
	 * 触发二维码扫描
	 */
	public abstract byte thinkerScanReq(String gwId, int devThinkerId, int op, String sCode, int nPeriod, String sCaptcha);


	/**
	 * 从设备设置
	 */
	public abstract byte thinkerSubSetReqHost(String gwId, int devThinkerId, int op, ActionFullType actionFullType, SubDevInfo info);


	/**
	 * 从设备设置
	 */
	public abstract byte thinkerSubSetReqSub(String gwId, int devThinkerId, ActionFullType actionFullType, SubDevInfo info);

	/**
	 * 巡航报警询问
	 */
	public abstract byte thinkerSirenCheckReq(String gwId, int devThinkerId);

	/**
	 * 巡航报警设置
	 */
	public abstract byte thinkerSirenSetReq(String gwId, int devThinkerId, SirenInfo info);



	/**
	 * 宏面板查询
	 */
	public abstract byte thinkerMacroPanelCheckReq(String gwId, int devThinkerId);

	/**
	 * 宏面板设置
	 */
	public abstract byte thinkerMacroPanelSetReq(String gwId, int devThinkerId, MacroPanelInfo info);

	/**
	 * 安全遥控设备状态设定请求
	 */
	public abstract byte thinkerSafeRcSetReq(String gwId, int devThinkerId, boolean isRun);


	/**
	 * 宏面板模式设置
	 */
	public abstract byte toDeviceMacroPanelMode(String gwId, int devThinkerId, boolean isAwayMode);


	/**
	 * 1、持续时间通知配置获取
	 * 2、持续时间通知配置设置
	 */
	public abstract byte toDeviceSlaveDurationNotifyGet(String gwId, int devThinkerId);
	/**
	 * Set adds an ActionFullType and a SlaveDurationNotify entry to the address used by Get.
	 */
	public abstract byte toDeviceSlaveDurationNotifySet(String gwId, int devThinkerId, ActionFullType actionFullType, SlaveDurationNotify info);

	/**
	 * C++ Proxy的实现类
	 */
	public static final class CppProxy extends SlaveHandle
	{
		/**
		 * Native handle, set once; every forwarding call passes it first.
		 */
		private final long nativeRef;
		
		/**
		 * Shared by destroy and finalize so nativeDestroy runs no more than once.
		 */
		private final AtomicBoolean destroyed = new AtomicBoolean(false);
		
		/**
		 * Private constructor; callers outside this class cannot build a proxy with new.
		 */
		private CppProxy(long nativeRef)
		{
			// A zero handle throws RuntimeException before any field is set.
			if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
			this.nativeRef = nativeRef;
		}
		
		public void destroy()
		{
			// Example: destroy called twice, where the first getAndSet returns false and the
			// native object is freed, and the second returns true and nothing happens.
			boolean destroyed = this.destroyed.getAndSet(true);
			if (!destroyed) nativeDestroy(this.nativeRef);
		}
		
		protected void finalize() throws Throwable
		{
        	// Garbage-collection fallback for proxies never explicitly destroyed.
        	destroy();
        	super.finalize();
        }
		
		public void init(SlaveHandleObserver vtlObserver)
		{
			// Observer and handle go to native code together.
			native_init(this.nativeRef, vtlObserver);
		}
		private native void nativeDestroy(long _nativeRef);
		private native void native_init(long _nativeRef, SlaveHandleObserver vtlObserver);

		public SlaveStateInfo getSlaveState(String gwId, int devThinkerId)
		{
			// Returns the native-built SlaveStateInfo unchanged, with no null check here.
			return native_getSlaveState(this.nativeRef, gwId, devThinkerId);
		}

		private native SlaveStateInfo native_getSlaveState(long _nativeRef, String gwId, int devThinkerId);

		public AcPanelStateInfo getAcPanelState(String gwId, int devThinkerId)
		{
			return native_getAcPanelState(this.nativeRef, gwId, devThinkerId);
		}

		private native AcPanelStateInfo native_getAcPanelState(long _nativeRef, String gwId, int devThinkerId);


		public DeviceInfo getHostInfo(String gwId, int devThinkerId)
		{
			// Host info is fetched with the same gateway and device pair as the slave calls.
			return native_getHostInfo(this.nativeRef, gwId, devThinkerId);
		}

		private native DeviceInfo native_getHostInfo(long _nativeRef, String gwId, int devThinkerId);

		public byte thinkerSubRecordReq(String gwId, int devThinkerId)
		{
			return native_thinkerSubRecordReq(this.nativeRef, gwId, devThinkerId);
		}
		private native byte native_thinkerSubRecordReq(long _nativeRef, String gwId, int devThinkerId);

		public byte thinkerScanSlaveReq(String gwId, int devThinkerId, int op, byte slaveType)
		{
			// slaveType is a byte while op is an int; both pass through unchanged.
			return native_thinkerScanSlaveReq(this.nativeRef, gwId, devThinkerId, op, slaveType);
		}
		private native byte native_thinkerScanSlaveReq(long _nativeRef, String gwId, int devThinkerId, int op, byte slaveType);

		public byte thinkerScanReq(String gwId, int devThinkerId, int op, String sCode, int nPeriod, String sCaptcha)
		{
			// sCode, nPeriod and sCaptcha are forwarded as given; the proxy applies no validation.
			return native_thinkerScanReq(this.nativeRef, gwId, devThinkerId, op, sCode, nPeriod, sCaptcha);
		}

        private native byte native_thinkerScanReq(long _nativeRef, String gwId, int devThinkerId, int op, String sCode, int nPeriod, String sCaptcha);

		public byte thinkerSubSetReqHost(String gwId, int devThinkerId, int op, ActionFullType actionFullType, SubDevInfo info)
		{
			// op is forwarded alongside actionFullType; this is the only setter here taking both.
			return native_thinkerSubSetReqHost(this.nativeRef, gwId, devThinkerId, op, actionFullType, info);
		}
		private native byte native_thinkerSubSetReqHost(long _nativeRef, String gwId, int devThinkerId, int op, ActionFullType actionFullType, SubDevInfo info);

		public byte thinkerSubSetReqSub(String gwId, int devThinkerId, ActionFullType actionFullType, SubDevInfo info)
		{
			return native_thinkerSubSetReqSub(this.nativeRef, gwId, devThinkerId, actionFullType, info);
		}
		private native byte native_thinkerSubSetReqSub(long _nativeRef, String gwId, int devThinkerId, ActionFullType actionFullType, SubDevInfo info);

		public byte thinkerSirenCheckReq(String gwId, int devThinkerId)
		{
			return native_thinkerSirenCheckReq(this.nativeRef, gwId, devThinkerId);
		}
		private native byte native_thinkerSirenCheckReq(long _nativeRef, String gwId, int devThinkerId);

		public byte thinkerSirenSetReq(String gwId, int devThinkerId, SirenInfo info)
		{
			// The SirenInfo object is passed whole to native code.
			return native_thinkerSirenSetReq(this.nativeRef, gwId, devThinkerId, info);
		}
		private native byte native_thinkerSirenSetReq(long _nativeRef, String gwId, int devThinkerId, SirenInfo info);

		public byte thinkerMacroPanelCheckReq(String gwId, int devThinkerId)
		{
			return native_thinkerMacroPanelCheckReq(this.nativeRef, gwId, devThinkerId);
		}
		private native byte native_thinkerMacroPanelCheckReq(long _nativeRef, String gwId, int devThinkerId);

		public byte thinkerMacroPanelSetReq(String gwId, int devThinkerId, MacroPanelInfo info)
		{
			// MacroPanelInfo is forwarded whole, unchecked.
			return native_thinkerMacroPanelSetReq(this.nativeRef, gwId, devThinkerId, info);
		}
		private native byte native_thinkerMacroPanelSetReq(long _nativeRef, String gwId, int devThinkerId, MacroPanelInfo info);

		public byte thinkerSafeRcSetReq(String gwId, int devThinkerId, boolean isRun)
		{
			// isRun is forwarded as a plain boolean.
			return native_thinkerSafeRcSetReq(this.nativeRef, gwId, devThinkerId, isRun);
		}
		private native byte native_thinkerSafeRcSetReq(long _nativeRef, String gwId, int devThinkerId, boolean isRun);

		public byte toDeviceMacroPanelMode(String gwId, int devThinkerId, boolean isAwayMode)
		{
			// Only the two values of isAwayMode can be expressed through this call.
			return native_toDeviceMacroPanelMode(this.nativeRef, gwId, devThinkerId, isAwayMode);
		}
		private native byte native_toDeviceMacroPanelMode(long _nativeRef, String gwId, int devThinkerId, boolean isAwayMode);

		public byte toDeviceSlaveDurationNotifyGet(String gwId, int devThinkerId)
        {
            return native_toDeviceSlaveDurationNotifyGet(this.nativeRef, gwId, devThinkerId);
        }
        private native byte native_toDeviceSlaveDurationNotifyGet(long _nativeRef, String gwId, int devThinkerId);

        public byte toDeviceSlaveDurationNotifySet(String gwId, int devThinkerId, ActionFullType actionFullType, SlaveDurationNotify info)
        {
            // actionFullType and info travel together; nothing here checks that they match.
            return native_toDeviceSlaveDurationNotifySet(this.nativeRef, gwId, devThinkerId, actionFullType, info);
        }
        private native byte native_toDeviceSlaveDurationNotifySet(long _nativeRef, String gwId, int devThinkerId, ActionFullType actionFullType, SlaveDurationNotify info);

	}
}
