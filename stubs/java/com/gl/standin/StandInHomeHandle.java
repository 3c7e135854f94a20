package com.gl.standin;

import com.gl.ActionFullType;
import com.gl.DeviceInfo;
import com.gl.HomeHandle;
import com.gl.HomeHandleObserver;
import com.gl.HomeInfo;
import com.gl.HomeQuickInfo;
import com.gl.MemberInfo;
import com.gl.RecordInfo;
import com.gl.StateType;
import com.gl.TempAndHumInfo;

import java.util.ArrayList;

/**
 * Stand-in for the core's HomeHandle: homes of the logged-in user, their members and invitations,
 * quick buttons and event records, kept in StandInState. A changed home list is announced with
 * homeGetResp, and a changed member list with homeMemberGetResp, as the core does after each change.
 */
final class StandInHomeHandle extends HomeHandle {
    private final StandInState s;

    StandInHomeHandle(StandInState s) {
        this.s = s;
    }

    @Override
    public void init(HomeHandleObserver observer) {
        s.home = observer;
    }

    @Override
    public boolean getHomeAdminIsMe(String homeId) {
        StandInState.Home h = s.home(homeId);
        return h != null && h.info.mAdmin.equals(s.curUser);
    }

    /** The reading of the home's control centre. */
    @Override
    public TempAndHumInfo getHomeTempAndHum(String homeId) {
        StandInState.Home h = s.home(homeId);
        TempAndHumInfo t = null;
        if (h != null) {
            for (DeviceInfo d : h.devices) {
                if (d.mMd5.equals(h.info.mCtrlCenter) && d.mSubId == 0) t = s.climate(d);
            }
        }
        return t != null ? t : new TempAndHumInfo(0, 0);
    }

    @Override
    public ArrayList<HomeInfo> getHomeList() {
        ArrayList<HomeInfo> list = new ArrayList<>();
        for (HomeInfo h : s.visibleHomes()) list.add(StandInState.copy(h));
        return list;
    }

    @Override
    public ArrayList<MemberInfo> getHomeMemberList(String homeId) {
        ArrayList<MemberInfo> list = new ArrayList<>();
        StandInState.Home h = s.home(homeId);
        if (h != null) {
            for (MemberInfo m : h.members) list.add(StandInState.copy(m));
        }
        return list;
    }

    @Override
    public ArrayList<HomeQuickInfo> getHomeQuickDeviceList(String homeId) {
        StandInState.Home h = s.home(homeId);
        return h == null ? new ArrayList<>() : new ArrayList<>(h.quick);
    }

    @Override
    public byte homeGetReq() {
        boolean ok = s.curUser != null;
        s.post(() -> s.home.homeGetResp(StandInState.state(ok)));
        return 0;
    }

    /** Insert creates a home the user administers; delete removes it, or for a member leaves it. */
    @Override
    public byte homeSetReq(ActionFullType action, HomeInfo info) {
        String id = info.mHomeId;
        boolean ok = false;
        if (s.curUser != null && action == ActionFullType.INSERT) {
            id = Long.toHexString(s.random.nextLong() & Long.MAX_VALUE);
            StandInState.Home h = new StandInState.Home(new HomeInfo(id, info.mName, info.mImgId, s.curUser,
                    info.mCtrlCenter == null ? "" : info.mCtrlCenter));
            h.members.add(new MemberInfo(s.curUser, "", "", true));
            s.homes.put(id, h);
            ok = true;
        } else {
            StandInState.Home h = s.home(id);
            boolean admin = h != null && h.info.mAdmin.equals(s.curUser);
            if (h != null && action == ActionFullType.DELETE) {
                if (admin) {
                    s.homes.remove(id);
                } else {
                    h.members.removeIf(m -> m.mAccount.equals(s.curUser));
                }
                ok = true;
            } else if (admin && action == ActionFullType.UPDATE && validAdmin(h, info.mAdmin)) {
                h.info.mName = info.mName;
                h.info.mImgId = info.mImgId;
                h.info.mCtrlCenter = info.mCtrlCenter == null ? "" : info.mCtrlCenter;
                h.info.mAdmin = info.mAdmin;
                ok = true;
            }
        }
        StateType state = StandInState.state(ok);
        String homeId = id;
        s.post(() -> {
            s.home.homeSetResp(state, action, homeId);
            if (state == StateType.OK) s.home.homeGetResp(StateType.OK);
        });
        return 0;
    }

