package com.sylarex.newthinker.remotebtnkey;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.gl.ActionFullType;
import com.gl.CarrierType;
import com.gl.DeviceInfo;
import com.gl.DeviceMainType;
import com.gl.SubDevInfo;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.slave.SubDeviceSteps;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import static com.sylarex.newthinker.slave.SubDeviceSteps.idle;
import static org.robolectric.Shadows.shadowOf;

/** Remotes of a host, and screens that answer the screen that started them. */
public final class RemoteKeySteps {
    private static final Map<Activity, Object[]> callers = new HashMap<>();

    /** A remote the host carries, as the app adds it. */
    public static DeviceInfo remote(SubDeviceSteps home, DeviceInfo host, DeviceMainType type, int subType, int file, String name) {
        GlobalData.soLib.slaveHandle.thinkerSubSetReqHost(home.home.mHomeId, host.mDeviceId, 0, ActionFullType.INSERT,
                new SubDevInfo(0, type, subType, 0, file, CarrierType.CARRIER_38, name, new ArrayList<>(), ""));
        idle();
        return home.device(name);
    }

    /** The screen from started next; done() hands its result back. */
    public static <T extends Activity> T nextFor(Activity from) {
        Intent asked = shadowOf(from).peekNextStartedActivity();
        T screen = SubDeviceSteps.next(from);
        callers.put(screen, new Object[]{from, asked});
        return screen;
    }

    /** A finished screen's result reaches the screen that started it, as Android hands it on. */
    public static void done(Activity screen) {
        Object[] caller = callers.remove(screen);
        shadowOf((Activity) caller[0]).receiveResult((Intent) caller[1], shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        idle();
    }

    /** Lets background work (a thread, a web request) hand its result to the screens. */
    public static void settle(BooleanSupplier ready) {
        for (int tries = 0; tries < 50 && !ready.getAsBoolean(); tries++) {
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            idle();
        }
    }

    public static void clickRow(RecyclerView list, int row, int id) {
        list.findViewHolderForAdapterPosition(row).itemView.findViewById(id).performClick();
        idle();
    }
}
