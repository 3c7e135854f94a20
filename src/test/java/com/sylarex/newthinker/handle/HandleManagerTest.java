/*
 * Exercises HandleManager's user, home, room, device and plug handles against the core's
 * StandInApi. Results are checked both through the handles' getters and through the
 * LocalBroadcastManager actions the core sends. setUp resets process state, installs the core as
 * GlobalData.soLib and records each heard action in arrival order. The helpers chain as signUp,
 * login and newHome, each calling idle() so that queued replies are delivered before anything is
 * asserted. The last test instead drives HomeStateObserver's TCP relay against a loopback
 * ServerSocket.
 */
package com.sylarex.newthinker.handle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

import com.gl.ActionFullType;
import com.gl.CompanyType;
import com.gl.DiscoverDeviceInfo;
import com.gl.DiscoverType;
import com.gl.GlDevType;
import com.gl.HomeInfo;
import com.gl.LanguageType;
import com.gl.LoginInfo;
import com.gl.PhoneSystemType;
import com.gl.PlugCtrlState;
import com.gl.RegisterInfo;
import com.gl.RegisterType;
import com.gl.RoomInfo;
import com.gl.UserLoginState;
import com.gl.VerifyCodeActionType;
import com.gl.standin.StandInApi;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.utils.SharePrefUtil;

import com.sylarex.newthinker.AppTour;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

/** The core stand-in's rules, as the app hears them through HandleManager's observers. */
@RunWith(RobolectricTestRunner.class)
public class HandleManagerTest {
    /**
     * Static and never reset, so each signUp within one class loading builds a new account: the
     * suffix goes 1000, then 1001, and so on.
     */
    private static int accounts;
    /**
     * Kept in arrival order; the plug test reads the last two entries, so the order matters there.
     */
    private final List<String> heard = new ArrayList<>();
    private HandleManager core;

