/*
 * Wraps the native library "jdplay2" in a lazily created singleton that holds the Android context,
 * the listener lists, the latest device list and the cached media state, and hands most calls to
 * static native methods. The expected order is getInstance, then init, which stores the context,
 * sets the phone flag, runs native init and resets the play mode, and then start. start gives the
 * native side a JdPlayActionListenerImpl, registers a connectivity receiver and records the
 * current Wi-Fi SSID. Native callbacks reach that listener object, which writes jdDeviceInfos and
 * mMediaStates here and passes events on to both listener lists.
 */
package com.garrafen.support.jdplay.api;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.util.Log;

import com.garrafen.support.jdplay.api.data.JdDeviceInfo;
import com.garrafen.support.jdplay.api.data.MediaStates;
import com.garrafen.support.jdplay.internal.JdPlayUtils;
import com.garrafen.support.jdplay.internal.NetChangeBroadcastReceiver;

import java.util.ArrayList;
import java.util.List;

public class JdPlay {

    private static final String TAG = "JdPlay.java";

    public static final String KEY_DEVICE_NAME = "DeviceName";

    /**
     * Payload types go to nativePublishString as payloadType; of these, the action listener looks
     * only at PAYLOAD_TYPE_MEDIA, to update the cached media state.
     */
    public static final int PAYLOAD_TYPE_DEVICE = 1;
    public static final int PAYLOAD_TYPE_MEDIA = 2;
    public static final int PAYLOAD_TYPE_MULTIROOM = 3;
    public static final int PAYLOAD_TYPE_MESSAGE = 4;

    /**
     * The flags are distinct bits (1, 4, 8) and can be OR-ed together; every publish overload
     * without a flags argument sends 0.
     */
    public static final int PAYLOAD_FLAG_NOT_COMPRESS = 0x01;
    public static final int PAYLOAD_FLAG_REMOTE = 0x04; //remote message
    public static final int PAYLOAD_FLAG_EVENT = 0x08;

    /**
     * Value type tags go with the string value in nativePublishString; the publishMedia overload
     * that takes a bare int sends ARG_TYPE_NONE even though the value is a number in text form.
     */
    public static final int ARG_TYPE_NONE = 0;
    public static final int ARG_TYPE_CHAR = 1;
    public static final int ARG_TYPE_SHORT = 2;
    public static final int ARG_TYPE_INT = 3;
    public static final int ARG_TYPE_STRING = 4;

    public static final String TOPIC_TYPE_BR = "/BR/";
    public static final String TOPIC_TYPE_DC = "/DC/";
    public static final String TOPIC_TYPE_DS = "/DS/";

    /**
     * Media action codes are read together with PAYLOAD_TYPE_MEDIA; updateMediaState in the
     * listener reacts only to POSITION, DURATION, PLAYMODE, VOLUME, PLAYSTATE, REPORT_STATES and
     * METADATA.
     */
    public static final int MEDIA_DATASOURCE = 1;
    public static final int MEDIA_PLAY = 2;
    public static final int MEDIA_PAUSE = 3;
    public static final int MEDIA_NEXT = 4;
    public static final int MEDIA_PREV = 5;
    public static final int MEDIA_SEEK = 6;
    public static final int MEDIA_POSITION = 7;
    public static final int MEDIA_DURATION = 8;
    public static final int MEDIA_REPORT_STATES = 9;
    public static final int MEDIA_REPORT_PLAY_ERRO = 10;
    public static final int MEDIA_DATASOURCE_INDEX = 11;

    public static final int MEDIA_GET_VOLUME = 20;
    public static final int MEDIA_VOLUME = 21;
    public static final int MEDIA_PLAYMODE = 23;
    public static final int MEDIA_PLAYLIST = 24;
    public static final int MEDIA_GET_MUSIC_RESOURCE = 25;
    public static final int MEDIA_EDITE_PLAYLIST = 26;
    public static final int MEDIA_ACTION_ARRAY = 30;
    public static final int MEDIA_METADATA = 31;
    public static final int MEDIA_PLAYSTATE = 32;
    public static final int MEDIA_SEARCH_MUSIC = 33;

    public static final int MEDIA_ON_SEEK_COMPLETE = 40;
    public static final int MEDIA_ON_SETDATASOURCE = 41;
    public static final int MEDIA_ON_PREPARED = 42;
    public static final int MEDIA_ON_COMPLETE = 43;
    public static final int MEDIA_ON_ERROR = 44;
    public static final int MEDIA_ON_BUFFERING_UPDATE = 45;
    public static final int MEDIA_ON_DATASOURCE_MISMATCH = 46;

