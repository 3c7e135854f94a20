/*
 * One test calibrates a relay's temperature from its properties screen and checks three things:
 * the value shown, the success toast, and the calibration kept in the core's properties for that
 * device. A second relay then opens with zero, which shows that the value belongs to the
 * calibrated device only.
 */
package com.sylarex.newthinker.slave;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.gl.DeviceInfo;
import com.gl.GlCalibrationAckInfo;
import com.gl.GlCalibrationWay;
import com.gl.SlaveType;
import com.sylarex.newthinker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.sylarex.newthinker.slave.SubDeviceSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class HumitureCalibrationTest {

    /**
     * A DOWN and an UP at (1, 1) in the button's own coordinates, 50 ms apart, reach the button's
     * touch handling the way a finger does, instead of going through performClick.
     */
    private static void press(View button) {
        long now = SystemClock.uptimeMillis();
        button.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        idle();
    }

    /** A relay's temperature is calibrated two degrees up from its properties screen; another relay keeps its own. */
    @Test
    public void temperatureUpTwo() {
        SubDeviceSteps home = new SubDeviceSteps();
        DeviceInfo relay = home.pair(SlaveType.RELAY_BETTER, "Relay");
        GLSlaveDetail detail = open(GLSlaveDetail.class, relay);
        click(detail, R.id.rl_tem_battery);
        HumitureCalibrationAty calibration = next(detail);
        // The first press of cbtn starts the edit, so the add button can take effect.
        press(calibration.findViewById(R.id.cbtn));
        click(calibration, R.id.add);
        click(calibration, R.id.add);
        // Two presses of add from 0 give 0+1+1 = 2, shown as "2°C".
        assertEquals("2°C", text(calibration, R.id.valueShow));
        press(calibration.findViewById(R.id.cbtn));
        assertEquals(calibration.getString(R.string.text_operate_success), ShadowToast.getTextOfLatestToast());
        // The second press saves the value, raises the success toast and hides add again.
        assertFalse(calibration.findViewById(R.id.add).isShown());
        // The core keeps the calibration as a property named "calibration" keyed by the relay's
        // device id, holding the direction and the number of degrees.
        GlCalibrationAckInfo kept = home.core.homes.get(home.home.mHomeId).prop("calibration", relay.mDeviceId, null);
        assertEquals(GlCalibrationWay.CAL_WAY_UP, kept.mTemCalWay);
        assertEquals(2, kept.mTemCalValue);

        GLSlaveDetail other = open(GLSlaveDetail.class, home.pair(SlaveType.RELAY_BETTER, "Relay 2"));
        click(other, R.id.rl_tem_battery);
        // A newly paired relay shows "0°C", so the first relay's value does not carry over.
        assertEquals("0°C", text(next(other), R.id.valueShow));
    }
}
