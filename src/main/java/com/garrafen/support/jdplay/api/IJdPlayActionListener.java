package com.garrafen.support.jdplay.api;

/**
 * The callbacks the native library makes into Java; JdPlay hands one to nativeSetActionListener.
 */
public interface IJdPlayActionListener {
    void onDevicesStateChange();

    void onCreateGroup(int status, String groupId, String value);

    void onLeaveGroup(int status, int type, String groupId, String value);

    String onJoinGroup(int status, int type, String groupId, String value);

    void onMessageArrived(int code, long id, short msgId, int payloadType, int action, String value);

    void onMMPlayEvent(int event, int value);

    void onPublished(String topic, int messageId);

    void onPublishFailed(String topic, int messageId);
}
