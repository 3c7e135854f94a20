/*
 * One test pairs a security key fob, switches it to safe mode after confirming the dialog, and
 * checks both the core's safe-mode flag and that the remote-icon area is shown.
 */
package com.sylarex.newthinker.slave;

import com.gl.DeviceInfo;
import com.gl.SlaveType;
import com.sylarex.newthinker.R;
import com.sylarex.newthinker.data.GlobalData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.sylarex.newthinker.slave.SubDeviceSteps.*;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SecurityRemoteTest {

    /** The key fob is switched to safe mode after the user confirms. */
    @Test
    public void safeMode() {
        SubDeviceSteps home = new SubDeviceSteps();
        DeviceInfo fob = home.pair(SlaveType.SECURITY_RC, "Fob");
        SecurityRemoteAty screen = open(SecurityRemoteAty.class, fob);
        click(screen, R.id.pannl_swicht_btn);
        // The switch takes effect only once the dialog's positive button is pressed.
        dialogView(R.id.positiveButton).performClick();
        idle();
        assertTrue(GlobalData.soLib.slaveHandle.getSlaveState(home.home.mHomeId, fob.mDeviceId).mSafeRCMode);
        assertTrue(screen.findViewById(R.id.ll_remote_icon).isShown());
    }
}