    @Before
    public void setUp() {
        // Runs first, before the core is fetched and installed as GlobalData.soLib.
        AppTour.newProcess();
        Context app = RuntimeEnvironment.getApplication();
        core = GlobalData.soLib = HandleManager.getInstance(app);
        IntentFilter filter = new IntentFilter();
        // Only these four actions are registered, so any other action the core broadcasts never
        // reaches heard.
        for (String action : new String[]{"onUserLoginResponse", "homeRoomsDownloadOk", "deviceStateCtrlOk", "deviceStateCtrlFail"}) {
            filter.addAction(action);
        }
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                heard.add(intent.getAction());
            }
        }, filter);
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String signUp() {
        String account = "1380000" + (1000 + accounts++);
        core.userHandle.userGetVerifyCode(account, VerifyCodeActionType.REGISTER, LanguageType.ENGLISH, CompanyType.SYLAREX);
        // Read with no idle() in between, so the code must already be recorded when
        // userGetVerifyCode returns; a missing entry would unbox null and throw.
        int code = StandInApi.last.verifyCodes.get(account);
        core.userHandle.userRegister(new RegisterInfo(RegisterType.PHONE, account, "secret1", code, LanguageType.ENGLISH, CompanyType.SYLAREX));
        idle();
        return account;
    }

    private UserLoginState login(String account, String password) {
        core.userHandle.userLogin(new LoginInfo(account, password, "", "", PhoneSystemType.SYS_ANDROID, CompanyType.SYLAREX,
                false, "", "", "", "", "", ""));
        idle();
        // The status comes from GlobalData.loginAckInfo, which is filled once idle() has delivered
        // the login reply.
        return GlobalData.loginAckInfo.mStatus;
    }

    private String newHome() {
        login(signUp(), "secret1");
        core.homeHandle.homeSetReq(ActionFullType.INSERT, new HomeInfo("", "Home", 0, "", ""));
        idle();
        // A freshly signed-up account is logged in just above, so the new home is taken as index 0
        // of its home list.
        GlobalData.currentHome = core.homeHandle.getHomeList().get(0);
        return GlobalData.currentHome.mHomeId;
    }

    @Test
    public void loginIsRefusedOnAWrongPassword() {
        String account = signUp();
        assertEquals(UserLoginState.ERR, login(account, "secret2"));
        assertTrue(heard.contains("onUserLoginResponse"));
        // A refused login still broadcasts onUserLoginResponse but leaves the api not logged in.
        assertFalse(core.api.hasLogin());
    }

    @Test
    public void aRegisteredUserLogsIn() {
        String account = signUp();
        assertEquals(UserLoginState.OK, login(account, "secret1"));
        assertEquals(account, core.api.getCurUsername());
    }

    @Test
    public void anAddedRoomIsListed() {
        String homeId = newHome();
        core.roomHandle.roomSet(homeId, ActionFullType.INSERT, new RoomInfo(0, "Kitchen", 0, "", 1));
        idle();
        assertTrue(heard.contains("homeRoomsDownloadOk"));
        assertEquals("Kitchen", core.roomHandle.getRoomList(homeId).get(0).mName);
    }

    @Test
    public void aControlledSocketReportsItsNewStateAndAnUnknownOneFails() {
        String homeId = newHome();
        DiscoverDeviceInfo socket = new DiscoverDeviceInfo("Socket", GlDevType.PLUG, homeId, "192.168.1.20", (short) 1, DiscoverType.NEW_DEVICE);
        // The socket is put on the LAN list of StandInApi.last before deviceHomeSetReq, so the add
        // request can find it there.
        StandInApi.last.lan.add(socket);
        core.deviceHandle.deviceHomeSetReq(homeId, 0, socket);
        idle();
        // The home had no devices before, so the socket is at index 0.
        int id = core.roomHandle.getDeviceListAll(homeId).get(0).mDeviceId;
        core.plugHandle.plugCtrl(homeId, id, new PlugCtrlState(true, false, false, false, true, false, false, false));
        // id + 1000 names no device in the home. Both requests are queued before a single idle(),
        // so the last two heard actions show the real socket's OK before the unknown one's fail.
        core.plugHandle.plugCtrl(homeId, id + 1000, new PlugCtrlState(true, false, false, false, true, false, false, false));
        idle();
        assertTrue(core.plugHandle.getPlugState(homeId, id).mPlugOneState);
        assertEquals("deviceStateCtrlOk", heard.get(heard.size() - 2));
        assertEquals("deviceStateCtrlFail", heard.get(heard.size() - 1));
    }

    /** A relayed server reply whose last byte arrives alone is complete: the relay ends and closes its socket. */
    @Test
    public void aRelayedReplyEndsWhenItsLastByteArrivesAlone() throws Exception {
        ServerSocket server = null;
        // Ports are tried upward from 20000 until one binds on loopback; an IOException just moves
        // on to the next port.
        for (int port = 20000; server == null; port++) {
            try {
                server = new ServerSocket(port, 1, InetAddress.getLoopbackAddress());
            } catch (IOException taken) {
            }
        }
        Context app = RuntimeEnvironment.getApplication();
        // HomeStateObserver takes the relay target from the IP and tcpPort preferences, so both
        // are set before homeSendTCPData.
        SharePrefUtil.putString(app, "IP", "127.0.0.1");
        SharePrefUtil.putInt(app, "tcpPort", server.getLocalPort());
        new HomeStateObserver(app).homeSendTCPData(new byte[]{1});
        // Both five-second timeouts make a relay that never connects, or never closes, fail the
        // test instead of hanging it.
        server.setSoTimeout(5000);
        Socket relay = server.accept();
        relay.setSoTimeout(5000);
        relay.getInputStream().read();
        // The reply is split into seven bytes, a 300 ms pause and then one final byte, so the
        // relay receives its last byte in a read of its own.
        relay.getOutputStream().write(new byte[]{0, 0, 0, 0, 0, 0, 1});
        Thread.sleep(300);
        relay.getOutputStream().write(2);
        // -1 is end of stream, meaning the relay closed its socket after the lone last byte; if it
        // stays open, the read times out and throws.
        assertEquals(-1, relay.getInputStream().read());
        server.close();
    }
}
