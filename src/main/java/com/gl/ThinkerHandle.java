package com.gl;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Device calls address a target by UUID plus hostDeviceId, where 0 is the main device and values
 * above 0 are slaves. Return codes are PlatCode values held in a signed byte, so read codes above
 * 127 with & 0xFF. The observer passed to init must outlive this handle.
 */
public abstract class ThinkerHandle {
    /**
     * obs需要在ThinkerHandle实例还存在的时候一直存在
     * @public
     */
    public abstract void init(ThinkerHandleObserver obs);

    /**
     * 获取恒温器的温湿度
     * @public
     * @param devUuid 恒温器的UUID
     * @param hostDeviceId 第几个设备
     *                  0-主设备
     *                  >0:从设备
     * @return 恒温器的温湿度信息 结构体TempAndHumInfo
     * @callback       NO        只有App主动请求
     */
    public abstract TempAndHumInfo getThinkerTempAndHum(String devUuid, int hostDeviceId);

    /**
     * Thinker 进入红外学习模式接口(有返回码)
     * @public
     * @param devUuid 恒温器的UUID
     * @param hostDeviceId 第几个设备
     *                  0-主设备
     *                  >0:从设备
     * @return 返回码类型:PlatCode(int)
     * @callback       NO        只有App主动请求
     */
    public abstract byte thinkerEnterStudy(String devUuid, int hostDeviceId);

    /**
     * Thinker 进入红外匹配模式接口(有返回码)
     * @public
     * @param devUuid 恒温器的UUID
     * @param hostDeviceId 第几个设备
     *                  0-主设备
     *                  >0:从设备
     * @return 返回码类型:PlatCode(int)
     * @callback       NO        只有App主动请求
     */
    public abstract byte thinkerEnterMatch(String devUuid, int hostDeviceId);

    /**
     * thinker 退出红外学习模式接口(有返回码)
     * @public
     * @param devUuid 恒温器的UUID
     * @param hostDeviceId 第几个设备
     *                  0-主设备
     *                  >0:从设备
     * @return 返回码类型:PlatCode(int)
     * @callback       NO        只有App主动请求
     
      */
    public abstract byte thinkerCancelStudy(String devUuid, int hostDeviceId);

    /**
     * Thinker 发送自定义控制命令 接口(有返回码)
     * @public
     * @param devUuid 恒温器的UUID
     * @param hostDeviceId 第几个设备
     *                  0-主设备
     *                  >0:从设备
     * @param buttonCode 按钮名称
     * @param buttonIndex 按钮在TABLE const字符创中的顺序(机顶盒控制需要这个字段)
     * @return 返回码类型:PlatCode(int)
     * @callback       NO        只有App主动请求
     */
    public abstract byte thinkerSendButtonCode(String devUuid, int hostDeviceId, byte[] buttonCode, byte buttonIndex);

    /**
     * 设置router ssid passwd
     * @public
     * @param devUuid 恒温器的UUID
     * @param hostDeviceId 第几个设备
     *                  0-主设备
     *                  >0:从设备
     * @param routerInfo 路由器的信息
     * @return 返回码类型:PlatCode(int)
     * @callback       NO        只有App主动请求
     
      */
    public abstract byte thinkerSetRouterInfo(String devUuid, int hostDeviceId, String routerInfo);

    /**
     * router 温湿度校准
     * @public
     * @param devUuid 恒温器的UUID
     * @param hostDeviceId 第几个设备
     *                  0-主设备
     *                  >0:从设备
     * @param calibrationInfo 校准的结构体
     * @return 返回码类型:PlatCode(int)
     * @callback       NO        只有App主动请求
     
      */
    public abstract byte thinkerTempAndHumCalibration(String devUuid, int hostDeviceId, GlCalibrationInfo calibrationInfo);

    /**
     * 热点配网接口
     * @public
     * @param ssid 路由器ssid
     * @param passwd 路由器密码
     * @return 返回码类型:PlatCode(int)
     * @callback       NO
     
      */
    public abstract byte thinkerAirKiss(String ssid, String passwd);

    /**
     * 热点配网结果接口
     * @public
     * @return 返回码类型:PlatCode(int)
     * @callback       NO
     
      */
    public abstract byte thinkerAirKissCancel();

    /**
     * 查询GSM信息
     * @public
     * @param devUuid 恒温器的UUID
     * @param hostDeviceId 第几个设备
     *                  0-主设备
     *                  >0:从设备
     * @return 返回码类型:PlatCode(int)
     * @callback       Yes        双方yes
     
      */
    public abstract byte toDeviceGSMInfoGet(String devUuid, int hostDeviceId);

