/*
 * Checks the home's security features end to end through MainTour: switching the mode, arming a
 * paired sensor, removing a mode action, timed arming rules, and the alarm, fault and GSM screens.
 * Most tests start from a logged-in user with one home whose hub is its control centre, tap
 * through the screens and read the stored result from StandInApi.last.homes or GlobalData.soLib.
 * Events such as a door opening or a fault are raised through StandInApi.last and reach the app on
 * the next follow().
 */
package com.sylarex.newthinker.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import com.gl.ActionFullType;
import com.gl.ActionInfo;
import com.gl.CarrierType;
import com.gl.DatabaseType;
import com.gl.DeviceInfo;
import com.gl.DeviceMainType;
import com.gl.GlDevType;
import com.gl.MacroActionType;
import com.gl.SecurityModeInfo;
import com.gl.SecurityModeType;
import com.gl.SlaveType;
import com.gl.SubDevInfo;
import com.gl.standin.StandInApi;
import com.sylarex.newthinker.R;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.fragment.SecurityActionFragment;
import com.wx.wheelview.widget.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class SecurityTest {

    /** A mode icon, once confirmed, switches the home's mode; the chosen icon can't be chosen again. */
    @Test
    public void switchSecurityMode() {
        MainTour t = new MainTour().login("mode@home.test").addHome("Lake house").back().centre("mode-hub");
        t.click(R.id.tv_go_out).dialogOk();
        assertEquals(SecurityModeType.LEAVE, GlobalData.soLib.securityHandle.getSecurityMode(GlobalData.currentHome.mHomeId));
        // Once the away mode is on, its icon stops taking clicks while the others still do, so it
        // can't be chosen again.
        assertFalse(t.find(R.id.img_go_out).isClickable());
        assertTrue(t.find(R.id.img_at_home).isClickable());
    }

    /** Home > security set > add: the ticked sensor is armed in the away mode. */
    @Test
    public void armSensorForAwayMode() {
        MainTour t = new MainTour().login("arm@home.test").addHome("Lake house").back().centre("arm-hub")
                .sensor("Front door", SlaveType.DOOR_SENSOR);
        t.click(R.id.ll_security_set);
        assertTrue(t.top() instanceof SecuritySetActivity);
        t.click(R.id.ll_footer_add);
        assertTrue(t.top() instanceof SecurityDeviceChooseActivity);
        // The tick sits on the row's rl_slave_info view, so the row itself is not clicked; the
        // toolbar text saves the choice.
        t.clickInRow(R.id.list_view, 0, R.id.rl_slave_info).click(R.id.toolbar_right_text);
        String homeId = GlobalData.currentHome.mHomeId;
        // Row 0 is the only sensor, the door sensor paired above, so exactly one device is armed
        // in LEAVE.
        assertEquals(1, StandInApi.last.homes.get(homeId).modeInfos.get(SecurityModeType.LEAVE).mDevices.size());
        assertTrue(t.top() instanceof SecuritySetActivity);
        assertTrue(t.screen().contains("Front door"));
    }

    /**
     * Adds a timed rule from the rule list: opens the mode chooser, ticks row modeRow and saves
     * twice, first the chooser and then the rule. Row 2 stores SecurityModeType.NIGHT, as the test
     * checks; the rule keeps the time the screen starts with.
     */
    private static MainTour addRuleFor(MainTour t, int modeRow) {
        t.click(R.id.ll_footer_add).click(R.id.rl_security_choose);
        t.clickInRow(R.id.list_view, modeRow, R.id.rl_slave_info);
        return t.click(R.id.toolbar_right_text).click(R.id.toolbar_right_text);
    }

    /** The away mode's actions are listed; one removed in the action list is saved to the mode. */
    @Test
    public void removeAwayModeAction() {
        MainTour t = new MainTour().login("act@home.test").addHome("Lake house").back().centre("act-hub");
        String homeId = GlobalData.currentHome.mHomeId;
        // A TV remote is added under the control centre hub; after follow() it is device 1 of the
        // home, behind the hub at 0.
        GlobalData.soLib.slaveHandle.thinkerSubSetReqHost(homeId, GlobalData.controlCenter.mDeviceId, 0, ActionFullType.INSERT,
                new SubDevInfo(0, DeviceMainType.DATABASE, DatabaseType.TV.ordinal(), 0, 1, CarrierType.CARRIER_38, "Den TV", new ArrayList<>(), ""));
        t.follow();
        DeviceInfo tv = GlobalData.soLib.roomHandle.getDeviceListAll(homeId).get(1);
        ArrayList<ActionInfo> actions = new ArrayList<>();
        actions.add(new ActionInfo(tv.mMd5, tv.mSubId, GlobalData.soLib.actionHandle.getRCValueString((byte) 0), 0,
                MacroActionType.DEVICE, "", "", new ArrayList<>()));
        GlobalData.soLib.securityHandle.securityModeInfoSetReq(homeId, new SecurityModeInfo(SecurityModeType.LEAVE, new ArrayList<>(), actions));
        t.follow().click(R.id.ll_security_set);
        assertTrue(t.screen().contains("Den TV"));
        // find(R.id.ll_footer_add) reaches the device page's button, as armSensorForAwayMode uses
        // it, so the action page's add button is reached through its fragment.
        for (Fragment page : ((AppCompatActivity) t.top()).getSupportFragmentManager().getFragments()) {
            if (page instanceof SecurityActionFragment) {
                page.getView().findViewById(R.id.ll_footer_add).performClick();
            }
        }
        // Row 0 is Den TV's action; once its delete is confirmed, the toolbar text saves the mode
        // with no actions.
        t.follow().clickInRow(R.id.list_view, 0, R.id.btn_del).dialogOk().click(R.id.toolbar_right_text);
        assertEquals(0, StandInApi.last.homes.get(homeId).modeInfos.get(SecurityModeType.LEAVE).mActions.size());
    }

    /** Security set > timed arming > add: a rule for the chosen mode is stored; the same time again is refused. */
    @Test
    public void addTimedRuleAndRefuseItsTwin() {
        MainTour t = new MainTour().login("rule@home.test").addHome("Lake house").back().centre("rule-hub");
        t.click(R.id.ll_security_set).click(R.id.toolbar_right_text);
        assertTrue(t.top() instanceof AutoAlarmDisAlarmActivity);
        addRuleFor(t, 2);
        String homeId = GlobalData.currentHome.mHomeId;
        assertEquals(1, StandInApi.last.homes.get(homeId).autoRules.size());
        assertEquals(SecurityModeType.NIGHT, StandInApi.last.homes.get(homeId).autoRules.get(0).mMode);
        // A second rule for row 0 at the same starting time is refused: the rule screen stays on
        // top and the count stays 1.
        addRuleFor(t, 0);
        assertTrue(t.top() instanceof AddSecurityActivity);
        assertEquals(1, StandInApi.last.homes.get(homeId).autoRules.size());
        // A second rule at 01:30, edited onto the first rule's 00:30, is refused too.
        t.dialogOk().back().click(R.id.ll_footer_add).click(R.id.rl_time_set);
        ((WheelView<?>) t.find(R.id.time_hour)).setSelection(1);
        t.click(R.id.toolbar_right_text).click(R.id.toolbar_right_text);
        assertEquals(90, StandInApi.last.homes.get(homeId).autoRules.get(1).mTime);
        // Editing rule 1 back to hour 0 gives 0 × 60 + 30 = 30, the time rule 0 already holds, so
        // the save is refused and both times stay.
        t.clickInRow(R.id.sevurity_list, 1, R.id.item_layout).click(R.id.rl_time_set);
        ((WheelView<?>) t.find(R.id.time_hour)).setSelection(0);
        t.click(R.id.toolbar_right_text).click(R.id.toolbar_right_text);
        assertTrue(t.top() instanceof AddSecurityActivity);
        assertEquals(30, StandInApi.last.homes.get(homeId).autoRules.get(0).mTime);
        assertEquals(90, StandInApi.last.homes.get(homeId).autoRules.get(1).mTime);
    }

    /** An armed door opening raises the alarm pop-up, which leads to the cameras; its cancel silences the centre. */
    @Test
    public void alarmPopUpSilencesTheCentre() {
        MainTour t = new MainTour().login("alarm@home.test").addHome("Lake house").back().centre("alarm-hub")
                .sensor("Back door", SlaveType.DOOR_SENSOR);
        t.click(R.id.ll_security_set).click(R.id.ll_footer_add).clickInRow(R.id.list_view, 0, R.id.rl_slave_info)
                .click(R.id.toolbar_right_text).back().click(R.id.tv_go_out).dialogOk();
        String homeId = GlobalData.currentHome.mHomeId;
        // Device 1 is the back door paired after the hub; true opens it while the home is in the
        // away mode it was armed for.
        StandInApi.last.sensor(homeId, GlobalData.soLib.roomHandle.getDeviceListAll(homeId).get(1).mDeviceId, true);
        t.follow();
        assertTrue(t.top() instanceof com.sylarex.newthinker.widget.DialogActivity);
        int hubId = GlobalData.controlCenter.mDeviceId;
        assertEquals(true, StandInApi.last.homes.get(homeId).prop("alarm", hubId, false));
        // The pop-up is kept so its cancel can still be pressed after the camera list is left;
        // both buttons act on this same dialog.
        android.app.Dialog pop = ShadowDialog.getLatestDialog();
        pop.findViewById(R.id.positiveButton).performClick();
        assertTrue(t.follow().top() instanceof com.sylarex.newthinker.securityalarm.CameraListActivity);
        t.back();
        // Cancel clears the hub's "alarm" property, silencing the centre.
        pop.findViewById(R.id.negativeButton).performClick();
        t.follow();
        assertEquals(false, StandInApi.last.homes.get(homeId).prop("alarm", hubId, true));
    }

    /** A device's fault report opens a pop-up naming it; confirming closes it. */
    @Test
    public void faultPopUpNamesTheDevice() {
        MainTour t = new MainTour().login("fault@home.test").addHome("Lake house").back().hub("fault-hub");
        String homeId = GlobalData.currentHome.mHomeId;
        StandInApi.last.fault(homeId, GlobalData.soLib.roomHandle.getDeviceListAll(homeId).get(0).mDeviceId, "E7", 2);
        t.follow();
        assertTrue(t.top() instanceof com.sylarex.newthinker.widget.DevStateErrorDialogAty);
        android.app.Dialog pop = ShadowDialog.getLatestDialog();
        // The title is the name given to hub(), the device the fault was raised on.
        assertEquals("fault-hub", ((android.widget.TextView) pop.findViewById(R.id.title)).getText().toString());
        pop.findViewById(R.id.positiveButton).performClick();
        assertTrue(t.top() instanceof MainActivity);
        assertFalse(GlobalData.devErrorDialogShow);
    }

    /** The hub's GSM screen (host details > GSM): allowing alarm calls is set on its module. */
    @Test
    public void allowGsmAlarmCalls() {
        MainTour t = new MainTour().login("gsm@home.test").addHome("Lake house").back().device("gsm-hub", GlDevType.THINKER_PRO);
        String homeId = GlobalData.currentHome.mHomeId;
        // editHost is set to the hub before the GSM screen starts, and the assert below reads the
        // module of that same GlobalData.editHost.
        GlobalData.editHost = GlobalData.soLib.roomHandle.getDeviceListAll(homeId).get(0);
        t.top().startActivity(new android.content.Intent(t.top(), com.sylarex.newthinker.devinfo.GsmModelAty.class));
        t.follow().click(R.id.call_me_switch);
        // The switch sets mCallEn in the "gsm" property of that hub's module.
        assertTrue(StandInApi.last.homes.get(homeId).<com.gl.GSMModelInfo>prop("gsm", GlobalData.editHost.mDeviceId, null).mCallEn);
    }
}
