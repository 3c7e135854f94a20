/*
 * Drives a bound gas guard from its state to its screens under Robolectric. SubDeviceSteps binds
 * the device, and the test writes a GasGuardState straight into the core's home store;
 * GasSensorActivity then renders that state. A touch on the valve key flips the stored mHandOn,
 * and the toolbar leads to GasSensorDetailAty, where a name dialog renames the device. Every step
 * shares the one SubDeviceSteps instance, whose core and home hold the state that both the screens
 * and the assertions read.
 */
package com.sylarex.newthinker.gogas;

import android.os.SystemClock;
import android.view.MotionEvent;

import com.gl.DeviceInfo;
import com.gl.GasGuardState;
import com.gl.GlDevType;
import com.sylarex.newthinker.R;
import com.sylarex.newthinker.slave.SubDeviceSteps;
import com.sylarex.newthinker.view.CommonToolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.sylarex.newthinker.slave.SubDeviceSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
public class GasGuardTest {

    /** A gas leak shows as abnormal; the user shuts the valve; the guard is renamed. */
    @Test
    public void leakShutAndRename() {
        SubDeviceSteps home = new SubDeviceSteps();
        DeviceInfo guard = home.bind(GlDevType.GAS_GUARD, "Kitchen gas");
        // the guard measures a leak with its valve manipulator open
        home.core.homes.get(home.home.mHomeId).put("gas", guard.mDeviceId, new GasGuardState(1, 40, true, true));
        GasSensorActivity screen = open(GasSensorActivity.class, guard);
        assertEquals("40%", text(screen, R.id.value));
        assertEquals(screen.getString(R.string.text_alarm_level_abnormal), text(screen, R.id.value_warn));
        assertEquals(screen.getString(R.string.text_gas_switch_on), text(screen, R.id.switch_tv));

        long now = SystemClock.uptimeMillis();
        // The key is driven by a raw ACTION_UP touch at (1,1) rather than performClick, so
        // whatever touch handling the button has sees the event; idle() then runs the queued
        // main-looper work before the label is checked.
        screen.findViewById(R.id.btn_switch).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        idle();
        assertEquals(screen.getString(R.string.text_gas_switch_off), text(screen, R.id.switch_tv));
        assertEquals(false, home.core.homes.get(home.home.mHomeId).<GasGuardState>prop("gas", guard.mDeviceId, null).mHandOn);

        ((CommonToolbar) screen.findViewById(R.id.title)).getRightBtn().performClick();
        GasSensorDetailAty detail = next(screen);
        // Proves the clicked row is the direct parent of the shown name, so clicking rl_dev_name
        // acts on the name that is asserted afterwards.
        assertSame(detail.findViewById(R.id.rl_dev_name), detail.findViewById(R.id.dev_name).getParent());
        click(detail, R.id.rl_dev_name);
        answer("Gas guard");
        assertEquals("Gas guard", home.device("Gas guard").mName);
    }
}