    /**
     * 设置模块类型
     * @public
     * @param devUuid 恒温器的UUID
     * @param hostDeviceId 第几个设备
     *                  0-主设备
     *                  >0:从设备
     * @param phoneNumber 电话号码
     * @param model Model[3]
     *              字符数组（3B） 字符型
     *                   Model[0] = 'G',表示GSM模块
     *                   Model[1] = 'O','A','T',表示三个品牌：OCT AOLAN TAIWEI
     *                   Model[2] = '0',表示固定取值
     * @return 返回码类型:PlatCode(int)
     * @callback       Yes        双方yes
     
      */
    public abstract byte toDeviceGSMModelSet(String devUuid, int hostDeviceId,
            String phoneNumber,
            GSMModelModel model);

    /**
     * 模块通话控制
     * @public
     * @param devUuid 恒温器的UUID
     * @param hostDeviceId 第几个设备
     *                  0-主设备
     *                  >0:从设备
     * @param isAllowAnswer 是否允许通话  是(true)，否(false)
     * @param phoneNumber 电话号码
     * @return 返回码类型:PlatCode(int)
     * @callback       Yes        双方yes
     
      */
    public abstract byte toDeviceGSMCallSet(String devUuid, int hostDeviceId, 
            boolean isAllowAnswer,
            String phoneNumber);

    /**
     * 模块短信控制
     * @public
     * @param devUuid 恒温器的UUID
     * @param hostDeviceId 第几个设备
     *                  0-主设备
     *                  >0:从设备
     * @param smsTrigger 短信触发器 如：if
     * @param smsTriggerBack 短信触发反馈 如：then
     * @return 返回码类型:PlatCode(int)
     * @callback       Yes        双方yes
     
      */
    public abstract byte toDeviceGSMSmsSet(String devUuid, int hostDeviceId,
            String smsTrigger,
            String smsTriggerBack);

