/*
 * Receives the native library's callbacks, once JdPlay.start has registered it, and turns them
 * into state changes on the owning JdPlay and notifications to its listeners. On a device-state
 * change it reads the device JSON, builds JdDeviceInfo objects, fills in software and hardware
 * details from either JSON or a slash-separated version string, then informs JdDeviceManager and
 * the device listeners. Media messages update the cached MediaStates before the message listeners
 * are called. Every dispatch loop holds the lock on the listener list and walks it from the last
 * listener added to the first.
 */
package com.garrafen.support.jdplay.api;

import android.text.TextUtils;
import android.util.Log;

import com.garrafen.support.jdplay.api.data.HardwareInfo;
import com.garrafen.support.jdplay.api.data.JdDeviceInfo;
import com.garrafen.support.jdplay.api.data.MediaMetadata;
import com.garrafen.support.jdplay.api.data.MediaStates;
import com.garrafen.support.jdplay.api.data.SoftwareInfo;
import com.garrafen.support.jdplay.internal.JsonUtils;

class JdPlayActionListenerImpl implements IJdPlayActionListener {

    private static final String TAG = "JdPlay.java";

    /**
     * Gives package-private access to the JdPlay fields that these callbacks read and replace.
     */
    final JdPlay jdPlay;
    JdPlayActionListenerImpl(JdPlay jdPlay){
        this.jdPlay = jdPlay;
    }

    /**
     * An empty or null JSON string leaves the previous device list in place.
     */
    @Override
    public void onDevicesStateChange() {
        String deviceData = JdPlay.getDevicesInfo();
        Log.d(TAG,"device info data str >>> " + deviceData);
        if(TextUtils.isEmpty(deviceData)){
            return;
        }
        // If parsing yields null, nothing below runs and no listener is notified.
        jdPlay.jdDeviceInfos = JsonUtils.jsonToArrayList(deviceData,JdDeviceInfo.class);
        if(jdPlay.jdDeviceInfos != null){
            for(JdDeviceInfo jdDeviceInfo: jdPlay.jdDeviceInfos){
                Log.d(TAG,"device info swRand >>> " + jdDeviceInfo.getSwRand());
                // Assumes a non-null software version; a value starting with "{" is read as a JSON
                // SoftwareInfo, and anything else is treated as a slash-separated string.
                if(jdDeviceInfo.getSoftwareVersion().startsWith("{")){
                    jdDeviceInfo.setSoftwareInfo(JsonUtils.jsonToObject(jdDeviceInfo.getSoftwareVersion(),SoftwareInfo.class));
                    Log.v(TAG,"softwareInfo PackageName=" + jdDeviceInfo.getSoftwareInfo().getPackageName() + " " + jdDeviceInfo.getSoftwareInfo().getVerCode());
                }else {
                    SoftwareInfo info = new SoftwareInfo();
                    // For "x/android/12.3", os becomes "android", and the split on an escaped dot
                    // (a plain "." regex would match every character) gives verCode 12 and
                    // phoneMinVersion 3. A third part with no dot, such as "12", sets neither
                    // value. For "12.b", verCode is already 12 when phoneMinVersion fails to
                    // parse, so only phoneMinVersion keeps its default.
                    String[] softwareVersions = jdDeviceInfo.getSoftwareVersion().split("/");
                    Log.d(TAG,"softwareVersions >>> " + jdDeviceInfo.getSoftwareVersion());
                    if(softwareVersions.length > 1){
                        info.os = softwareVersions[1];
                    }
                    if(softwareVersions.length > 2){
                        String[] versions = softwareVersions[2].split("\\.");
                        if(versions.length > 1){
                            try {
                                info.verCode = Integer.parseInt(versions[0]);
                                info.phoneMinVersion = Integer.parseInt(versions[1]);
                            } catch (NumberFormatException e) {
                                // non-numeric version parts keep the defaults
                            }
                        }
                    }
                    jdDeviceInfo.setSoftwareInfo(info);
                }
                // A non-JSON hardware version is not parsed; an empty HardwareInfo is attached
                // instead.
                if(jdDeviceInfo.getHardwareVersion().startsWith("{")){
                    jdDeviceInfo.setHardwareInfo(JsonUtils.jsonToObject(jdDeviceInfo.getHardwareVersion(), HardwareInfo.class));
                    Log.v(TAG,"hardwareInfo Sn=" + jdDeviceInfo.getHardwareInfo().getSn());
                }else {
                    jdDeviceInfo.setHardwareInfo(new HardwareInfo());
                }
            }
            // The device manager gets the new list before any listener is called.
            JdDeviceManager.getInstance(jdPlay.mContext).onDevicesStateChange(jdPlay.jdDeviceInfos);
            synchronized (jdPlay.mDeviceListener) {
                // Walking backwards means remove(i) on a null entry only shifts entries that have
                // already been visited.
                for (int i = jdPlay.mDeviceListener.size() - 1; i >= 0; --i) {
                    IJdPlayDeviceListener l = jdPlay.mDeviceListener.get(i);
                    if (l != null) {
                        l.onDevicesStateChange(jdPlay.jdDeviceInfos);
                    } else {
                        jdPlay.mDeviceListener.remove(i);
                    }
                }
            }
        }
    }

