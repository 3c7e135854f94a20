/*
 * One test inserts an air-conditioning indoor unit under the host and opens its central-air
 * control screen. It picks the unit and switches the mode, then checks the mode in the core's
 * air-conditioner state and in the screen's status text.
 */
package com.sylarex.newthinker.slave;

import android.content.Intent;

import com.gl.ActionFullType;
import com.gl.AirConModeType;
import com.gl.CarrierType;
import com.gl.DeviceInfo;
import com.gl.DeviceMainType;
import com.gl.SubDevInfo;
import com.sylarex.newthinker.R;
import com.sylarex.newthinker.data.GlobalData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import static com.sylarex.newthinker.slave.SubDeviceSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CenterAirTest {

    /** An indoor unit of the central air conditioning is picked and switched to heating. */
    @Test
    public void heating() {
        SubDeviceSteps home = new SubDeviceSteps();
        // The unit is inserted directly in the core under the host's device id, with main type
        // AIR_CON and the name that home.device later looks up.
        GlobalData.soLib.slaveHandle.thinkerSubSetReqHost(home.home.mHomeId, home.host.mDeviceId, 0, ActionFullType.INSERT,
                new SubDevInfo(0, DeviceMainType.AIR_CON, 1, 0, 0, CarrierType.CARRIER_38, "Living AC", new ArrayList<>(), ""));
        idle();
        DeviceInfo unit = home.device("Living AC");
        // The intent carries the extra ctrType as a byte, so the screen must read it back as a
        // byte.
        CenterAirSlaveCtrAty screen = open(CenterAirSlaveCtrAty.class, home.host,
                new Intent(RuntimeEnvironment.getApplication(), CenterAirSlaveCtrAty.class).putExtra("ctrType", (byte) 0));
        // Row 0 of air_list is the only unit inserted, so tapping it picks "Living AC".
        tap(screen, R.id.air_list, 0);
        click(screen, R.id.mode_icom);
        click(screen, R.id.real_ctr_icon2);
        assertEquals(AirConModeType.HEATING,
                GlobalData.soLib.airConHandle.getState(home.home.mHomeId, unit.mDeviceId).mAirConMode);
        // The status text must hold the mode label immediately followed by the heating string,
        // with nothing between them.
        assertTrue(text(screen, R.id.other_state).contains(screen.getString(R.string.text_irlib_label_model) + screen.getString(R.string.text_ac_mode_heat)));
    }
}
