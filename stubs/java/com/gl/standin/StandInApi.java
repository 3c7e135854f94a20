/*
 * Builds one StandInState from the event loop and the server address plus port. The short port is
 * masked to 0–65535, so -1 gives 65535. It records that state in the static last and creates one
 * handle per module over it. It also registers the room, device, single, plug and slave-control
 * handles on the state so other handles can reach them. Each observer getter returns the same
 * handle on every call. networkStop and networkContinue only flip a flag, and the login queries
 * read the state's current user.
 */
package com.gl.standin;

import com.gl.ActionHandle;
import com.gl.AirConHandle;
import com.gl.Api;
import com.gl.CenterHandle;
import com.gl.CompanyType;
import com.gl.ConditionHandle;
import com.gl.CurrentUserInfo;
import com.gl.DebugHandle;
import com.gl.DeviceHandle;
import com.gl.EventLoop;
import com.gl.GuideHandle;
import com.gl.HomeHandle;
import com.gl.LocationHandle;
import com.gl.MacroHandle;
import com.gl.PlugHandle;
import com.gl.RcHandle;
import com.gl.RoomHandle;
import com.gl.SecurityHandle;
import com.gl.SingleHandle;
import com.gl.SlaveControl;
import com.gl.SlaveDoorLock;
import com.gl.SlaveHandle;
import com.gl.SmartPiHandle;
import com.gl.ThinkerHandle;
import com.gl.ThreadLauncher;
import com.gl.UserHandle;

/**
 * Stand-in for the Api object that libmx3_android's createApi builds (stubs/native/mx3_android.c
 * constructs this class). It hands out one handle stand-in per core module, all sharing one
 * StandInState, and answers on the event loop the app gave. It opens no connection: the server
 * address is only kept.
 */
public final class StandInApi extends Api {
    /** The state of the last Api created, for code that plays the devices and the user's mailbox. */
    public static StandInState last;

    public final StandInState state;
    private final StandInUserHandle user;
    private final StandInHomeHandle home;
    private final StandInRoomHandle room;
    private final StandInDeviceHandle device;
    private final StandInGuideHandle guide;
    private final StandInSecurityHandle security;
    private final StandInMacroHandle macro;
    private final StandInRcHandle rc;
    private final StandInThinkerHandle thinker;
    private final StandInSlaveHandle slave;
    private final StandInSingleHandle single;
    private final StandInPlugHandle plug;
    private final StandInSmartPiHandle smartPi;
    private final StandInSlaveDoorLock doorLock;
    private final StandInSlaveControl slaveControl;
    private final StandInAirConHandle airCon;
    private final StandInCenterHandle center;
    private final StandInConditionHandle condition;
    private final StandInActionHandle action;
    private final StandInLocationHandle location;
    private final StandInDebugHandle debug;

    public StandInApi(String appName, EventLoop eventLoop, ThreadLauncher launcher, ThreadLauncher networkLauncher,
                      ThreadLauncher localLauncher, String server, short port, short sPort, boolean testConnect,
                      CompanyType company, boolean isConnectedOut) {
        state = new StandInState(eventLoop, server + ":" + (port & 0xffff));
        last = state;
        user = new StandInUserHandle(state);
        home = new StandInHomeHandle(state);
        room = state.roomHandle = new StandInRoomHandle(state);
        device = state.deviceHandle = new StandInDeviceHandle(state);
        guide = new StandInGuideHandle(state);
        security = new StandInSecurityHandle(state);
        macro = new StandInMacroHandle(state);
        rc = new StandInRcHandle(state);
        thinker = new StandInThinkerHandle(state);
        slave = new StandInSlaveHandle(state);
        single = state.singleHandle = new StandInSingleHandle(state);
        plug = state.plugHandle = new StandInPlugHandle(state);
        smartPi = new StandInSmartPiHandle(state);
        doorLock = new StandInSlaveDoorLock(state);
        slaveControl = state.slaveControl = new StandInSlaveControl(state);
        airCon = new StandInAirConHandle(state);
        center = new StandInCenterHandle(state);
        condition = new StandInConditionHandle();
        action = new StandInActionHandle();
        location = new StandInLocationHandle(state);
        debug = new StandInDebugHandle();
    }

    @Override
    public PlugHandle observerPlugHandle() {
        return plug;
    }

    @Override
    public UserHandle observerUserHandle() {
        return user;
    }

    @Override
    public DeviceHandle observerDeviceHandle() {
        return device;
    }

    @Override
    public SingleHandle observerSingleHandle() {
        return single;
    }

    @Override
    public DebugHandle observerDebugHandle() {
        return debug;
    }

    @Override
    public LocationHandle observerLocationHandle() {
        return location;
    }

    @Override
    public HomeHandle observerHomeHandle() {
        return home;
    }

    @Override
    public MacroHandle observerMacroHandle() {
        return macro;
    }

    @Override
    public RoomHandle observerRoomHandle() {
        return room;
    }

    @Override
    public ThinkerHandle observerThinkerHandle() {
        return thinker;
    }

    @Override
    public SlaveHandle observerSlaveHandle() {
        return slave;
    }

    @Override
    public SecurityHandle observerSecurityHandle() {
        return security;
    }

    @Override
    public RcHandle observerRcHandle() {
        return rc;
    }

    @Override
    public CenterHandle observerCenterHandle() {
        return center;
    }

    @Override
    public ConditionHandle observerConditionHandle() {
        return condition;
    }

    @Override
    public ActionHandle observerActionHandle() {
        return action;
    }

    @Override
    public GuideHandle observerGuideHandle() {
        return guide;
    }

    @Override
    public AirConHandle observerAirConHandle() {
        return airCon;
    }

    @Override
    public SmartPiHandle observerSmartPiHandle() {
        return smartPi;
    }

    @Override
    public SlaveControl observerSlaveControl() {
        return slaveControl;
    }

    @Override
    public SlaveDoorLock observerSlaveDoorLock() {
        return doorLock;
    }

    @Override
    public void networkStop() {
        state.networkOn = false;
    }

    @Override
    public void networkContinue() {
        state.networkOn = true;
    }

    @Override
    public boolean hasLogin() {
        return state.curUser != null;
    }

    @Override
    public String getCurUsername() {
        return state.curUser == null ? "" : state.curUser;
    }

    @Override
    public CurrentUserInfo getCurUserInfo() {
        return state.curUser == null ? null : new CurrentUserInfo(state.curUser, (byte) 0, state.visibleHomes().size());
    }
}
