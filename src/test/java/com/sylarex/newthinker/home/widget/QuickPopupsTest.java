package com.sylarex.newthinker.home.widget;

import android.support.v7.widget.RecyclerView;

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
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class QuickPopupsTest {

    /** A home whose hub has paired a sub-device of this kind, made a Home quick button. */
    private static ServicesTour quick(String account, SlaveType type) {
        ServicesTour t = ServicesTour.login(account).home("Flat").centre("hub-1");
        String home = GlobalData.currentHome.mHomeId;
        StandInApi.last.pairing.add(new StandInState.Pairing(type, "Sub"));
        GlobalData.soLib.slaveHandle.thinkerScanSlaveReq(home, GlobalData.soLib.roomHandle.getDeviceListAll(home).get(0).mDeviceId, 0, (byte) 0);
        DeviceInfo sub = GlobalData.soLib.roomHandle.getDeviceListAll(home).get(1);
        GlobalData.soLib.homeHandle.homeQuickSet(home, new ArrayList<>(Collections.singletonList(new HomeQuickInfo(HomeQuickType.DEVICE, sub.mDeviceId, 0))));
        return t.follow();
    }

    private static SlaveStateInfo state() {
        return GlobalData.soLib.slaveHandle.getSlaveState(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId);
    }

    private static boolean[] switches() {
        return new boolean[]{state().mSwitchA, state().mSwitchB, state().mSwitchC};
    }

    /** Job 73: a three-gang switch module: Room > its third key switches C on; Home > its quick pop-up's first key switches A on. */
    @Test
    public void subDeviceSwitch() {
        ServicesTour t = quick("fb1@home.test", SlaveType.FB1_3).click(R.id.rb_room);
        t.tapRow(t.roomPage(), R.id.room_btn_list, 1);
        t.roomPage().findViewById(R.id.link3).performClick();
        t.follow();
        assertTrue(switches()[2]);
        t.click(R.id.rb_home).tapRow(R.id.item_list, 0);
        assertTrue(t.top() instanceof FbSwitchWidgetActivity);
        assertEquals(3, ((RecyclerView) t.find(R.id.recyclerview)).getAdapter().getItemCount());
        t.tapRow(R.id.recyclerview, 0);
        assertTrue(switches()[0] && switches()[2]);
    }

    /** Job 74: a curtain motor's Home quick pop-up closes it; "more" > calibration reverses the motor. */
    @Test
    public void curtainMotor() {
        ServicesTour t = quick("motor@home.test", SlaveType.CURTAIN).tapRow(R.id.item_list, 0).click(R.id.close_btn);
        assertEquals(100, state().mCurtainState);
        assertEquals("100%", t.text(R.id.progress_text));
        t.click(R.id.btn_detail);
        assertTrue(t.top() instanceof GLAutoCurtainDetail);
        t.click(R.id.toolbar_right_text).click(R.id.curtain_change_dir).dialogOk();
        assertEquals(t.top().getString(R.string.text_operate_success), ShadowToast.getTextOfLatestToast());
        assertTrue(StandInApi.last.homes.get(GlobalData.currentHome.mHomeId).prop("reversed", GlobalData.editHost.mDeviceId, false));
    }

    /** Job 74: Room > a dimmer: its panel's switch turns the light on; "more" opens the dimmer's properties. */
    @Test
    public void dimmer() {
        ServicesTour t = quick("dimmer@home.test", SlaveType.DIMMER_SWITCH).click(R.id.rb_room);
        t.tapRow(t.roomPage(), R.id.room_btn_list, 1).roomPage().findViewById(R.id.btn_light_switch).performClick();
        t.follow().roomPage().findViewById(R.id.curtian_detail).performClick();
        assertTrue(state().mCurLight > 0);
        assertTrue(t.follow().top() instanceof GLAutoCurtainDetail);
        assertEquals(t.top().getString(R.string.text_light_switch), t.text(R.id.text_slave_type));
    }
}
