/*
 * Callbacks for registered listeners; JdDeviceListPresenter implements it, passes device lists to
 * its view, leaves the group callbacks empty and returns null from onJoinGroup.
 */
package com.garrafen.support.jdplay.api;

import com.garrafen.support.jdplay.api.data.JdDeviceInfo;

import java.util.List;

/**
 * Device list changes and multi-room group events.
 */
public interface IJdPlayDeviceListener {
    void onCreateGroup(int status, String groupId, String value);

    String onJoinGroup(int status, int type, String groupId, String value);

    void onLeaveGroup(int status, int type, String groupId, String value);

    void onDevicesStateChange(List<JdDeviceInfo> deviceInfos);
}
