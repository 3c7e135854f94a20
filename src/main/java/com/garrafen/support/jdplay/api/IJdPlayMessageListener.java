package com.garrafen.support.jdplay.api;

/**
 * Messages the native stack reports: publish results and the messages a device sends.
 */
public interface IJdPlayMessageListener {
    void onPublishFailed(String topic, int msgId);

    void onPublished(String topic, int msgId);

    void onMessageArrived(int code, long id, short msgId, int payloadType, int action, String value);

    void onMMPlayEvent(int event, int value);
}
