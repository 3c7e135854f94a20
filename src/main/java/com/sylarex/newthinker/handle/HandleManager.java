/*
 * Builds the single native Api instance for the app and wires each handle held in the public
 * fields to an observer object. It also offers a shared helper that turns a result state into a
 * local broadcast. getInstance creates the manager once. The constructor reads the server address
 * from shared preferences, creates the Api, then for each handle calls its observer getter
 * followed by init with a matching observer. The observer classes receive results from the library
 * and pass them on to the UI through broadcastResult or LocalBroadcastManager, often storing
 * payloads in GlobalData static fields first.
 */
package com.sylarex.newthinker.handle;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.utils.SharePrefUtil;
import com.gl.ActionHandle;
import com.gl.AirConHandle;
import com.gl.Api;
import com.gl.CenterHandle;
import com.gl.ConditionHandle;
import com.gl.DebugHandle;
import com.gl.DeviceHandle;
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
import com.gl.StateType;
import com.gl.ThinkerHandle;
import com.gl.UserHandle;

public class HandleManager {
    /**
     * Volatile so that the double-checked locking in getInstance hands other threads a fully
     * constructed manager.
     */
    private static volatile HandleManager instance = null;

    /**
     * Callers read these public handles directly; each is assigned and given its observer in the
     * constructor before getInstance returns.
     */
    public UserHandle userHandle;
    public DeviceHandle deviceHandle;
    public RoomHandle roomHandle;
    public ThinkerHandle thinkerHandle;
    public MacroHandle macroHandle;
    public PlugHandle plugHandle;
    public SecurityHandle securityHandle;
    public Api api;
    public SingleHandle singleHandle;
    public DebugHandle debugHandle;
    public LocationHandle locationHandle;
    public SlaveHandle slaveHandle;
    public HomeHandle homeHandle;
    public RcHandle rcHandle;
    public CenterHandle centerHandle;
    public ConditionHandle conditionHandle;
    public ActionHandle actionHandle;
    public GuideHandle guideHandle;
    public AirConHandle airConHandle;
    public SmartPiHandle smartPiHandle;
    public SlaveControl slaveControl;
    public SlaveDoorLock slaveDoorLock;

