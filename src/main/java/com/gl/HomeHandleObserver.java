/*
 * Every response about the home list, home changes, members, invitations, quick, device and room
 * downloads, and paged records starts with a StateType. homeSetResp adds an ActionFullType, while
 * the member and invitation set responses pass their action as a String.
 */
package com.gl;

import java.util.ArrayList;

/** Callbacks of HomeHandle: the library answers each request through them, on the app's event loop. */
public abstract class HomeHandleObserver {
    public abstract void homeGetResp(StateType state);
    public abstract void homeSetResp(StateType state, ActionFullType action, String homeId);
    public abstract void homeMemberGetResp(StateType state, String homeId);
    public abstract void homeMemberSetResp(StateType state, String homeId, String action, String account);
    public abstract void homeInviteGetResp(StateType state, ArrayList<HomeInfo> inviteHomeList);
    public abstract void homeInviteSetResp(StateType state, String action, String homeId);
    public abstract void homeQuickDownloadResp(StateType state, String homeId);
    public abstract void homeDeviceDownloadResp(StateType state, String homeId);
    public abstract void homeRoomsDownloadResp(StateType state, String homeId);
    /**
     * recordIndex goes with each page of RecordInfo entries, so the caller can tell which page
     * arrived.
     */
    public abstract void homeRecordGetResp(StateType state, String homeId, int recordIndex, ArrayList<RecordInfo> infos);
    /**
     * The only callback here with no StateType: it hands the app raw bytes to send over TCP.
     */
    public abstract void homeSendTCPData(byte[] bytes);
}
