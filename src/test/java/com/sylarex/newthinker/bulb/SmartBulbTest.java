/*
 * Drives the colour bulb's control screen through switch, mode, colour and brightness. After each
 * step it checks the bulb state the core reports, then renames the bulb from its properties
 * screen.
 */
package com.sylarex.newthinker.bulb;

import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import com.gl.ColorBulbState;
import com.gl.DeviceInfo;
import com.gl.GlDevType;
import com.sylarex.newthinker.R;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.slave.SubDeviceSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.sylarex.newthinker.slave.SubDeviceSteps.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SmartBulbTest {

    /**
     * The bulb is switched on, set to reading mode, then to the red picked on the colour
     * wheel; releasing the brightness bar at 0 sends brightness 1; its properties screen renames it.
     */
    @Test
    public void control() {
        SubDeviceSteps home = new SubDeviceSteps();
        DeviceInfo bulb = home.bind(GlDevType.RGBW_BULB, "Bulb");
        SmartBulbControlActivity screen = open(SmartBulbControlActivity.class, bulb);
        click(screen, R.id.switchImgv);
        click(screen, R.id.modeImgv);
        // Row 1 of the mode list is chosen; the test expects white at 150 afterwards.
        tap((RecyclerView) dialogView(R.id.item_list), 1);
        ColorBulbState state = GlobalData.soLib.singleHandle.getColorBulbState(home.home.mHomeId, bulb.mDeviceId);
        assertTrue(state.mOnOff);
        assertEquals(150, state.mWhite);
        View picker = screen.findViewById(R.id.colorPickerView);
        long now = SystemClock.uptimeMillis();
        // A single ACTION_UP at the wheel's right edge and mid-height, for example (479, 240) on a
        // 480 by 480 view; the test then expects red 255 with mode 0 and the other channels 0.
        picker.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, picker.getWidth() - 1, picker.getHeight() / 2f, 0));
        idle();
        state = GlobalData.soLib.singleHandle.getColorBulbState(home.home.mHomeId, bulb.mDeviceId);
        assertArrayEquals(new int[]{0, 0, 255, 0, 0}, new int[]{state.mMode, state.mWhite, state.mRed, state.mGreen, state.mBlue});
        SeekBar bright = screen.findViewById(R.id.brightnessBar);
        bright.setProgress(0);
        // setProgress alone does not call onStopTrackingTouch, so the listener is called as a
        // release would; progress 0 is expected to arrive as brightness 1.
        shadowOf(bright).getOnSeekBarChangeListener().onStopTrackingTouch(bright);
        idle();
        assertEquals(1, GlobalData.soLib.singleHandle.getColorBulbState(home.home.mHomeId, bulb.mDeviceId).mBrightness);
        screen.findViewById(R.id.toolbar_right_text).performClick();
        click(next(screen), R.id.rl_host_name);
        answer("Lamp");
        // The same device id under the new name shows a rename rather than a new device.
        assertEquals(bulb.mDeviceId, home.device("Lamp").mDeviceId);
    }
}