    private HandleManager(Context context) {
        // Api.createApi takes three launcher slots, and each gets its own launcher instance.
        AndroidEventLoop eventLoop = new AndroidEventLoop();
        AndroidThreadLauncher launcher = new AndroidThreadLauncher();
        AndroidThreadLauncher networkLauncher = new AndroidThreadLauncher();
        AndroidThreadLauncher localLauncher = new AndroidThreadLauncher();

        // The server address comes from shared preferences under "IP" and "NewserverPort", with
        // the defaults given here when nothing is stored.
        String ip = SharePrefUtil.getString(context, "IP", "203.0.113.10");
        // The stored int is narrowed to short, so a port above 32767 wraps to a negative value:
        // for example 40000 becomes -25536.
        short serverPort = (short) SharePrefUtil.getInt(context, "NewserverPort", 8608);
        Log.e("SoLibraryInit", "IP:" + ip + "  serverPort:"
                + serverPort
                + " conpany:" + GlobalData.companyType);
        // The Api takes the app's private files directory as its storage path, along with the
        // loop, launchers, address and company type. It must exist before any observer getter
        // below is called.
        this.api = Api.createApi(context.getFilesDir().getAbsolutePath(),
                eventLoop, launcher,
                networkLauncher, localLauncher,
                ip, serverPort, (short) 9200, true, GlobalData.companyType, false);

        // Each handle is fetched from the Api and immediately given its observer via init.
        // Observers that post broadcasts take the context, while the ...Imp observers are built
        // without one.
        this.plugHandle = api.observerPlugHandle();
        this.plugHandle.init(new PlugResponseHandler(context));
        this.userHandle = api.observerUserHandle();
        this.userHandle.init(new UserResponseHandler(context));
        this.deviceHandle = api.observerDeviceHandle();
        this.deviceHandle.init(new DeviceStateObserver(context));
        this.roomHandle = api.observerRoomHandle();
        this.roomHandle.init(new RoomResponseHandler(context));
        this.thinkerHandle = api.observerThinkerHandle();
        this.thinkerHandle.init(new ThinkerResponseHandler(context));
        this.macroHandle = api.observerMacroHandle();
        this.macroHandle.init(new MacroResponseHandler(context));
        this.securityHandle = api.observerSecurityHandle();
        this.securityHandle.init(new SecurityEventRelay(context));
        this.singleHandle = api.observerSingleHandle();
        this.singleHandle.init(new DeviceTimerObserver(context));
        this.debugHandle = api.observerDebugHandle();
        this.debugHandle.init(new DebugHandleImp());

        this.locationHandle = api.observerLocationHandle();
        this.locationHandle.init(new LocationStateObserver(context));
        this.slaveHandle = api.observerSlaveHandle();
        this.slaveHandle.init(new SlaveResponseHandler(context));
        this.homeHandle = api.observerHomeHandle();
        this.homeHandle.init(new HomeStateObserver(context));
        this.rcHandle = api.observerRcHandle();
        this.rcHandle.init(new RcResponseHandler(context));
        this.centerHandle = api.observerCenterHandle();
        this.centerHandle.init(new CenterStateObserver(context));
        this.conditionHandle = api.observerConditionHandle();
        this.conditionHandle.init(new ConditionHandleImp());
        this.actionHandle = api.observerActionHandle();
        this.actionHandle.init(new ActionHandleImp());
        this.guideHandle = api.observerGuideHandle();
        this.guideHandle.init(new GuideStateObserver(context));
        this.airConHandle = api.observerAirConHandle();
        this.airConHandle.init(new AirConHandleImp());
        this.smartPiHandle = api.observerSmartPiHandle();
        this.smartPiHandle.init(new SmartPiResponseHandler(context));
        this.slaveControl = api.observerSlaveControl();
        this.slaveControl.init(new SlaveControlHandleImp());
        this.slaveDoorLock = api.observerSlaveDoorLock();
        this.slaveDoorLock.init(new DoorLockObserver(context));
    }

    /**
     * Only the first call's context is used; later calls return the cached manager and ignore
     * their argument. The application context is stored rather than the caller's, so the singleton
     * and its observers do not hold on to an Activity.
     */
    public static HandleManager getInstance(Context context) {
        if (instance == null) {
            synchronized (HandleManager.class) {
                // The second null check inside the lock stops two threads that both saw null from
                // each constructing an Api.
                if (instance == null) {
                    instance = new HandleManager(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    /** Broadcasts locally under the given action with a suffix derived from the result state. */
    public static void broadcastResult(Context context, StateType stateType, String action, Intent intent, Bundle bundle) {
        // Maps the result state to a suffix on the base action. For example "thinkerScan" with OK
        // becomes "thinkerScanOk" and with REPEAT_ERROR "thinkerScanRepeat"; every state not
        // listed falls to "Fail". Receivers therefore register for each suffixed name they handle.
        switch (stateType) {
            case OK:
                action = action + "Ok";
                break;
            case FULL_ERROR:
                action = action + "Full";
                break;
            case REPEAT_ERROR:
                action = action + "Repeat";
                break;
            case LOCATION_ERROR:
                action = action + "LocationError";
                break;
            default:
                action = action + "Fail";
        }

        // A supplied intent keeps its extras but has its action replaced, and with no intent a
        // bare one is made. Callers can pass extras either on an Intent or in the Bundle, which is
        // merged on top.
        if (intent == null) {
            intent = new Intent(action);
        } else {
            intent.setAction(action);
        }
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // Local broadcasts are delivered only within this app's process.
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    static {
        // Runs when the class is initialised, before getInstance can construct anything, so the
        // native library is loaded before Api.createApi runs.
        System.loadLibrary("mx3_android");
    }
}
