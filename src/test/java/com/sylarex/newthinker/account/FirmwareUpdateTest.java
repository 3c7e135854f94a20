/*
 * Checks the firmware update screen end to end against a home built by SubDeviceSteps, with the
 * vendor web service started for release notes. The core is told the newest firmware for the
 * device type, and a matching release is registered. The screen then lists the host, a tap opens a
 * dialog with the notes, and confirming records the new version in the core.
 */
package com.sylarex.newthinker.account;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.gl.GlDevType;
import com.sylarex.newthinker.R;
import com.sylarex.newthinker.slave.SubDeviceSteps;
import com.sylarex.standin.web.VendorService;
import com.sylarex.standin.web.WebStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.sylarex.newthinker.devinfo.HostDetailsTest.waitFor;
import static com.sylarex.newthinker.slave.SubDeviceSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class FirmwareUpdateTest {

    /** A device with older firmware is listed; its release notes come from the vendor's service; confirmed, it updates and leaves the list. */
    @Test
    public void outdatedDeviceIsUpdated() {
        SubDeviceSteps home = new SubDeviceSteps();
        WebStandIn.start();
        home.core.newestFirmware.put(GlDevType.THINKER, "3.1.0");
        // Registered under the type's ordinal and version 3.1.0 with two note texts; the dialog is
        // later checked against the second.
        VendorService.Firmware release = new VendorService.Firmware(GlDevType.THINKER.ordinal(), "3.1.0", "更快", "Faster scenes");
        VendorService.firmware.add(release);
        FirmwareUpdataActivity screen = open(FirmwareUpdataActivity.class, home.host);
        RecyclerView list = screen.findViewById(R.id.firmware_updata_list);
        assertEquals("Ver 3.1.0", ((TextView) list.getChildAt(0).findViewById(R.id.last_version)).getText().toString());
        tap(list, 0);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // Taken off the static list once the dialog shows, so later tests do not find it; the
        // notes are already in the dialog by then.
        VendorService.firmware.remove(release);
        assertTrue(((TextView) dialogView(R.id.message)).getText().toString().endsWith("Faster scenes"));
        dialogView(R.id.positiveButton).performClick();
        idle();
        // The core keys firmware by the host's md5, and it now holds the new version.
        assertEquals("3.1.0", home.core.firmware.get(home.host.mMd5));
        // With its only device updated, the list is empty and the up-to-date view is shown.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.rl_newest_show).getVisibility());
    }
}