    /**
     * 修改模块语言
     * @public
     * @param devUuid 恒温器的UUID
     * @param hostDeviceId 第几个设备
     *                  0-主设备
     *                  >0:从设备
     * @param language 语言
     * @return 返回码类型:PlatCode(int)
     * @callback       Yes        双方yes
     
      */
    public abstract byte toDeviceGSMLangSet(String devUuid, int hostDeviceId, LanguageType language);
    /**
     * Wraps one native object named by nativeRef. Every override forwards nativeRef as the first
     * argument to a matching native method and returns its result unchanged. No Java-side checks
     * are made on the other arguments.
     */
    public static final class CppProxy extends ThinkerHandle
    {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        /**
         * Private, so code outside this class cannot create a proxy; instances come from the
         * native side.
         */
        private CppProxy(long nativeRef)
        {
            // A zero reference would be a null native pointer, so it is refused before any native
            // method could receive it.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        private native void nativeDestroy(long nativeRef);
        public final void destroy()
        {
            // getAndSet flips the flag and reads the old value in one atomic step. Whether destroy
            // runs concurrently or again from finalize, only the first caller reaches
            // nativeDestroy, so the native object is freed at most once.
            boolean destroyed = this.destroyed.getAndSet(true);
            if (!destroyed) nativeDestroy(this.nativeRef);
        }
        /**
         * Backstop for handles that were never destroyed explicitly. Once the flag is set, this
         * does no native work.
         */
        @Override
        protected final void finalize() throws Throwable
        {
            destroy();
            super.finalize();
        }

        /**
         * The observer is handed to native code, which keeps using it. It must therefore stay
         * reachable for as long as this handle exists.
         */
        @Override
        public final void init(ThinkerHandleObserver obs)
        {
            native_init(this.nativeRef, obs);
        }
        private native void native_init(long _nativeRef, ThinkerHandleObserver obs);

        /**
         * Unlike the other calls, this one returns data directly instead of a return code. The
         * temperature inside is in tenths of a degree.
         */
        @Override
        public final TempAndHumInfo getThinkerTempAndHum(String devUuid, int hostDeviceId)
        {
            return native_getThinkerTempAndHum(this.nativeRef, devUuid, hostDeviceId);
        }
        private native TempAndHumInfo native_getThinkerTempAndHum(long _nativeRef, String devUuid, int hostDeviceId);

        /**
         * Entering study, entering match and cancelling study share one shape: a UUID plus
         * hostDeviceId in, a PlatCode byte out.
         */
        @Override
        public final byte thinkerEnterStudy(String devUuid, int hostDeviceId)
        {
            return native_thinkerEnterStudy(this.nativeRef, devUuid, hostDeviceId);
        }
        private native byte native_thinkerEnterStudy(long _nativeRef, String devUuid, int hostDeviceId);

        @Override
        public final byte thinkerEnterMatch(String devUuid, int hostDeviceId)
        {
            return native_thinkerEnterMatch(this.nativeRef, devUuid, hostDeviceId);
        }
        private native byte native_thinkerEnterMatch(long _nativeRef, String devUuid, int hostDeviceId);

        @Override
        public final byte thinkerCancelStudy(String devUuid, int hostDeviceId)
        {
            return native_thinkerCancelStudy(this.nativeRef, devUuid, hostDeviceId);
        }
        private native byte native_thinkerCancelStudy(long _nativeRef, String devUuid, int hostDeviceId);

        /**
         * The buttonCode array goes to native code as is. buttonIndex is a signed byte, so an
         * index above 127 is passed as its cast: (byte) 200 is -56, with the same bits underneath.
         */
        @Override
        public final byte thinkerSendButtonCode(String devUuid, int hostDeviceId, byte[] buttonCode, byte buttonIndex)
        {
            return native_thinkerSendButtonCode(this.nativeRef, devUuid, hostDeviceId, buttonCode, buttonIndex);
        }
        private native byte native_thinkerSendButtonCode(long _nativeRef, String devUuid, int hostDeviceId, byte[] buttonCode, byte buttonIndex);

        /**
         * Per the interface doc, routerInfo carries the router SSID and password together in one
         * string.
         */
        @Override
        public final byte thinkerSetRouterInfo(String devUuid, int hostDeviceId, String routerInfo)
        {
            return native_thinkerSetRouterInfo(this.nativeRef, devUuid, hostDeviceId, routerInfo);
        }
        private native byte native_thinkerSetRouterInfo(long _nativeRef, String devUuid, int hostDeviceId, String routerInfo);

        @Override
        public final byte thinkerTempAndHumCalibration(String devUuid, int hostDeviceId, GlCalibrationInfo calibrationInfo)
        {
            return native_thinkerTempAndHumCalibration(this.nativeRef, devUuid, hostDeviceId, calibrationInfo);
        }
        private native byte native_thinkerTempAndHumCalibration(long _nativeRef, String devUuid, int hostDeviceId, GlCalibrationInfo calibrationInfo);

        /**
         * This call and thinkerAirKissCancel take no UUID or hostDeviceId. Hotspot provisioning is
         * not aimed at a known device, only at the handle.
         */
        @Override
        public final byte thinkerAirKiss(String ssid, String passwd)
        {
            return native_thinkerAirKiss(this.nativeRef, ssid, passwd);
        }
        private native byte native_thinkerAirKiss(long _nativeRef, String ssid, String passwd);

        @Override
        public final byte thinkerAirKissCancel()
        {
            return native_thinkerAirKissCancel(this.nativeRef);
        }
        private native byte native_thinkerAirKissCancel(long _nativeRef);

        /**
         * The GSM calls use the same UUID and hostDeviceId addressing as every other device call
         * here.
         */
        @Override
        public final byte toDeviceGSMInfoGet(String devUuid, int hostDeviceId)
        {
            return native_toDeviceGSMInfoGet(this.nativeRef, devUuid, hostDeviceId);
        }
        private native byte native_toDeviceGSMInfoGet(long _nativeRef, String devUuid, int hostDeviceId);

        /**
         * Per the interface doc, model carries three characters: 'G', then a brand letter 'O', 'A'
         * or 'T', then a fixed '0'.
         */
        @Override
        public final byte toDeviceGSMModelSet(String devUuid, int hostDeviceId, String phoneNumber, GSMModelModel model)
        {
            return native_toDeviceGSMModelSet(this.nativeRef, devUuid, hostDeviceId, phoneNumber, model);
        }
        private native byte native_toDeviceGSMModelSet(long _nativeRef, String devUuid, int hostDeviceId, String phoneNumber, GSMModelModel model);

        /**
         * isAllowAnswer true allows calls and false refuses them; phoneNumber is passed along
         * unchanged.
         */
        @Override
        public final byte toDeviceGSMCallSet(String devUuid, int hostDeviceId, boolean isAllowAnswer, String phoneNumber)
        {
            return native_toDeviceGSMCallSet(this.nativeRef, devUuid, hostDeviceId, isAllowAnswer, phoneNumber);
        }
        private native byte native_toDeviceGSMCallSet(long _nativeRef, String devUuid, int hostDeviceId, boolean isAllowAnswer, String phoneNumber);

        /**
         * smsTrigger and smsTriggerBack form an if/then pair: the trigger text and the reply it
         * produces.
         */
        @Override
        public final byte toDeviceGSMSmsSet(String devUuid, int hostDeviceId, String smsTrigger, String smsTriggerBack)
        {
            return native_toDeviceGSMSmsSet(this.nativeRef, devUuid, hostDeviceId, smsTrigger, smsTriggerBack);
        }
        private native byte native_toDeviceGSMSmsSet(long _nativeRef, String devUuid, int hostDeviceId, String smsTrigger, String smsTriggerBack);

        @Override
        public final byte toDeviceGSMLangSet(String devUuid, int hostDeviceId, LanguageType language)
        {
            return native_toDeviceGSMLangSet(this.nativeRef, devUuid, hostDeviceId, language);
        }
        private native byte native_toDeviceGSMLangSet(long _nativeRef, String devUuid, int hostDeviceId, LanguageType language);
    }
}
