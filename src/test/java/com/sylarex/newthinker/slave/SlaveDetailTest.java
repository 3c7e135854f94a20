/*
 * One test pairs a door sensor and opens its properties. It renames the sensor through the name
 * dialog, where an empty name is refused, then deletes it and checks that the core drops it and
 * the screen closes.
 */
package com.sylarex.newthinker.slave;

import android.os.Looper;

import com.gl.DeviceInfo;
import com.gl.SlaveType;
import com.sylarex.newthinker.R;
import com.sylarex.newthinker.data.GlobalData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.sylarex.newthinker.slave.SubDeviceSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SlaveDetailTest {

    /** A sub-device's properties: rename it, then delete it. */
    @Test
    public void renameAndDelete() {
        SubDeviceSteps home = new SubDeviceSteps();
        DeviceInfo sensor = home.pair(SlaveType.DOOR_SENSOR, "Door");
        GLSlaveDetail detail = open(GLSlaveDetail.class, sensor);
        // The detail screen names the host as "Host" and shows the sensor's battery as "100%".
        assertEquals("Host", text(detail, R.id.host_name));
        assertEquals("100%", text(detail, R.id.item_doorsensor_power));

        click(detail, R.id.rl_dev_name);
        answer("");
        // The empty name raises the text_name_no_empty toast, and a second answer is then given.
        assertEquals(detail.getString(R.string.text_name_no_empty), ShadowToast.getTextOfLatestToast());
        answer("Back door");
        assertEquals("Back door", text(detail, R.id.dev_name));
        // The new name shows on the screen and is also kept in the core, where home.device finds
        // it by that name.
        assertEquals("Back door", home.device("Back door").mName);

        click(detail, R.id.btn_del_dev);
        dialogView(R.id.positiveButton).performClick();
        // the core answers before Android destroys the closing screen
        shadowOf(Looper.getMainLooper()).idle();
        idle();
        // After deletion the core no longer has a device under the new name.
        assertNull(home.device("Back door"));
        assertTrue(detail.isFinishing());
    }
}