    private static boolean validAdmin(StandInState.Home h, String account) {
        for (MemberInfo m : h.members) {
            if (m.mValid && m.mAccount.equals(account)) return true;
        }
        return false;
    }

    @Override
    public byte homeMemberGetReq(String homeId) {
        boolean ok = s.home(homeId) != null;
        s.post(() -> s.home.homeMemberGetResp(StandInState.state(ok), homeId));
        return 0;
    }

    /** action is "invite", "modify" or "remove"; only the admin invites and removes others. */
    @Override
    public byte homeMemberSetReq(String homeId, String action, MemberInfo member) {
        StandInState.Home h = s.home(homeId);
        StateType state = StateType.FAILED;
        if (h != null && member != null) {
            boolean admin = h.info.mAdmin.equals(s.curUser);
            MemberInfo old = null;
            for (MemberInfo m : h.members) {
                if (m.mAccount.equals(member.mAccount)) old = m;
            }
            if ("invite".equals(action) && admin && s.accounts.containsKey(member.mAccount)) {
                if (old != null) {
                    state = StateType.REPEAT_ERROR;
                } else {
                    h.members.add(new MemberInfo(member.mAccount, member.mNote, member.mAccessory, false));
                    state = StateType.OK;
                }
            } else if ("modify".equals(action) && old != null && (admin || old.mAccount.equals(s.curUser))) {
                old.mNote = member.mNote;
                old.mAccessory = member.mAccessory;
                state = StateType.OK;
            } else if ("remove".equals(action) && old != null && !old.mAccount.equals(h.info.mAdmin)
                    && (admin || old.mAccount.equals(s.curUser))) {
                h.members.remove(old);
                state = StateType.OK;
            }
        }
        StateType result = state;
        String account = member == null ? null : member.mAccount;
        s.post(() -> {
            s.home.homeMemberSetResp(result, homeId, action, account);
            if (result == StateType.OK) s.home.homeMemberGetResp(StateType.OK, homeId);
        });
        return 0;
    }

    /** Homes that invited the logged-in user and wait for an answer. */
    @Override
    public byte homeInviteGetReq() {
        ArrayList<HomeInfo> list = new ArrayList<>();
        for (StandInState.Home h : s.homes.values()) {
            for (MemberInfo m : h.members) {
                if (!m.mValid && m.mAccount.equals(s.curUser)) list.add(StandInState.copy(h.info));
            }
        }
        boolean ok = s.curUser != null;
        s.post(() -> s.home.homeInviteGetResp(StandInState.state(ok), list));
        return 0;
    }

    /** The first argument is the answer, "accept" or "reject"; the second the home id. */
    @Override
    public byte homeInviteSetReq(String answer, String homeId) {
        StandInState.Home h = homeId == null ? null : s.homes.get(homeId);
        MemberInfo invited = null;
        if (h != null) {
            for (MemberInfo m : h.members) {
                if (!m.mValid && m.mAccount.equals(s.curUser)) invited = m;
            }
        }
        if (invited != null) {
            if ("accept".equals(answer)) {
                invited.mValid = true;
            } else {
                h.members.remove(invited);
            }
        }
        StateType state = StandInState.state(invited != null);
        s.post(() -> {
            s.home.homeInviteSetResp(state, answer, homeId);
            if (state == StateType.OK) s.home.homeGetResp(StateType.OK);
        });
        return 0;
    }

    @Override
    public void homeQuickSet(String homeId, ArrayList<HomeQuickInfo> quickInfos) {
        StandInState.Home h = s.home(homeId);
        if (h != null) {
            h.quick.clear();
            h.quick.addAll(quickInfos);
        }
        s.post(() -> s.home.homeQuickDownloadResp(StandInState.state(h != null), homeId));
    }

    /**
     * The home's newest records, newest first. The app passes how many it shows (3 on the Home
     * tab, 50 in the event log) in the time-stamp argument; 0 asks for all of them.
     */
    @Override
    public byte homeRecordGetReq(String homeId, int timeStamp) {
        StandInState.Home h = s.home(homeId);
        ArrayList<RecordInfo> list = new ArrayList<>();
        if (h != null) {
            for (RecordInfo r : h.records) {
                if (timeStamp == 0 || list.size() < timeStamp) list.add(r);
            }
        }
        s.post(() -> s.home.homeRecordGetResp(StandInState.state(h != null), homeId, 0, list));
        return 0;
    }

    /** Data the server sends through the app's relay; the stand-in has no server, so none comes. */
    @Override
    public void homeRecvTCPData(byte[] buf) {
    }
}