    public static final int MEDIA_DEL_CURRENT_DOUBAN_SONG = 47;
    public static final int MEDIA_COLLECT_DOUBAN_SONG = 48;
    public static final int MEDIA_UNCOLLECT_DOUBAN_SONG = 49;

    public static final int DEVICE_JSMART_CTRL_SCENE = 101;
    public static final int DEVICE_JSMART_CTRL_DEVICE= 102;
    public static final int DEVICE_JSMART_GET_SCENES = 103;
    public static final int DEVICE_JSMART_GET_DEVICES = 104;
    public static final int DEVICE_JSMART_GET_DEVICE_STATE = 105;
    public static final int DEVICE_JSMART_SET_SCENE_MUSIC= 106;
    public static final int DEVICE_JSMART_GET_SCENES_DETAIL = 107;
    public static final int DEVICE_JSMART_GET_SENSOR_RECORD = 108;
    public static final int DEVICE_JSMART_ON_SCENES_INFO_CHANGE = 120;
    public static final int DEVICE_JSMART_ON_DEVICES_INFO_CHANGE = 121;
    public static final int DEVICE_JSMART_ON_DEVICE_STATE_CHANGE = 122;

    /**
     * Device action codes reuse numbers from the media set (DEVICE_IP and MEDIA_DATASOURCE are
     * both 1), so an action is only unique together with its payload type.
     */
    public static final int DEVICE_IP = 1;
    public static final int DEVICE_ONLINE = 2;
    public static final int DEVICE_GET_DEVICE_INFO = 3;
    public static final int DEVICE_INFO = 4;
    public static final int DEVICE_GET_DEVICE_MODE = 5;
    public static final int DEVICE_SET_DEVICE_MODE = 6;
    public static final int DEVICE_SET_DEVICE_NAME = 7;
    public static final int DEVICE_VOICE_SEARCH = 8;
    public static final int DEVICE_GET_BINDERS = 9;
    public static final int DEVICE_GET_STORAGE_SONGS = 10;
    public static final int DEVICE_GET_BINDKEY_SONGLIST_NAME = 11;
    public static final int DEVICE_GET_COLLECTED_RESOURCE = 12;
    public static final int DEVICE_GET_ACCOUNT_INFO = 13;
    public static final int DEVICE_SET_ACCOUNT_INFO = 14;
    public static final int DEVICE_DEL_STORAGE_SONGS = 15;
    public static final int DEVICE_EVENT_NAME_CHANGE = 16;
    public static final int DEVICE_SMART_LOGIN = 17;
    public static final int DEVICE_SMART_LOGOUT = 18;
    public static final int DEVICE_SMART_LOGINFO = 19;
    public static final int DEVICE_GET_QQ_BINDERS = 40;
    public static final int DEVICE_QQ_UNBINDERS = 41;
    public static final int DEVICE_SET_ALARM = 50;
    public static final int DEVICE_UPDATE_ALARM = 51;
    public static final int DEVICE_QUERY_ALARM = 52;
    public static final int DEVICE_DELETE_ALARM = 53;
    public static final int DEVICE_CHECK_UPDATE = 55;
    public static final int DEVICET_DOWNLOAD_PACKAGE= 56;
    public static final int DEVICE_START_UPDATE= 57;
    public static final int DEVICE_SETUPDATE_MODE= 58;
    public static final int DEVICE_UPDATE_INFO= 59;
    public static final int DEVICE_GET_BT_NAME = 60;
    public static final int DEVICE_SET_BT_NAME = 61;
    public static final int DEVICE_GET_BT_PWD = 62;
    public static final int DEVICE_SET_BT_PWD = 63;
    public static final int DEVICE_SET_DEVICE_STATUS = 70;
    public static final int DEVICE_GET_SHUTDOWN_STATUS = 71;
    public static final int DEVICE_SET_SHUTDOWN_TIME = 72;
    public static final int DEVICE_GET_SHUTDOWN_TIME = 73;
    public static final int DEVICE_CANCEL_SHUTDOWN = 74;
    public static final int DEVICE_GET_LED_MODE = 81;
    public static final int DEVICE_SET_LED_MODE = 80;
    public static final int DEVICE_SET_LED_BRIGHT = 82;
    public static final int DEVICE_GET_LED_BRIGHT = 83;
    public static final int DEVICE_REGISTER_SMART_ACCOUNT = 90;
    public static final int DEVICE_CHNAGE_MODE = 92;
    public static final int DEVICE_QUIT_SHARE = 93;