    /**
     * Unlike onDevicesStateChange, the group callbacks call every entry without a null check, from
     * the last listener added to the first.
     */
    @Override
    public void onCreateGroup(int status, String groupId, String value) {
        synchronized (jdPlay.mDeviceListener) {
            for (int j = jdPlay.mDeviceListener.size() - 1; j >= 0; --j) {
                IJdPlayDeviceListener l = jdPlay.mDeviceListener.get(j);
                l.onCreateGroup(status,groupId,value);
            }
        }
    }

    @Override
    public void onLeaveGroup(int status, int type, String groupId, String value) {
        synchronized (jdPlay.mDeviceListener) {
            for (int j = jdPlay.mDeviceListener.size() - 1; j >= 0; --j) {
                IJdPlayDeviceListener l = jdPlay.mDeviceListener.get(j);
                l.onLeaveGroup(status,type,groupId,value);
            }
        }
    }

    /**
     * Listeners are told about the join, but this method always returns null to the native caller.
     */
    @Override
    public String onJoinGroup(int status, int type, String groupId, String value) {
        synchronized (jdPlay.mDeviceListener) {
            for (int j = jdPlay.mDeviceListener.size() - 1; j >= 0; --j) {
                IJdPlayDeviceListener l = jdPlay.mDeviceListener.get(j);
                l.onJoinGroup(status,type,groupId,value);
            }
        }
        return null;
    }

    /**
     * Runs only on a phone, as decided in init; for the numeric actions an empty or null value
     * returns early and leaves the stored value unchanged.
     */
    private void updateMediaState(int action, String value){
        if(!jdPlay.mIsPhone){
            return;
        }
        Log.d(TAG,"updateMediaState value:" + value + "   action:" + action);
        switch (action){
            case JdPlay.MEDIA_POSITION:
                if(TextUtils.isEmpty(value)){
                    return;
                }
                jdPlay.mMediaStates.setPosition(Integer.parseInt(value));
                break;
            case JdPlay.MEDIA_DURATION:
                if(TextUtils.isEmpty(value)) {
                    return;
                }
                jdPlay.mMediaStates.setDuration(Integer.parseInt(value));
                break;
            // The play mode is stored as given, including empty or null.
            case JdPlay.MEDIA_PLAYMODE:
                jdPlay.mMediaStates.setPlaymode(value);
                break;
            case JdPlay.MEDIA_VOLUME:
                if(TextUtils.isEmpty(value)) {
                    return;
                }
                int volume = Integer.parseInt(value);
                jdPlay.mMediaStates.setVolume(volume);
                break;
            case JdPlay.MEDIA_PLAYSTATE:
                if(TextUtils.isEmpty(value)) {
                    return;
                }
                jdPlay.mMediaStates.setPlaystate(Integer.parseInt(value));
                break;
            // Replaces the whole MediaStates object with the parsed report; a null value, a null
            // parse result or any exception keeps the old object.
            case JdPlay.MEDIA_REPORT_STATES:
                try {
                    if (value != null) {
                        Log.d(TAG, "value:" + value);
                        MediaStates mediaStates = JsonUtils.jsonToObject(value, MediaStates.class);
                        if (mediaStates != null) {
                            jdPlay.mMediaStates = mediaStates;
                        }
                    }
                } catch (Exception e){
                    e.printStackTrace();
                }
                break;

            // An empty value clears the metadata to null instead of leaving the previous track's
            // data.
            case JdPlay.MEDIA_METADATA:
                if(!TextUtils.isEmpty(value)) {
                    MediaMetadata metadata  = JsonUtils.jsonToObject(value, MediaMetadata.class);
                    jdPlay.mMediaStates.setMetadata(metadata);
                } else{
                    jdPlay.mMediaStates.setMetadata(null);
                }
                break;

        }
    }

    @Override
    public void onMessageArrived(int code, long id, short flags, int payloadType, int action, String value) {
        Log.v(TAG,"onMessageArrived type:" + payloadType + " action:" + action);
        // The media state is updated before the listeners run, so a listener that calls
        // getMediaStates sees the new values.
        if (payloadType == JdPlay.PAYLOAD_TYPE_MEDIA){
            updateMediaState(action,value);
        }

        synchronized (jdPlay.mMessageListener) {
            for (int j = jdPlay.mMessageListener.size() - 1; j >= 0; --j) {
                jdPlay.mMessageListener.get(j).onMessageArrived(code,id,flags,payloadType,action,value);
            }
        }
    }

    /**
     * Play events go only to the message listeners, not to the device listeners.
     */
    @Override
    public void onMMPlayEvent(int event, int value) {
        synchronized (jdPlay.mMessageListener) {
            for (int j = jdPlay.mMessageListener.size() - 1; j >= 0; --j) {
                jdPlay.mMessageListener.get(j).onMMPlayEvent(event,value);
            }
        }
    }

    /**
     * Publish success and failure results are passed to the message listeners together with the
     * topic and message id.
     */
    @Override
    public void onPublished(String topic, int messageId) {
        synchronized (jdPlay.mMessageListener) {
            for (int j = jdPlay.mMessageListener.size() - 1; j >= 0; --j) {
                jdPlay.mMessageListener.get(j).onPublished(topic,messageId);
            }
        }
    }

    @Override
    public void onPublishFailed(String topic, int messageId) {
        synchronized (jdPlay.mMessageListener) {
            for (int j = jdPlay.mMessageListener.size() - 1; j >= 0; --j) {
                jdPlay.mMessageListener.get(j).onPublishFailed(topic,messageId);
            }
        }
    }
}
