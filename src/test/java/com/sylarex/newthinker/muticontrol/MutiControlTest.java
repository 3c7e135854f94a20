/*
 * Pairs a two-road switch (FB1_2) with SubDeviceSteps, then creates a multi-control group from the
 * group list screen. One selected road is refused. With both roads selected the group is saved in
 * the core's home record and shown in the list.
 */
package com.sylarex.newthinker.muticontrol;

import android.widget.EditText;
import android.widget.TextView;

import com.gl.LightMultCtrlInfo;
import com.gl.SlaveType;
import com.sylarex.newthinker.R;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.slave.SubDeviceSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.sylarex.newthinker.slave.SubDeviceSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MutiControlTest {

    /** A group of both roads of a switch is saved (one road is refused) and listed. */
    @Test
    public void addGroup() {
        SubDeviceSteps home = new SubDeviceSteps();
        home.pair(SlaveType.FB1_2, "Hall");
        // Set before any screen opens, so the host is in place when they start.
        GlobalData.controlCenter = home.host;
        MutiControlSetActivity groups = open(MutiControlSetActivity.class, home.host);
        // Row 0 of the group list opens AddMutiControlActivity, which next(groups) returns.
        tap(groups, R.id.recyclerview, 0);
        AddMutiControlActivity screen = next(groups);
        ((EditText) screen.findViewById(R.id.name_edit_text)).setText("Stairs");
        tap(screen, R.id.recyclerview, 0);
        screen.findViewById(R.id.toolbar_right_text).performClick();
        // With only road 0 selected, saving is refused with the tip toast and the screen stays
        // open.
        assertEquals(screen.getString(R.string.text_add_muti_control_tip), ShadowToast.getTextOfLatestToast());
        tap(screen, R.id.recyclerview, 1);
        screen.findViewById(R.id.toolbar_right_text).performClick();
        // Lets the core answer the save, after which the screen finishes.
        idle();
        assertTrue(screen.isFinishing());
        // The group is read from the home's "multCtrl" list under the host's device id; both the A
        // and B flags on its first control show that both roads were saved.
        LightMultCtrlInfo group = home.core.homes.get(home.home.mHomeId).<LightMultCtrlInfo>list("multCtrl", home.host.mDeviceId).get(0);
        assertTrue(group.mLightCtrls.get(0).mACtrl && group.mLightCtrls.get(0).mBCtrl);
        assertEquals("Stairs", ((TextView) groups.findViewById(R.id.name)).getText().toString());
    }
}
