package com.sylarex.newthinker.devinfo;

import android.widget.SeekBar;

import com.gl.GlDevType;
import com.gl.HomeQuickInfo;
import com.gl.HomeQuickType;
import com.gl.standin.StandInApi;
import com.sylarex.newthinker.R;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.service.ServicesTour;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class WifiDevicesTest {

    /** Room > a Wi-Fi device of this kind, tapped on the room page. */
    private static ServicesTour room(String account, GlDevType type) {
        ServicesTour t = ServicesTour.login(account).home("Flat").centre("hub-1").device("wifi-1", type).click(R.id.rb_room);
        return t.tapRow(t.roomPage(), R.id.room_btn_list, 1);
    }

    private static ServicesTour tap(ServicesTour t, int id) {
        t.roomPage().findViewById(id).performClick();
        return t.follow();
    }

    /** Room > a two-gang Wi-Fi switch: its first key switches channel A on; "more" opens its properties, where channel B is named. */
    @Test
    public void feedbackSwitch() {
        ServicesTour t = tap(room("fb@home.test", GlDevType.FEEDBACK_SWITCH_2), R.id.link1);
        String home = GlobalData.currentHome.mHomeId;
        int id = GlobalData.editHost.mDeviceId;
        // Channel A's state is read from singleHandle rather than from the screen.
        assertTrue(GlobalData.soLib.singleHandle.getFeedbackSwitchState(home, id).mSwitchA);
        tap(t, R.id.link5);
        assertTrue(t.top() instanceof GLWifiFbSwitchDetail);
        assertTrue(t.text(R.id.a_duration).startsWith(t.top().getString(R.string.text_curtain_open)));
        t.click(R.id.ll_b_name).dialogInput("Fan");
        // Channel B's name is stored as the switch note name with index 2.
        assertEquals("Fan", GlobalData.soLib.roomHandle.getSwitchNoteName(home, id, 2));
        assertEquals("Fan", t.text(R.id.fb_b_name));
    }

    /** Room > a Wi-Fi curtain closed from the room page; its Home quick pop-up opens it; "more" > calibration reverses it. */
    @Test
    public void wifiCurtain() {
        ServicesTour t = tap(room("curtain@home.test", GlDevType.WIFI_CURTAIN), R.id.btn_close);
        String home = GlobalData.currentHome.mHomeId;
        int id = GlobalData.editHost.mDeviceId;
        // Closing gives 100 in both the stored state and the seek bar, and opening later gives 0,
        // so 100 means fully closed here.
        assertEquals(100, GlobalData.soLib.singleHandle.getWifiCurtainState(home, id));
        assertEquals(100, ((SeekBar) t.roomPage().findViewById(R.id.curtain_progress)).getProgress());
        // A single device entry in the Home quick list makes row 0 of the Home tab's list this
        // curtain.
        GlobalData.soLib.homeHandle.homeQuickSet(home, new ArrayList<>(Collections.singletonList(new HomeQuickInfo(HomeQuickType.DEVICE, id, 0))));
        t.follow().click(R.id.rb_home).tapRow(R.id.item_list, 0).click(R.id.open_btn);
        assertEquals(0, GlobalData.soLib.singleHandle.getWifiCurtainState(home, id));
        assertEquals("0%", t.text(R.id.progress_text));
        t.click(R.id.btn_detail).click(R.id.toolbar_right_text).click(R.id.curtain_change_dir).dialogOk();
        assertTrue(t.top() instanceof WiFiCurtainSetAty);
        assertEquals(t.top().getString(R.string.text_operate_success), ShadowToast.getTextOfLatestToast());
        assertTrue(StandInApi.last.homes.get(home).prop("reversed", id, false));
    }
}
