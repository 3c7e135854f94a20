package com.sylarex.newthinker.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.gl.ActionFullType;
import com.gl.CarrierType;
import com.gl.CustomType;
import com.gl.DatabaseType;
import com.gl.DeviceMainType;
import com.gl.DeviceQuickInfo;
import com.gl.GlDevType;
import com.gl.SubDevInfo;
import com.sylarex.newthinker.view.BaseView;
import com.gl.HomeQuickInfo;
import com.gl.KeyType;
import com.sylarex.newthinker.R;
import com.sylarex.newthinker.data.GlobalData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class QuickTest {

    /** Home > quick set > add > device: the ticked device becomes a quick button of the home. */
    @Test
    public void addDeviceQuickButton() {
        MainTour t = new MainTour().login("quick@home.test").addHome("Lake house").back().centre("quick-hub");
        t.click(R.id.ll_quick_set);
        assertTrue(t.top() instanceof com.sylarex.newthinker.home.HomeQuickControlSetActivity);
        t.clickRow(R.id.recyclerview, 0).dialogRow(1).clickRow(R.id.scene_list, 0).click(R.id.toolbar_right_text);
        t.click(R.id.toolbar_right_text);
        List<HomeQuickInfo> quick = GlobalData.soLib.homeHandle.getHomeQuickDeviceList(GlobalData.currentHome.mHomeId);
        assertEquals(1, quick.size());
        assertTrue(t.screen().contains("quick-hub"));
    }

    /** A device's quick button opens its pop-up, which switches the socket on. */
    @Test
    public void quickButtonSwitchesSocket() {
        MainTour t = socketWithQuickButton("plug@home.test", "plug-hub");
        t.tapRow(R.id.item_list, 0);
        assertTrue(t.top() instanceof com.sylarex.newthinker.home.widget.SocketControlWidgetActivity);
        t.click(R.id.open_btn);
        assertTrue(GlobalData.soLib.plugHandle.getPlugState(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId).getPlugOneState());
    }

    /** A quick button deleted, then "add device" left through Back's "not saved" dialog: save still stores the deletion. */
    @Test
    public void deleteQuickButtonSurvivesDiscardedDevicePick() {
        MainTour t = socketWithQuickButton("undo@home.test", "undo-hub");
        String homeId = GlobalData.currentHome.mHomeId;
        assertEquals(1, GlobalData.soLib.homeHandle.getHomeQuickDeviceList(homeId).size());
        t.click(R.id.ll_quick_set).clickRow(R.id.recyclerview, 0).dialogRow(0);
        t.clickRow(R.id.recyclerview, 0).dialogRow(1).clickRow(R.id.scene_list, 0).click(R.id.toolbar_left).dialogOk();
        assertTrue(t.top() instanceof com.sylarex.newthinker.home.HomeQuickControlSetActivity);
        t.click(R.id.toolbar_right_text);
        assertEquals(0, GlobalData.soLib.homeHandle.getHomeQuickDeviceList(homeId).size());
    }

    /** Home's recent events list opens the event log, which lists the home's records. */
    @Test
    public void readEventLog() {
        MainTour t = new MainTour().login("log@home.test").addHome("Lake house").back().centre("log-hub");
        t.click(R.id.tv_at_home).dialogOk();
        assertTrue(t.screen().contains("log-hub"));
        t.tapRow(R.id.history_list, 0);
        assertTrue(t.top() instanceof com.sylarex.newthinker.account.RecordActivity);
        assertTrue(t.screen().contains("HOME"));
    }

    /** A TV remote's quick keys (remote > menu > link key): slot 1 gets the key tapped on the key panel; the empty slots stay offered. */
    @Test
    public void setRemoteQuickKey() {
        MainTour t = new MainTour().login("keys@home.test").addHome("Lake house").back().hub("keys-hub");
        String homeId = openQuickKeys(t, DeviceMainType.DATABASE, DatabaseType.TV.ordinal(), "Lounge TV");
        t.follow().click(R.id.link1);
        BaseView key = null;
        for (BaseView v : keys(t.top().findViewById(R.id.sv_child))) {
            if (key == null && v.rcKeyInfo != null) key = v;
        }
        key.performClick();
        List<DeviceQuickInfo> quick = GlobalData.soLib.rcHandle.getDeviceQuickList(homeId, GlobalData.editHost.mDeviceId);
        assertEquals(1, quick.size());
        assertEquals(1, quick.get(0).mOrder);
        assertEquals(key.rcKeyInfo.keyCodeType, quick.get(0).mKey);
        t.top().startActivity(new android.content.Intent(t.top(), com.sylarex.newthinker.remotebtnkey.ShortcutAty.class));
        assertTrue(t.follow().find(R.id.link3).isShown());
    }

    /** A light remote's quick keys: slot 2 tapped, light on chosen, the key is stored in slot 2. */
    @Test
    public void setLightRemoteQuickKeyInSlotTwo() {
        MainTour t = new MainTour().login("light@home.test").addHome("Lake house").back().hub("light-hub");
        String homeId = openQuickKeys(t, DeviceMainType.CUSTOM, CustomType.RC_LIGHT.ordinal(), "Hall light");
        t.follow().click(R.id.link2).click(R.id.open_btn);
        List<DeviceQuickInfo> quick = GlobalData.soLib.rcHandle.getDeviceQuickList(homeId, GlobalData.editHost.mDeviceId);
        assertEquals(1, quick.size());
        assertEquals(2, quick.get(0).mOrder);
        assertEquals(KeyType.CTL_LIGHT_ON.ordinal(), quick.get(0).mKey);
    }

    /** Logs in, adds a home whose hub has a socket, and adds the socket as a quick button of the home. */
    private static MainTour socketWithQuickButton(String user, String hub) {
        MainTour t = new MainTour().login(user).addHome("Lake house").back().centre(hub)
                .device("Lamp plug", GlDevType.PLUG);
        t.click(R.id.ll_quick_set).clickRow(R.id.recyclerview, 0).dialogRow(1);
        t.clickRow(R.id.scene_list, 1).click(R.id.toolbar_right_text).click(R.id.toolbar_right_text);
        return t;
    }

    /** Adds a remote of the given kind to the home's hub and opens its quick keys (ShortcutAty); returns the home id. */
    private static String openQuickKeys(MainTour t, DeviceMainType mainType, int subType, String name) {
        String homeId = GlobalData.currentHome.mHomeId;
        int hubId = GlobalData.soLib.roomHandle.getDeviceListAll(homeId).get(0).mDeviceId;
        GlobalData.soLib.slaveHandle.thinkerSubSetReqHost(homeId, hubId, 0, ActionFullType.INSERT,
                new SubDevInfo(0, mainType, subType, 0, 1, CarrierType.CARRIER_38, name, new ArrayList<>(), ""));
        t.follow();
        GlobalData.editHost = GlobalData.soLib.roomHandle.getDeviceListAll(homeId).get(1);
        t.top().startActivity(new android.content.Intent(t.top(), com.sylarex.newthinker.remotebtnkey.ShortcutAty.class));
        return homeId;
    }

    private static List<BaseView> keys(android.view.ViewGroup panel) {
        List<BaseView> keys = new ArrayList<>();
        for (int i = 0; i < panel.getChildCount(); i++) {
            if (panel.getChildAt(i) instanceof BaseView) keys.add((BaseView) panel.getChildAt(i));
        }
        return keys;
    }
}