    public static final String MULTIROOM_CHANNEL_R = "R";
    public static final String MULTIROOM_CHANNEL_L = "L";
    public static final String MULTIROOM_CHANNEL_S = "S";

    public static final int MULTIROOM_PLAY = 0;
    public static final int MULTIROOM_PAUSE = 1;
    public static final int MULTIROOM_SETVOLUME = 2;
    public static final int MULTIROOM_SETCHANNEL = 3;

    public static final int DEVICE_SHARE_RESULT = 91;

    public static final int MESSAGE_CLOUD_CMD = 1;
    public static final int MESSAGE_FORCE_OFFLINE = 10;

    public static final String RESULT_NOT_MODIFY = "304";

    public static final String TARGET_DEFAULT = "default";
    public static final String TARGET_REMOTE = "remote";

    /**
     * Replaced as a whole by the action listener on each non-empty device report; it stays null
     * until the first report arrives.
     */
    List<JdDeviceInfo> jdDeviceInfos;
    /**
     * Created and registered on every start call and kept in a static field.
     */
    private static NetChangeBroadcastReceiver mNetChangeBroadcastReceiver;
    /**
     * SSID recorded at start or at the last handled network change; null after a disconnect or
     * when no SSID could be read, and compared by onNetChange.
     */
    private String mLastSSID;
    Context mContext;
    /**
     * Set by init from the user agent; when false, the action listener leaves mMediaStates
     * untouched for every media message.
     */
    boolean mIsPhone;
    private static JdPlay mJdPlay;
    static {
        System.loadLibrary("jdplay2");
    }

    /**
     * Both lists are guarded by locking the list object itself; add and remove here and the
     * dispatch loops in JdPlayActionListenerImpl all synchronize on the same list.
     */
    List<IJdPlayDeviceListener> mDeviceListener = new ArrayList<>();
    List<IJdPlayMessageListener> mMessageListener = new ArrayList<>();
    /**
     * Built with a reference back to this instance so that callbacks can write its package-private
     * fields; start passes it to the native side.
     */
    private IJdPlayActionListener mIJdPlayActionListener = new JdPlayActionListenerImpl(this);
    /**
     * May be replaced by a new object when a MEDIA_REPORT_STATES message arrives, so a reference
     * taken earlier from getMediaStates can stop receiving updates.
     */
    MediaStates mMediaStates = new MediaStates();


    /**
     * The instance is created on the first call and every later call returns that same object.
     */
    public static JdPlay getInstance(){
        if (mJdPlay == null) {
            mJdPlay = new JdPlay();
        }
        return mJdPlay;
    }

    /**
     * The phone check needs " (Phone;" after the first character: "App (Phone; x)" gives index 3
     * and sets true, while a string that starts with " (Phone;" gives 0 and sets false. userAgent
     * must not be null. The debug level and the empty play mode are applied whatever nativeInit
     * returns, and its code is passed back unchanged.
     */
    public int init(Context context, String appId, String userAgent, int debugLevel){
        mContext = context;
        mIsPhone = (userAgent.indexOf(" (Phone;") > 0);
        int ret = nativeInit(appId,userAgent);
        setDebugLevel(debugLevel);
        mMediaStates.setPlaymode("");
        return ret;
    }

    /**
     * Needs init to have run first, because it uses mContext; the action listener goes to the
     * native side before network events are hooked up. It always returns 0.
     */
    public int start(){
        setActionListener(mIJdPlayActionListener);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        mNetChangeBroadcastReceiver = new NetChangeBroadcastReceiver();
        mContext.registerReceiver(mNetChangeBroadcastReceiver, intentFilter);

        // The native layer is told the network is up (1) only when Wi-Fi is active; otherwise
        // start sends no network status.
        if(JdPlayUtils.isWifiActive(mContext)){
            nativeAppOnNetChange(1);
        }

        // Sets the baseline SSID that later onNetChange calls compare against.
        mLastSSID = JdPlayUtils.getWIFISSID(mContext);
        return 0;
    }

    public boolean isOnlineSelectDevice(){
        boolean isOnline = JdDeviceManager.getInstance(mContext).isSelectedDeviceOnline();
        return isOnline;
    }

