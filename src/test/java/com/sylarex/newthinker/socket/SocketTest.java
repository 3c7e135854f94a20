/*
 * Tests the socket screens under Robolectric against the core's state for one home. A new
 * SubDeviceSteps is built for each test, and a socket is bound to it. Actions are then done
 * through the UI, or seeded straight into the core, and checked in the handles, the core's stored
 * lists and properties, or the screens' text. The tests cover the on/off switch, timers, delays,
 * the cycle editor, history, power statistics and device properties. The last group follows the
 * TV-to-socket binding wizard page by page through the fragments of TVBindSocketActivity. Opening
 * a socket screen sets GlobalData.editHost, and later assertions read the device id from it.
 */
package com.sylarex.newthinker.socket;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.gl.DatabaseType;
import com.gl.DeviceInfo;
import com.gl.DeviceMainType;
import com.gl.DiscoverDeviceInfo;
import com.gl.GlDevType;
import com.gl.PlugCtrlBackInfo;
import com.gl.PlugCtrlState;
import com.gl.PlugCycleArmInfo;
import com.gl.PlugDelayInfo;
import com.gl.PlugTimerAction;
import com.gl.PlugTimerActionInfo;
import com.gl.PlugTimerInfo;
import com.gl.standin.StandInState;
import com.sylarex.newthinker.R;
import com.sylarex.newthinker.base.BaseFragment;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.remotebtnkey.TVAndSTBRemoteKey;
import com.sylarex.newthinker.slave.SubDeviceSteps;
import com.sylarex.newthinker.socket.fragment.TVBindSocketStepFourFrg;
import com.sylarex.newthinker.socket.fragment.TVBindSocketStepOneFrg;
import com.sylarex.newthinker.socket.fragment.TVBindSocketStepThreeFrg;
import com.sylarex.newthinker.socket.fragment.TVBindSocketStepTwoFrg;
import com.sylarex.newthinker.view.HistogramView;
import com.wx.wheelview.socket.widget.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.LocalDate;

