/*
 * Walks the Room and Home tabs with ServicesTour for sub-devices paired to a hub. Each test checks
 * both the device state held by GlobalData.soLib and what the opened screens show. quick() logs
 * in, makes a home with a hub, queues a pairing on StandInApi.last and scans so the hub reports
 * the sub-device, then makes that device the home's only quick button. state() and switches() read
 * the state of whichever device GlobalData.editHost holds. The tests chain taps on the tour and
 * call follow() between steps that open or change screens before reading them.
 */
package com.sylarex.newthinker.home.widget;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.gl.AcPanelStateInfo;
import com.gl.ActionFullType;
import com.gl.AirConState;
import com.gl.AirConSubType;
import com.gl.CarrierType;
import com.gl.DeviceMainType;
import com.gl.FreshModeType;
import com.gl.GlDevType;
import com.gl.SubDevInfo;
import com.gl.DeviceInfo;
import com.gl.HomeQuickInfo;
import com.gl.HomeQuickType;
import com.gl.SlaveStateInfo;
import com.gl.SlaveType;
import com.gl.standin.StandInApi;
import com.gl.standin.StandInState;
import com.sylarex.newthinker.R;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.service.ServicesTour;
import com.sylarex.newthinker.slave.GLAutoCurtainDetail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class QuickPopupsTest {

    /** A home whose hub has paired a sub-device of this kind, made a Home quick button. */
    private static ServicesTour quick(String account, SlaveType type) {
        ServicesTour t = ServicesTour.login(account).home("Flat").centre("hub-1");
        String home = GlobalData.currentHome.mHomeId;
        // The pairing is queued before the scan so that the scan reports a sub-device of this
        // type.
        StandInApi.last.pairing.add(new StandInState.Pairing(type, "Sub"));
        // Scans through index 0 of the home's devices, the hub added by centre().
        GlobalData.soLib.slaveHandle.thinkerScanSlaveReq(home, GlobalData.soLib.roomHandle.getDeviceListAll(home).get(0).mDeviceId, 0, (byte) 0);
        // After the scan, the sub-device is the home's second device, at index 1.
        DeviceInfo sub = GlobalData.soLib.roomHandle.getDeviceListAll(home).get(1);
        // A mutable list holding only this device replaces the home's quick buttons, so row 0 of
        // item_list on the Home tab is this sub-device.
        GlobalData.soLib.homeHandle.homeQuickSet(home, new ArrayList<>(Collections.singletonList(new HomeQuickInfo(HomeQuickType.DEVICE, sub.mDeviceId, 0))));
        return t.follow();
    }

    private static SlaveStateInfo state() {
        // Keyed on GlobalData.editHost rather than the paired device's id, so it reads whichever
        // device the app last placed there.
        return GlobalData.soLib.slaveHandle.getSlaveState(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId);
    }

    private static boolean[] switches() {
        // Calls state() three times, fetching a fresh state for each switch.
        return new boolean[]{state().mSwitchA, state().mSwitchB, state().mSwitchC};
    }

    /** A three-gang switch module: Room > its third key switches C on; Home > its quick pop-up's first key switches A on. */
    @Test
    public void subDeviceSwitch() {
        ServicesTour t = quick("fb1@home.test", SlaveType.FB1_3).click(R.id.rb_room);
        // Row 1 is tapped, matching the sub-device's index 1 in the home's device list.
        t.tapRow(t.roomPage(), R.id.room_btn_list, 1);
        t.roomPage().findViewById(R.id.link3).performClick();
        t.follow();
        // The room page's link3 key set switch C, index 2.
        assertTrue(switches()[2]);
        t.click(R.id.rb_home).tapRow(R.id.item_list, 0);
        assertTrue(t.top() instanceof FbSwitchWidgetActivity);
        // The pop-up lists one key per gang: three for this module.
        assertEquals(3, ((RecyclerView) t.find(R.id.recyclerview)).getAdapter().getItemCount());
        t.tapRow(R.id.recyclerview, 0);
        // Row 0 turns A on, and C, set earlier from the Room tab, stays on.
        assertTrue(switches()[0] && switches()[2]);
    }

    /** A curtain motor's Home quick pop-up closes it; "more" > calibration reverses the motor. */
    @Test
    public void curtainMotor() {
        // A single close_btn tap in the pop-up drives the curtain state to 100, shown as 100%.
        ServicesTour t = quick("motor@home.test", SlaveType.CURTAIN).tapRow(R.id.item_list, 0).click(R.id.close_btn);
        assertEquals(100, state().mCurtainState);
        assertEquals("100%", t.text(R.id.progress_text));
        t.click(R.id.btn_detail);
        assertTrue(t.top() instanceof GLAutoCurtainDetail);
        t.click(R.id.toolbar_right_text).click(R.id.curtain_change_dir).dialogOk();
        assertEquals(t.top().getString(R.string.text_operate_success), ShadowToast.getTextOfLatestToast());
        // The reversal is read from the "reversed" property stored on StandInApi.last's home, with
        // false passed as the fallback.
        assertTrue(StandInApi.last.homes.get(GlobalData.currentHome.mHomeId).prop("reversed", GlobalData.editHost.mDeviceId, false));
    }

    /** Room > a dimmer: its panel's switch turns the light on; "more" opens the dimmer's properties. */
    @Test
    public void dimmer() {
        ServicesTour t = quick("dimmer@home.test", SlaveType.DIMMER_SWITCH).click(R.id.rb_room);
        t.tapRow(t.roomPage(), R.id.room_btn_list, 1).roomPage().findViewById(R.id.btn_light_switch).performClick();
        // The id reads curtian_detail, but on the dimmer's panel it opens GLAutoCurtainDetail, as
        // asserted below.
        t.follow().roomPage().findViewById(R.id.curtian_detail).performClick();
        // Any brightness above zero counts as on.
        assertTrue(state().mCurLight > 0);
        assertTrue(t.follow().top() instanceof GLAutoCurtainDetail);
        // The shared detail screen labels this device with text_light_switch.
        assertEquals(t.top().getString(R.string.text_light_switch), t.text(R.id.text_slave_type));
    }

    /** Room > an AC wall panel opens its remote, which powers it on one degree warmer; its Home quick pop-up switches it to heating. */
    @Test
    public void acPanel() {
        ServicesTour t = quick("acpanel@home.test", SlaveType.AIR_CON_PANEL).click(R.id.rb_room);
        t.tapRow(t.roomPage(), R.id.room_btn_list, 1).click(R.id.switch_imgv).click(R.id.templus_btn);
        AcPanelStateInfo panel = GlobalData.soLib.slaveHandle.getAcPanelState(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId);
        assertTrue(panel.mPower);
        // The power key and one templus tap leave the panel on at 27, the same value the remote
        // screen shows.
        assertEquals(27, panel.mTemperature);
        assertEquals("27", t.text(R.id.set_tem_tv));
        // The remote is finished by hand so that follow() comes back to the main screen with its
        // tabs.
        t.top().finish();
        t.follow().click(R.id.rb_home).tapRow(R.id.item_list, 0).click(R.id.ac_mode_btn);
        assertTrue(t.top() instanceof AcPanelControlWidgetActivity);
        // One ac_mode_btn tap moves the mode to 1 and keeps the set temperature of 27 from the
        // Room tab.
        assertEquals(1, GlobalData.soLib.slaveHandle.getAcPanelState(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId).mMode);
        assertEquals("27", t.text(R.id.set_tem_tv));
    }

    /** An AC manager's floor heating and fresh-air units: Room > the heating's remote powers it on one degree warmer; the fresh air's Home quick pop-up powers it on in the next mode; the heating's pop-up shows all its keys. */
    @Test
    public void heatingAndFreshAir() {
        // Here the AC manager is its own device, at index 1 after the hub.
        ServicesTour t = ServicesTour.login("heat@home.test").home("Flat").centre("hub-1").device("acm-1", GlDevType.AC_MANAGE);
        String home = GlobalData.currentHome.mHomeId;
        int manager = GlobalData.soLib.roomHandle.getDeviceListAll(home).get(1).mDeviceId;
        // Each unit is added as an AIR_CON sub-device whose sub-type field is the enum's ordinal
        // and whose name is the enum's name.
        for (AirConSubType type : new AirConSubType[]{AirConSubType.UNDERFLOOR_HEATING, AirConSubType.FRESH_AIR}) {
            GlobalData.soLib.slaveHandle.thinkerSubSetReqHost(home, manager, 0, ActionFullType.INSERT,
                    new SubDevInfo(0, DeviceMainType.AIR_CON, type.ordinal(), 0, 0, CarrierType.CARRIER_38, type.name(), new ArrayList<>(), ""));
        }
        // Heating, inserted first, becomes index 2 of the home's devices, and fresh air becomes
        // index 3.
        int fresh = GlobalData.soLib.roomHandle.getDeviceListAll(home).get(3).mDeviceId;
        // Fresh air is quick button 0 and heating is quick button 1, the reverse of their order in
        // the device list.
        GlobalData.soLib.homeHandle.homeQuickSet(home, new ArrayList<>(Arrays.asList(new HomeQuickInfo(HomeQuickType.DEVICE, fresh, 0),
                new HomeQuickInfo(HomeQuickType.DEVICE, GlobalData.soLib.roomHandle.getDeviceListAll(home).get(2).mDeviceId, 0))));
        // Room row 2 is the heating unit; power and one btn_mode_up tap follow.
        t.follow().click(R.id.rb_room).tapRow(t.roomPage(), R.id.room_btn_list, 2).click(R.id.btn_switch).click(R.id.btn_mode_up);
        AirConState heating = GlobalData.soLib.airConHandle.getState(home, GlobalData.editHost.mDeviceId);
        assertTrue(heating.mPower);
        // The heating temperature reads 21 after power and one tap, and the label is the localized
        // prefix followed by 21°C.
        assertEquals(21, heating.mHeatingTemperature);
        assertEquals(t.top().getString(R.string.text_irlib_temperature) + "21°C", t.text(R.id.irlib_tv_temperature));
        t.top().finish();
        // The same two ids on the fresh-air pop-up power it on and set its mode to EXCHANGE.
        t.follow().click(R.id.rb_home).tapRow(R.id.item_list, 0).click(R.id.btn_switch).click(R.id.btn_mode_up);
        assertTrue(t.top() instanceof CenterHeatingWidgetActivity);
        assertEquals(FreshModeType.EXCHANGE, GlobalData.soLib.airConHandle.getState(home, fresh).mFreshMode);
        assertTrue(GlobalData.soLib.airConHandle.getState(home, fresh).mPower);
        t.top().finish();
        // Row 1 opens the heating pop-up; its ll_mode_down key must end within its parent's width,
        // so the last key is not pushed past the edge.
        View tempDown = t.follow().tapRow(R.id.item_list, 1).find(R.id.ll_mode_down);
        assertTrue(tempDown.getRight() <= ((View) tempDown.getParent()).getWidth());
    }
}