    public static String getVersion(){
        return nativeGetVersion();
    }

    private int setActionListener(IJdPlayActionListener actionListener){
        return nativeSetActionListener(actionListener);
    }

    /**
     * Passes a discovered device's id, name, IP and port string straight to the native layer and
     * returns its code.
     */
    public static int onMRFound(String devId,String devName,String devIp,String devJPorts){
        return nativeAppOnMRFound(devId,devName,devIp,devJPorts);
    }

    /**
     * Returns the native device-state JSON that JdPlayActionListenerImpl.onDevicesStateChange
     * parses.
     */
    public static String getDevicesInfo(){
        String jsonString = nativeGetDeviceStatesInfo();

        return jsonString;
    }

    public static int appOnSuspend(){
        return nativeAppOnSuspend();
    }

    public static void setDebugLevel(int debugLevel){
        nativeSetDebugLevel(debugLevel);
    }

    public static int appOnResume(){
        return nativeAppOnResume();
    }

    public int selectDevice(String devUid){
        int ret = JdDeviceManager.getInstance(mContext).selectDevice(devUid);
        return ret;
    }

    public static String dmsPathToUrl(String dmsPath){
        return nativeDmsPathToUrl(dmsPath);
    }

    /*****************audio************************/
    public static int mmMasterFillData(byte[] buffer){
        return nativeMmMasterFillData(buffer);
    }

    public static int mmSlaveRecvData(byte[] buffer,int length,int timeout){
        return nativeMmSlaveRecvData(buffer,length,timeout);
    }

    public static int mmJoinGroup(String channel,String groupId){
        return nativeMmJoinGroup(channel,groupId);
    }

    public static int mmLeaveGroup(String channel,String groupId){
        return nativeMmLeaveGroup(channel,groupId);
    }

    public static int mmControl(int cmd,String field1,String field2){
        return nativeMmControl(cmd,field1,field2);
    }

    /**
     * Full form of the publish call; the overload without flags sends 0, and each publishDevice or
     * publishMedia overload fixes payloadType to its own type.
     */
    public static int publishString(String topic,String target,int payloadType,int action,String value,int valueType,int flags){
        return nativePublishString(topic,target,payloadType,action,value,valueType,flags);
    }

    public static int publishString(String topic,String target,int payloadType,int action,String value,int valueType){
        return nativePublishString(topic,target,payloadType,action,value,valueType,0);
    }

    public static int publishDevice(String topic,String target,int action,String value,int valueType,int flags){
        return nativePublishString(topic,target,PAYLOAD_TYPE_DEVICE,action,value,valueType,flags);
    }

    public static int publishDevice(String topic,String target,int action,String value,int valueType){
        return nativePublishString(topic,target,PAYLOAD_TYPE_DEVICE,action,value,valueType,0);
    }

    public static int publishMedia(String topic,String target,int action,String value,int valueType,int flags){
        return nativePublishString(topic,target,PAYLOAD_TYPE_MEDIA,action,value,valueType,flags);
    }

    public static int publishMedia(String topic,String target,int action,String value,int valueType){
        return nativePublishString(topic,target,PAYLOAD_TYPE_MEDIA,action,value,valueType,0);
    }

    /**
     * The int is sent as text, so 30 becomes "30", tagged ARG_TYPE_NONE with flags 0.
     */
    public static int publishMedia(String topic,String target,int action,int value){
        return nativePublishString(topic,target,PAYLOAD_TYPE_MEDIA,action,String.valueOf(value),ARG_TYPE_NONE,0);
    }

    public static int publishMedia(String topic,String target,int action,int value,int valueType){
        return nativePublishString(topic,target,PAYLOAD_TYPE_MEDIA,action,String.valueOf(value),valueType,0);
    }