import static com.sylarex.newthinker.remotebtnkey.RemoteKeySteps.*;
import static com.sylarex.newthinker.slave.SubDeviceSteps.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SocketTest {
    /**
     * JUnit builds a new instance for each test method, so each test gets its own freshly
     * logged-in home.
     */
    private final SubDeviceSteps home = new SubDeviceSteps();

    /**
     * The core's record of this home, keyed by the home id; tests read stored lists and properties
     * from it.
     */
    private StandInState.Home core() {
        return home.core.homes.get(home.home.mHomeId);
    }

    /**
     * Each call binds a new device named "Socket". The device helper looks up the first device
     * with a given name, so each test calls this only once.
     */
    private PlugCtrmainActivity socket(GlDevType type) {
        return open(PlugCtrmainActivity.class, home.bind(type, "Socket"));
    }

    /**
     * Sets the wheel's position directly, with no scroll gesture and no idle.
     */
    private static void wheel(Activity screen, int id, int item) {
        ((WheelView) screen.findViewById(id)).setCurrentItem(item);
    }

    /**
     * Reads text from a row view; SubDeviceSteps.text reads from an activity, so calls to that one
     * are written in full.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The switch turns the socket on, and the screen reports it. */
    @Test
    public void switchOn() {
        PlugCtrmainActivity screen = socket(GlDevType.PLUG);
        click(screen, R.id.btn_plug_switch);
        assertTrue(GlobalData.soLib.plugHandle.getPlugState(home.home.mHomeId, GlobalData.editHost.mDeviceId).mPlugOneState);
        assertEquals(screen.getString(R.string.text_socket_open), SubDeviceSteps.text(screen, R.id.text_state));
    }

    /** A socket gone from the network: the switch gets the screen's own failure message. */
    @Test
    public void switchFailsOffline() {
        PlugCtrmainActivity screen = socket(GlDevType.PLUG);
        // Removing the socket's discovery entry, matched by md5, takes it off the local network
        // before the click.
        home.core.lan.removeIf(d -> d.mMd5.equals(GlobalData.editHost.mMd5));
        click(screen, R.id.btn_plug_switch);
        assertEquals(screen.getString(R.string.text_operate_fail), ShadowToast.getTextOfLatestToast());
    }

    /** A socket offline when the screen opened and back on the network since: the switch turns it on. */
    @Test
    public void switchOnceBackOnline() {
        DeviceInfo socket = home.bind(GlDevType.PLUG, "Socket");
        // bind appends to the LAN list, so its last entry is the socket just bound.
        DiscoverDeviceInfo found = home.core.lan.get(home.core.lan.size() - 1);
        home.core.lan.remove(found);
        PlugCtrmainActivity screen = open(PlugCtrmainActivity.class, socket);
        // The socket comes back after the screen has opened, so the switch must find it online at
        // click time.
        home.core.lan.add(found);
        click(screen, R.id.btn_plug_switch);
        assertTrue(GlobalData.soLib.plugHandle.getPlugState(home.home.mHomeId, socket.mDeviceId).mPlugOneState);
    }

    /** A timer added on the editor is listed with its time and state. */
    @Test
    public void addTimer() {
        PlugCtrmainActivity main = socket(GlDevType.PLUG);
        // Grid position 1 leads to timers. The tests below use 0 for delays, 2 for the cycle
        // editor and 3 for history.
        tap(main, R.id.gridview, 1);
        PlugSettingTimeActivity list = next(main);
        tap(list, R.id.timer_list, 0);
        EditTimerFourActivity editor = next(list);
        ((EditText) editor.findViewById(R.id.edit_timer_name)).setText("Lamp");
        wheel(editor, R.id.wheel_hour, 21);
        wheel(editor, R.id.wheel_minute, 45);
        // Wheel positions 21 and 45 with state item 1 give the row "21:45" followed by the "on"
        // action.
        wheel(editor, R.id.wheel_state, 1);
        click(editor, R.id.btn_save);
        assertTrue(editor.isFinishing());
        // The list row joins the time and action with no space, while the editor's label puts a
        // space between them.
        assertEquals("21:45" + list.getString(R.string.action_on), text(list.recyclerView.getChildAt(0), R.id.text_timer));
    }

    /** Timers: an empty name is refused; when the socket holds 16, another is refused and the editor stays. */
    @Test
    public void timerRefusals() {
        PlugCtrmainActivity main = socket(GlDevType.PLUG);
        // Sixteen timers with names T0 to T15 are added through the plug handle, bypassing the UI,
        // so the socket is full.
        for (int i = 0; i < 16; i++) {
            GlobalData.soLib.plugHandle.plugTimerAction(home.home.mHomeId, GlobalData.editHost.mDeviceId, new PlugTimerActionInfo(
                    PlugTimerAction.PLUG_TIMER_ACTION_ADD, new PlugTimerInfo((byte) 0, (byte) 0, (byte) 1,
                    new PlugCtrlState(true, false, false, false, true, false, false, false), (byte) 0, (byte) 0, "T" + i, i, 0)));
        }
        // Lets the core answer all sixteen adds before the timer list opens.
        idle();
        tap(main, R.id.gridview, 1);
        PlugSettingTimeActivity list = next(main);
        // The toolbar button opens a blank editor for a new timer.
        list.findViewById(R.id.toolbar_right_text).performClick();
        EditTimerFourActivity editor = next(list);
        // The empty name is refused first, before the count is checked.
        click(editor, R.id.btn_save);
        assertEquals(editor.getString(R.string.text_name_no_empty), ShadowToast.getTextOfLatestToast());
        ((EditText) editor.findViewById(R.id.edit_timer_name)).setText("One more");
        // With a name set, the full count is refused and the editor stays open.
        click(editor, R.id.btn_save);
        assertEquals(editor.getString(R.string.text_timer_full), ShadowToast.getTextOfLatestToast());
        assertFalse(editor.isFinishing());
    }

    /** Timers: a listed timer opens in the editor with its time, and the editor deletes it. */
    @Test
    public void editAndDeleteTimer() {
        PlugCtrmainActivity main = socket(GlDevType.PLUG);
        // The time is 23 × 60 = 1380 minutes, which the editor shows as "23:00".
        GlobalData.soLib.plugHandle.plugTimerAction(home.home.mHomeId, GlobalData.editHost.mDeviceId, new PlugTimerActionInfo(
                PlugTimerAction.PLUG_TIMER_ACTION_ADD, new PlugTimerInfo((byte) 0, (byte) 0, (byte) 1,
                new PlugCtrlState(true, false, false, false, false, false, false, false), (byte) 0x1F, (byte) 0, "Night", 23 * 60, 0)));
        tap(main, R.id.gridview, 1);
        PlugSettingTimeActivity list = next(main);
        tap(list, R.id.timer_list, 0);
        EditTimerFourActivity editor = next(list);
        assertEquals("23:00 " + editor.getString(R.string.action_off), SubDeviceSteps.text(editor, R.id.text_timer_time));
        // In the editor the toolbar button deletes the timer being edited.
        editor.findViewById(R.id.toolbar_right_text).performClick();
        idle();
        assertTrue(editor.isFinishing());
        assertEquals(1, list.recyclerView.getAdapter().getItemCount());
    }

    /** A 30-minute delay that ends with the socket on is set and counts down. */
    @Test
    public void delay() {
        PlugCtrmainActivity main = socket(GlDevType.PLUG);
        tap(main, R.id.gridview, 0);
        PlugTimeDelayActivity screen = next(main);
        click(screen, R.id.add_delay_btn);
        ((NumberPicker) dialogView(R.id.delay_minute)).setValue(30);
        dialogView(R.id.delay_start).performClick();
        idle();
        PlugDelayInfo delay = core().<PlugDelayInfo>list("plugDelay", GlobalData.editHost.mDeviceId).get(0);
        assertTrue(delay.mPlugDelayOnOff && delay.mPlugStateAfterDelay);
        // Thirty minutes are stored as seconds: 30 × 60 = 1800.
        assertEquals(1800, delay.mPlugDelay);
        // Less than an hour remains, so the countdown text starts with "00:".
        assertTrue(SubDeviceSteps.text(screen, R.id.delay_time).startsWith("00:"));
        assertTrue(screen.findViewById(R.id.btn_cancel).isShown());
    }

    /**
     * A power socket's double-click delay; under 15 s is refused, and two hours leave no
     * minutes.
     */
    @Test
    public void doubleClickDelay() {
        PlugCtrmainActivity main = socket(GlDevType.PLUG_POWER);
        tap(main, R.id.gridview, 0);
        PlugTimeDelayActivity delays = next(main);
        click(delays, R.id.start_delay);
        DoubleClickStartDelayAty screen = next(delays);
        click(screen, R.id.rl_time);
        ((WheelView) dialogView(R.id.wheel_second)).setCurrentItem(10);
        dialogView(R.id.btn_confirm).performClick();
        assertEquals(screen.getString(R.string.text_no_valid_double_click_time_set), ShadowToast.getTextOfLatestToast());
        ((WheelView) dialogView(R.id.wheel_minute)).setCurrentItem(30);
        ((WheelView) dialogView(R.id.wheel_hour)).setCurrentItem(2);
        dialogView(R.id.btn_confirm).performClick();
        idle();
        // The stored 7200 is 2 × 3600. Once the hour wheel reads 2, the minute and second wheel
        // positions add nothing. 0 is the value read when the property is unset.
        assertEquals(Short.valueOf((short) 7200), core().prop("doubleClick", GlobalData.editHost.mDeviceId, (short) 0));
        assertEquals("02:00:00", SubDeviceSteps.text(screen, R.id.text_time));
    }

    /** The cycle window, durations and weekday are saved and shown again. */
    @Test
    public void cycle() {
        PlugCtrmainActivity main = socket(GlDevType.PLUG);
        tap(main, R.id.gridview, 2);
        EditCycFourActivity editor = next(main);
        // Only the start hour and the durations are set here; with the end hour left as it is,
        // saving is refused.
        wheel(editor, R.id.wheel_start_hour, 8);
        wheel(editor, R.id.wheel_on_minute, 30);
        wheel(editor, R.id.wheel_off_minute, 15);
        editor.findViewById(R.id.toolbar_right_text).performClick();
        assertEquals(editor.getString(R.string.text_no_valid_time_set), ShadowToast.getTextOfLatestToast());
        wheel(editor, R.id.wheel_end_hour, 20);
        click(editor, R.id.cb_monday);
        editor.findViewById(R.id.toolbar_right_text).performClick();
        assertTrue(editor.isFinishing());
        PlugCycleArmInfo cycle = core().<PlugCycleArmInfo>list("plugCycle", GlobalData.editHost.mDeviceId).get(0);
        // 8:00 and 20:00 are stored as minutes (480, 1200), and the 30 and 15 minute durations as
        // seconds (1800, 900). Monday alone gives a week value of 1.
        assertArrayEquals(new int[]{480, 1200, 1800, 900, 1, 0}, new int[]{cycle.mStartTime, cycle.mEndTime,
                cycle.mOnTimer, cycle.mOffTimer, cycle.mWeek, cycle.mFinalState});
        tap(main, R.id.gridview, 2);
        // Reopening the cycle editor shows the saved start time.
        assertEquals("08 : 00", SubDeviceSteps.text(next(main), R.id.start_time));
    }

    /** Switching the socket shows in its history with who switched it. */
    @Test
    public void history() {
        PlugCtrmainActivity main = socket(GlDevType.PLUG);
        // Switching first gives the history list a row to show.
        click(main, R.id.btn_plug_switch);
        tap(main, R.id.gridview, 3);
        PlugCtrHistoryActivity screen = next(main);
        View row = ((android.support.v7.widget.RecyclerView) screen.findViewById(R.id.history_list)).getChildAt(0);
        assertEquals(screen.getString(R.string.action_on), text(row, R.id.tv_power_state));
        // The history names the account that SubDeviceSteps registered.
        assertEquals("ann@home.example", text(row, R.id.text_ctr_who));
    }

    /** Today's consumption shows in the month chart of a power socket. */
    @Test
    public void powerStatistics() throws ReflectiveOperationException {
        DeviceInfo socket = home.bind(GlDevType.PLUG_POWER, "Socket");
        // The socket's state and meter record are put into the core before the screen opens, so
        // the screen reads them when it is created.
        core().put("plug", socket.mDeviceId, new PlugCtrlBackInfo(true, false, false, false, (short) 2200, (short) 1000, 1234, (byte) 30, true));
        // One meter entry: today's epoch day and 150.
        core().<long[]>list("plugMeter", socket.mDeviceId).add(new long[]{LocalDate.now().toEpochDay(), 150});
        PlugCtrmainActivity main = open(PlugCtrmainActivity.class, socket);
        assertEquals("100.0", SubDeviceSteps.text(main, R.id.text_watts));
        click(main, R.id.ll_power_detial_btn);
        PowerStatisticsAty screen = next(main);
        click(screen, R.id.btn_month_choose);
        // The chart keeps its bars in a private field, so the test reads it through reflection.
        Field data = HistogramView.class.getDeclaredField("data");
        data.setAccessible(true);
        int[] bars = (int[]) data.get(screen.findViewById(R.id.bar_graph));
        // The bar index is (day of month − 1) % 10; on the 23rd, for example, it is 2.
        assertEquals(150, bars[(LocalDate.now().getDayOfMonth() - 1) % 10]);
    }

    /** The socket is renamed (an empty name is refused), its notifications turned on, then it is deleted. */
    @Test
    public void properties() {
        PlugCtrmainActivity main = socket(GlDevType.PLUG);
        main.findViewById(R.id.toolbar_right_text).performClick();
        SocketItemAty screen = next(main);
        click(screen, R.id.rl_host_name);
        // answer types into the input dialog on top and confirms it. An empty name is refused, and
        // the dialog is still there for the next answer.
        answer("");
        assertEquals(screen.getString(R.string.text_name_no_empty), ShadowToast.getTextOfLatestToast());
        answer("Desk");
        // After the rename, the device can only be found by its new name.
        assertEquals("Desk", home.device("Desk").mName);
        click(screen, R.id.iv_switch);
        // The notification switch stores 1 under the device's push property.
        assertEquals(Byte.valueOf((byte) 1), core().prop("push", GlobalData.editHost.mDeviceId, (byte) 0));
        click(screen, R.id.btn_del_home);
        // Confirms the delete dialog. Both the properties screen and the control screen finish
        // afterwards.
        dialogView(R.id.positiveButton).performClick();
        idle();
        assertNull(home.device("Desk"));
        assertTrue(screen.isFinishing());
        assertTrue(main.isFinishing());
    }

    /** The TV's socket is chosen among the home's metering sockets only. */
    @Test
    public void chooseSocketForTv() {
        home.bind(GlDevType.PLUG, "Lamp");
        home.bind(GlDevType.PLUG_POWER, "Meter A");
        home.bind(GlDevType.PLUG_POWER, "Meter B");
        // Opening with a null device sets GlobalData.editHost to null.
        SocketChooseActivity screen = open(SocketChooseActivity.class, null);
        // Of the three sockets and the host, only the two PLUG_POWER devices are listed.
        assertEquals(2, ((RecyclerView) screen.findViewById(R.id.recyclerview)).getAdapter().getItemCount());
        // Row 1 holds the second metering socket bound, which the assertion below names.
        tap(screen, R.id.recyclerview, 1);
        click(screen, R.id.toolbar_right_text);
        assertEquals("Meter B", GlobalData.bindingSocket.mName);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }

    /**
     * Room > a TV (or set-top box) remote > menu > bind to a Wi-Fi socket, with the appliance
     * plugged into one of two metering sockets: step one chooses the first, step two, then OK on
     * step three sends the appliance's power key by IR.
     */
    private TVBindSocketActivity bindTv(DatabaseType kind, String pluggedInto) {
        // Puts a TV or set-top box remote named "Lounge TV" on the host through the remote helper.
        DeviceInfo tv = remote(home, home.host, DeviceMainType.DATABASE, kind.ordinal(), 201, "Lounge TV");
        home.bind(GlDevType.PLUG_POWER, "Meter A");
        home.bind(GlDevType.PLUG_POWER, "Meter B");
        // Records in the core which socket's md5 the appliance draws power from. Only that
        // socket's readings can change when the appliance is switched on.
        home.core.plugged.put(tv.mDeviceId, home.device(pluggedInto).mMd5);
        TVAndSTBRemoteKey remote = open(TVAndSTBRemoteKey.class, tv);
        click(remote, R.id.toolbar_right_img);
        // Row 2 of the remote's menu dialog opens the binding wizard.
        tapInDialog(2);
        TVBindSocketActivity screen = nextFor(remote);
        step(screen, TVBindSocketStepOneFrg.class, R.id.next_btn);
        SocketChooseActivity choose = nextFor(screen);
        // Confirms the chooser with the socket it lists first.
        click(choose, R.id.toolbar_right_text);
        done(choose);
        step(screen, TVBindSocketStepTwoFrg.class, R.id.next_btn);
        step(screen, TVBindSocketStepThreeFrg.class, R.id.ok_btn);
        return screen;
    }

    /**
     * The fragment manager may hold several pages at once, so the click goes only to the attached
     * fragment of the given class.
     */
    private static void step(TVBindSocketActivity screen, Class<?> page, int id) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(f)) ((BaseFragment) f).rootView.findViewById(id).performClick();
        }
        // Lets the core answer the click, including any IR send and socket reading it starts.
        idle();
    }

    private String boundSocket() {
        // Returns an empty string while no socket is bound to the TV.
        return GlobalData.soLib.rcHandle.getRcState(home.home.mHomeId, home.device("Lounge TV").mDeviceId).mSocketMD5;
    }

    /** The TV switched on by IR shows on its socket: the binding is stored and step four closes the screen. */
    @Test
    public void bindTvPowerToSocket() {
        TVBindSocketActivity screen = bindTv(DatabaseType.TV, "Meter A");
        // Page index 3 is step four, reached only when binding worked.
        assertEquals(3, ((ViewPager) screen.findViewById(R.id.viewpager)).getCurrentItem());
        assertEquals(home.device("Meter A").mMd5, boundSocket());
        step(screen, TVBindSocketStepFourFrg.class, R.id.next_btn);
        assertTrue(screen.isFinishing());
    }

    /** A TV plugged into another socket: the chosen socket's power use never changes, so nothing is bound. */
    @Test
    public void tvInAnotherSocketNotBound() {
        TVBindSocketActivity screen = bindTv(DatabaseType.TV, "Meter B");
        // The wizard stays on page index 2, step three, when the chosen socket never changes.
        assertEquals(2, ((ViewPager) screen.findViewById(R.id.viewpager)).getCurrentItem());
        assertEquals("", boundSocket());
    }

    /** A set-top box's power key (12 in the code library's table) switches it on, so it is bound too. */
    @Test
    public void bindSetTopBoxToSocket() {
        bindTv(DatabaseType.STB, "Meter A");
        assertEquals(home.device("Meter A").mMd5, boundSocket());
    }
}
