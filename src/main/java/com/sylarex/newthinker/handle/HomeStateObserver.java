/*
 * Turns home-level library replies into broadcasts and hands outgoing TCP data to a relay. The
 * home list reply refreshes GlobalData.homeInfos and sends a plain local intent; set, member,
 * invite, download and record replies fill an intent with homeId and details and pass it to
 * HandleManager.broadcastResult under a fixed name. Invite and record lists go into GlobalData
 * before the broadcast. homeSendTCPData shares a lazily built thread pool and a server address
 * cached in fields across calls.
 */
package com.sylarex.newthinker.handle;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.utils.SharePrefUtil;
import com.sylarex.newthinker.utils.TcpRelayClient;
import com.gl.ActionFullType;
import com.gl.HomeHandleObserver;
import com.gl.HomeInfo;
import com.gl.RecordInfo;
import com.gl.StateType;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class HomeStateObserver extends HomeHandleObserver {
    private Context context;
    /**
     * Built on the first TCP send and reused for all later ones; a cached pool reuses idle threads
     * and adds new ones as needed.
     */
    private ExecutorService executor;
    /**
     * Null until the first send reads the address from preferences; serverPort is only meaningful
     * once serverIp is set.
     */
    private String serverIp = null;
    private short serverPort;

    public HomeStateObserver(Context context) {
        this.context = context;
    }

    @Override
    public final void homeGetResp(StateType state) {
        String action;
        switch (state) {
            case OK:
                // The list is fetched only on OK, before the broadcast, so homeGetOk receivers see
                // the new GlobalData.homeInfos; on failure the old list stays.
                GlobalData.homeInfos = GlobalData.soLib.homeHandle.getHomeList();
                action = "homeGetOk";
                break;
            case FAILED:
                action = "homeGetFailed";
                break;
            // Any state besides OK and FAILED, such as a timeout, is reported as homeGetRepeat.
            default:
                action = "homeGetRepeat";
                break;
        }
        LocalBroadcastManager.getInstance(this.context).sendBroadcast(new Intent(action));
    }

    @Override
    public final void homeSetResp(StateType state, ActionFullType action, String homeId) {
        Intent intent = new Intent();
        intent.putExtra("homeId", homeId);
        // The enum becomes a lowercase string; any other action value leaves no action extra.
        switch (action) {
            case INSERT:
                intent.putExtra("action", "insert");
                break;
            case UPDATE:
                intent.putExtra("action", "update");
                break;
            case DELETE:
                intent.putExtra("action", "delete");
                break;
        }
        HandleManager.broadcastResult(this.context, state, "homeSet", intent, null);
    }

    @Override
    public final void homeMemberGetResp(StateType state, String homeId) {
        Intent intent = new Intent();
        intent.putExtra("homeId", homeId);
        HandleManager.broadcastResult(this.context, state, "homeMemberGet", intent, null);
    }

    @Override
    public final void homeMemberSetResp(StateType state, String homeId, String action, String account) {
        Intent intent = new Intent();
        intent.putExtra("homeId", homeId);
        intent.putExtra("action", action);
        intent.putExtra("account", account);
        HandleManager.broadcastResult(this.context, state, "homeMemberSet", intent, null);
    }

    @Override
    public final void homeInviteGetResp(StateType state, ArrayList<HomeInfo> inviteHomeList) {
        Intent intent = new Intent();
        GlobalData.inviteHomeList = inviteHomeList;
        HandleManager.broadcastResult(this.context, state, "homeInviteGet", intent, null);
    }

    @Override
    public final void homeInviteSetResp(StateType state, String action, String homeId) {
        Intent intent = new Intent();
        intent.putExtra("homeId", homeId);
        intent.putExtra("action", action);
        HandleManager.broadcastResult(this.context, state, "homeInviteSet", intent, null);
    }

    @Override
    public final void homeQuickDownloadResp(StateType state, String homeId) {
        Intent intent = new Intent();
        intent.putExtra("homeId", homeId);
        HandleManager.broadcastResult(this.context, state, "homeQuickDownload", intent, null);
    }

    @Override
    public final void homeDeviceDownloadResp(StateType state, String homeId) {
        // Only the current home's device download is broadcast; TextUtils.equals accepts null on
        // either side.
        if (GlobalData.currentHome != null && TextUtils.equals(GlobalData.currentHome.mHomeId, homeId)) {
            Intent intent = new Intent();
            intent.putExtra("homeId", homeId);
            HandleManager.broadcastResult(this.context, state, "homeDeviceDownload", intent, null);
        }
    }

    @Override
    public final void homeRoomsDownloadResp(StateType state, String homeId) {
        Intent intent = new Intent();
        intent.putExtra("homeId", homeId);
        HandleManager.broadcastResult(this.context, state, "homeRoomsDownload", intent, null);
    }

    @Override
    public final void homeRecordGetResp(StateType state, String homeId, int recordIndex, ArrayList<RecordInfo> infos) {
        GlobalData.homeRecordInfos = infos;
        Intent intent = new Intent();
        intent.putExtra("homeId", homeId);
        HandleManager.broadcastResult(this.context, state, "homeRecordGet", intent, null);
    }

    @Override
    public final void homeSendTCPData(byte[] bytes) {
        if (this.executor == null) {
            this.executor = Executors.newCachedThreadPool();
        }
        // Server address is read once from preferences, with a built-in fallback
        if (TextUtils.isEmpty(this.serverIp)) {
            this.serverIp = SharePrefUtil.getString(this.context, "IP", "203.0.113.10");
            this.serverPort = (short) SharePrefUtil.getInt(this.context, "tcpPort", 8618);
        }
        // Each send runs as a separate TcpRelayClient task on the pool, so sends may run at the
        // same time and their order is not kept.
        this.executor.execute(new TcpRelayClient(bytes, this.serverIp, this.serverPort));
    }
}
