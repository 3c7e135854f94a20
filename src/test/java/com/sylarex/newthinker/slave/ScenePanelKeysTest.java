/*
 * One test pairs a four-key scene panel, a two-channel switch module and a siren. It binds three
 * of the panel's keys through the chain of choice screens. Each binding is checked in the core's
 * "panel" list for the panel's device id, in the key's text on the detail screen, or in both.
 */
package com.sylarex.newthinker.slave;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.gl.DeviceInfo;
import com.gl.MacroPanelInfo;
import com.gl.MacroPanelType;
import com.gl.SlaveType;
import com.sylarex.newthinker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static com.sylarex.newthinker.slave.SubDeviceSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ScenePanelKeysTest {

    /** A scene panel's key B is bound to switch channel B of a switch module off, key C to toggle it, key A to the siren. */
    @Test
    public void bindKeys() {
        SubDeviceSteps home = new SubDeviceSteps();
        DeviceInfo panel = home.pair(SlaveType.MACRO_KEY_4, "Panel");
        DeviceInfo lamps = home.pair(SlaveType.FB1_2, "Lamps");
        home.pair(SlaveType.SIREN, "Siren");
        GLSlaveDetail detail = open(GLSlaveDetail.class, panel);
        // Rows of pannel_info follow the keys, so row 1 is key B, row 2 key C and row 0 key A.
        tap(detail, R.id.pannel_info, 1);
        SetMacroKeyChooseAty keys = next(detail);
        tap(keys, R.id.listview, 2);
        Fb1ListAty switches = next(keys);
        // Row 0 of the switch list is "Lamps". Dialog row 0 leads to the per-channel action
        // screen, and dialog row 1 (the second binding) leads to the toggle screen.
        tap(switches, R.id.listview, 0);
        tapInDialog(0);
        PanelFb1ActionAty channels = next(switches);
        // Channel row 1 is channel B, and dialog row 1 sets it off.
        tap(channels, R.id.dev_list, 1);
        tapInDialog(1);
        click(channels, R.id.toolbar_right_text);
        // Saving must close the action screen and the two choice screens under it, so the detail
        // screen is on top again.
        assertTrue(channels.isFinishing() && switches.isFinishing() && keys.isFinishing());
        List<MacroPanelInfo> bound = home.core.homes.get(home.home.mHomeId).list("panel", panel.mDeviceId);
        assertEquals(MacroPanelType.ONE_FBS, bound.get(0).mAction);
        assertEquals(lamps.mSubId, bound.get(0).mSubId);
        // The key's text ends with the bound module's name in parentheses.
        assertTrue(key(detail, 1).endsWith("(Lamps)"));

        tap(detail, R.id.pannel_info, 2);
        keys = next(detail);
        tap(keys, R.id.listview, 2);
        switches = next(keys);
        tap(switches, R.id.listview, 0);
        tapInDialog(1);
        PanelFb1NegationStateAty toggle = next(switches);
        tap(toggle, R.id.list, 1);
        click(toggle, R.id.toolbar_right_text);
        // bound was fetched before the second binding, so this check expects that same list to
        // hold the new entry at index 1.
        assertTrue(bound.get(1).mRoad == 3 && bound.get(1).mAction == MacroPanelType.ONE_FBS && toggle.isFinishing());

        tap(detail, R.id.pannel_info, 0);
        keys = next(detail);
        tap(keys, R.id.listview, 3);
        // Choice row 3 leads to the sound-device list, whose row 0 is the siren.
        tap(next(keys), R.id.listView, 0);
        assertEquals(detail.getString(R.string.text_ctr_host_sound_dev) + "(Siren)", key(detail, 0));
    }

    /**
     * findViewHolderForAdapterPosition gives a holder only for a row that is laid out, so row must
     * be on screen.
     */
    private static String key(GLSlaveDetail detail, int row) {
        RecyclerView list = detail.findViewById(R.id.pannel_info);
        return ((TextView) list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.ctr_info)).getText().toString();
    }
}