    /**
     * While connected, a new non-null SSID or a null SSID restarts native networking with status 0
     * and then 1, and the same SSID does nothing. Without a connection only 0 is sent. For
     * example, a last SSID of "HomeA" with a current "HomeB" restarts, and a current "HomeA"
     * leaves everything as it is.
     */
    public void onNetChange() {
        // The Wi-Fi check here only feeds the log line; the decision below uses the internet
        // connectivity check.
        Log.d(TAG, "onNetChange " + JdPlayUtils.isWifiActive(mContext));
        if (JdPlayUtils.isConnectingToInternet(mContext)) {
            String mCurrSSID = JdPlayUtils.getWIFISSID(mContext);
            Log.v(TAG, " mLastSSID:" + mLastSSID + " mCurrSSID=" + mCurrSSID);
            // After a disconnect mLastSSID is null, and "HomeA".equals(null) is false, so the
            // first SSID seen after reconnecting always triggers a restart.
            if ((mCurrSSID != null) && !mCurrSSID.equals(mLastSSID)) {
                Log.d(TAG, "startService");
                mLastSSID = mCurrSSID;
                nativeAppOnNetChange(0);
                nativeAppOnNetChange(1);
            } else if(mCurrSSID == null){
                mLastSSID = null;
                nativeAppOnNetChange(0);
                nativeAppOnNetChange(1);
            }
        } else {
            nativeAppOnNetChange(0);
            mLastSSID = null;
        }
    }

    /**
     * Duplicates, judged by equals through contains, are ignored, so a listener is notified at
     * most once per event.
     */
    public void addDeviceListener(IJdPlayDeviceListener deviceListener){
        synchronized (mDeviceListener) {
            if (mDeviceListener.contains(deviceListener)) {
                return;
            }
            mDeviceListener.add(deviceListener);
            Log.d(TAG,"after addDeviceListener size " + mDeviceListener.size());
        }
    }

    /**
     * Removing a listener that is not in the list changes nothing and only logs the size.
     */
    public void removeDeviceListener(IJdPlayDeviceListener deviceListener){
        synchronized (mDeviceListener){
            if(mDeviceListener.contains(deviceListener)){
                mDeviceListener.remove(deviceListener);
            }
            Log.d(TAG,"after removeDeviceListener size " + mDeviceListener.size());
        }
    }

    /**
     * Works the same way as addDeviceListener, for the list used by message, play-event and
     * publish-result callbacks.
     */
    public void addMessageListener(IJdPlayMessageListener deviceListener){
        synchronized (mMessageListener) {
            if (mMessageListener.contains(deviceListener)) {
                return;
            }
            mMessageListener.add(deviceListener);
            Log.d(TAG,"after addMessageListener size " + mMessageListener.size());
        }
    }

    public void removeMessageListener(IJdPlayMessageListener deviceListener){
        synchronized (mMessageListener){
            if(mMessageListener.contains(deviceListener)){
                mMessageListener.remove(deviceListener);
            }
            Log.d(TAG,"after removeMessageListener size " + mMessageListener.size());
        }
    }

    /**
     * Returns the shared list object itself, or null before any device report; a later report
     * replaces the field rather than changing this list.
     */
    public List<JdDeviceInfo> getJdDeviceInfo(){
        return jdDeviceInfos;
    }

    /**
     * Returns whatever object is current; see mMediaStates for when it is swapped out.
     */
    public MediaStates getMediaStates(){
        return mMediaStates;
    }

    /*****************native******************/
    public native static String nativeGetVersion();
    public native static String nativeDmsPathToUrl(String dmsPath);
    public native static int nativeInit(String device_id,String user_agent);
    public native static void nativeSetDebugLevel(int level);
    public native static int nativeSetActionListener(IJdPlayActionListener listener);
    public native static int nativePublishString(String topic,String target,int payloadType,int action,String value,int valueType,int flags);
    public native static String nativeGetDeviceStatesInfo();
    public native static int nativeAppOnSuspend();
    public native static int nativeAppOnResume();
    public native static int nativeAppOnMRFound(String id,String name,String ip,String jports);
    public native static int nativeAppOnNetChange(int status);
    public native static int nativeSelectDevice(String deviceId);
    public native static int nativeSetParameter(String name, String value);

    public native static int nativeMmMasterFillData(byte[] buffer);
    public native static int nativeMmSlaveRecvData(byte[] buffer,int length,int device);
    public native static int nativeMmSenderStart(int ttl);
    public native static int nativeMmSenderAddDest(String destIp,int fromPort);
    public native static int nativeMmSenderRemoveDest(String destIp,int fromPort);
    public native static void nativeMmSenderStop();

    public native static int nativeMmRecvStart(int port);
    public native static void nativeMmRecvStop();
    public native static int nativeMmJoinGroup(String groupId,String multicastIp);
    public native static int nativeMmLeaveGroup(String groupId,String multicastIp);
    public native static int nativeOtherMmControl(int type,String groupId,String value);
    public native static int nativeMmControl(int type,String groupId,String value);
    /*****************native end***************/


}
