package com.sylarex.newthinker.slave;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.gl.ActionFullType;
import com.gl.CompanyType;
import com.gl.DeviceInfo;
import com.gl.DiscoverDeviceInfo;
import com.gl.DiscoverType;
import com.gl.GlDevType;
import com.gl.HomeInfo;
import com.gl.LanguageType;
import com.gl.LoginInfo;
import com.gl.PhoneSystemType;
import com.gl.RegisterInfo;
import com.gl.RegisterType;
import com.gl.SlaveType;
import com.gl.standin.StandInApi;
import com.gl.standin.StandInState;
import com.sylarex.newthinker.AppTour;
import com.sylarex.newthinker.R;
import com.sylarex.newthinker.base.BaseFragment;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.handle.HandleManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * A home as its user has set it up through the core: an account logged in, a home, a host on the
 * local network bound to it; sub-devices are paired to the host as the host's scan finds them.
 */
public final class SubDeviceSteps {
    private static final List<ActivityController<?>> screens = new ArrayList<>();
    public final StandInState core;
    public final HomeInfo home;
    public final DeviceInfo host;

    public SubDeviceSteps() {
        AppTour.newProcess();
        screens.clear();
        GlobalData.soLib = HandleManager.getInstance(RuntimeEnvironment.getApplication());
        core = StandInApi.last;
        GlobalData.soLib.userHandle.userRegister(new RegisterInfo(RegisterType.EMAIL, "ann@home.example", "secret1", 0,
                LanguageType.ENGLISH, CompanyType.SYLAREX));
        idle();
        GlobalData.soLib.userHandle.userLogin(new LoginInfo("ann@home.example", "secret1", "", "", PhoneSystemType.SYS_ANDROID,
                CompanyType.SYLAREX, false, "1", "", "", "", "", ""));
        idle();
        GlobalData.soLib.homeHandle.homeSetReq(ActionFullType.INSERT, new HomeInfo("", "Home", 0, "", ""));
        idle();
        home = GlobalData.currentHome = GlobalData.soLib.homeHandle.getHomeList().get(0);
        host = bind(GlDevType.THINKER, "Host");
    }

    /** A device on the local network bound to the home. */
    public DeviceInfo bind(GlDevType type, String name) {
        DiscoverDeviceInfo found = new DiscoverDeviceInfo(name, type, name.toLowerCase() + "-md5", "192.0.2." + (core.lan.size() + 5),
                (short) 1, DiscoverType.NEW_DEVICE);
        core.lan.add(found);
        GlobalData.soLib.deviceHandle.deviceHomeSetReq(home.mHomeId, 0, found);
        idle();
        return device(name);
    }

    /** The home's device of that name, as the core lists it. */
    public DeviceInfo device(String name) {
        for (DeviceInfo d : GlobalData.soLib.roomHandle.getDeviceListAll(home.mHomeId)) {
            if (d.mName.equals(name)) return d;
        }
        return null;
    }

    /** A sub-device put in pairing mode is found by the host's scan. */
    public DeviceInfo pair(SlaveType type, String name) {
        core.pairing.add(new StandInState.Pairing(type, name));
        GlobalData.soLib.slaveHandle.thinkerScanSlaveReq(home.mHomeId, host.mDeviceId, 0, (byte) 0);
        idle();
        return device(name);
    }

    /** Opens a sub-device's screen, as the room list does with the device it taps. */
    public static <T extends Activity> T open(Class<T> screen, DeviceInfo device, Intent intent) {
        GlobalData.editHost = device;
        return start(screen, intent);
    }

    public static <T extends Activity> T open(Class<T> screen, DeviceInfo device) {
        return open(screen, device, new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    /** The screen the app started last, opened as Android does. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            return start((Class<T>) Class.forName(intent.getComponent().getClassName()), intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static <T extends Activity> T start(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        screens.add(controller);
        idle();
        return controller.get();
    }

    /** Lets the core answer; a screen that finished is destroyed, as Android does. */
    public static void idle() {
        for (ActivityController<?> c : screens) {
            if (c.get().isFinishing() && !c.get().isDestroyed()) c.pause().stop().destroy();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    public static void type(BaseFragment page, int id, String text) {
        ((TextView) page.rootView.findViewById(id)).setText(text);
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Types into the input dialog on top and confirms it. */
    public static void answer(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.edit)).setText(text);
        dialog.findViewById(R.id.positiveButton).performClick();
        idle();
    }

    /** A finger's tap on row i of a list. */
    public static void tap(Activity activity, int listId, int i) {
        tap((RecyclerView) activity.findViewById(listId), i);
    }

    /** A tap on row i of the list of the dialog on top. */
    public static void tapInDialog(int i) {
        tap((RecyclerView) dialogView(R.id.home_list), i);
    }

    public static void tap(RecyclerView list, int i) {
        View row = list.getLayoutManager().findViewByPosition(i);
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    public static View dialogView(int id) {
        return ShadowDialog.getLatestDialog().findViewById(id);
    }
}
