package com.sylarex.newthinker.ykbmini;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gl.ActionFullType;
import com.gl.DatabaseType;
import com.gl.DeviceInfo;
import com.gl.DeviceMainType;
import com.gl.GlDevType;
import com.gl.RoomInfo;
import com.gl.SmartPiTimerFull;
import com.gl.TimezoneAction;
import com.gl.TimezoneActionInfo;
import com.sylarex.newthinker.AppTour;
import com.sylarex.newthinker.R;
import com.sylarex.newthinker.action.AddRemotekeyActionAty;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.slave.SubDeviceSteps;
import com.sylarex.newthinker.view.BaseView;
import com.wx.wheelview.socket.widget.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import static com.sylarex.newthinker.remotebtnkey.RemoteKeySteps.*;
import static com.sylarex.newthinker.slave.SubDeviceSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class IrBlasterTest {
    /**
     * JUnit builds a new instance for each test, so every test starts with its own home and
     * blaster.
     */
    private final SubDeviceSteps home = new SubDeviceSteps();
    private final DeviceInfo blaster = home.bind(GlDevType.SMART_PI, "Blaster");

    private List<SmartPiTimerFull> timers() {
        return home.core.homes.get(home.home.mHomeId).list("piTimer", blaster.mDeviceId);
    }

    /** The blaster shows its own clock, and is renamed and moved to a room. */
    @Test
    public void blasterProperties() {
        // An offset of 480 minutes is 8 hours, matching the GMT+8:00 clock the shown time is
        // compared with below.
        GlobalData.soLib.deviceHandle.devTimezoneAction(new TimezoneActionInfo(home.home.mHomeId, blaster.mDeviceId,
                TimezoneAction.TIMEZONE_ACTION_SET, (short) 480, (short) 0));
        GlobalData.soLib.roomHandle.roomSet(home.home.mHomeId, ActionFullType.INSERT, new RoomInfo(0, "Bedroom", 1, "", 0));
        // Lets the time-zone and room changes reach the app before the property screen is opened.
        idle();
        YKBMiniPropertyActivity screen = open(YKBMiniPropertyActivity.class, blaster);
        SimpleDateFormat clock = new SimpleDateFormat("HH:mm");
        clock.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        String shown = text(screen, R.id.time).substring(0, 5);
        // Either the current minute or the one before it is accepted, in case the minute turns
        // between the screen drawing and the check.
        assertTrue(shown.equals(clock.format(new Date())) || shown.equals(clock.format(new Date(System.currentTimeMillis() - 60000))));
        click(screen, R.id.rl_host_name);
        answer("Lounge blaster");
        click(screen, R.id.rl_room);
        // Picks the last room in the screen's list.
        tapInDialog(screen.roomList.size() - 1);
        // The blaster is found again by its new name, which shows the rename was saved.
        DeviceInfo moved = home.device("Lounge blaster");
        assertEquals("Bedroom", GlobalData.soLib.roomHandle.getRoomList(home.home.mHomeId).get(0).mName);
        assertEquals(GlobalData.soLib.roomHandle.getRoomList(home.home.mHomeId).get(0).mRoomId, moved.mRoomId);
    }

    /** A timer that sends the TV's power key at 07:30 on weekdays is added and listed. */
    @Test
    public void timerAdded() {
        DeviceInfo tv = remote(home, blaster, DeviceMainType.DATABASE, DatabaseType.TV.ordinal(), 201, "TV");
        YKBMiniTimerListActivity list = open(YKBMiniTimerListActivity.class, blaster);
        // Row 0 of the timer list opens the add-timer screen.
        tap(list, R.id.timer_list, 0);
        YKBMiniAddTimerActivity timer = nextFor(list);
        ((TextView) timer.findViewById(R.id.edit_timer_name)).setText("Wake up");
        ((WheelView) timer.findViewById(R.id.wheel_hour)).setCurrentItem(7);
        ((WheelView) timer.findViewById(R.id.wheel_minute)).setCurrentItem(30);
        // The five weekday boxes set bits 0 to 4, which is the 0x1F checked on the saved timer.
        for (int box : new int[]{R.id.cb_monday, R.id.cb_tuesday, R.id.cb_wednesday, R.id.cb_thursday, R.id.cb_friday}) {
            timer.findViewById(box).performClick();
        }
        tap(timer, R.id.action_list, 0);
        YKBChooseActionDevListAty devices = nextFor(timer);
        tap(devices, R.id.dev_list, 0);
        AddRemotekeyActionAty keys = nextFor(devices);
        ViewGroup pad = keys.findViewById(R.id.sv_child);
        // The key pad fills in later, so the test waits until the first key view exists before
        // pressing it.
        settle(() -> pad.getChildCount() > 0);
        ((BaseView) pad.getChildAt(0)).performClick();
        idle();
        // Closes the key and device screens, returning to the timer screen with the chosen action.
        done(keys);
        done(devices);
        click(timer, R.id.toolbar_right_text);
        SmartPiTimerFull saved = timers().get(0);
        // 07:30 is stored as 7 × 60 + 30 = 450 minutes.
        assertEquals(7 * 60 + 30, saved.mTime);
        assertEquals(0x1F, saved.mWeek);
        assertEquals(tv.mSubId, saved.mActionList.get(0).mSubId);
        // The stored action value is the RC value string for the pressed key's code type.
        assertEquals(GlobalData.soLib.actionHandle.getRCValueString((byte) ((BaseView) pad.getChildAt(0)).rcKeyInfo.keyCodeType),
                saved.mActionList.get(0).mValue);
        RecyclerView rows = list.findViewById(R.id.timer_list);
        assertEquals("07:30", ((TextView) rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.timer_time)).getText());
    }

    /** A timer needs a name; its switch turns it off. */
    @Test
    public void timerRules() {
        YKBMiniTimerListActivity list = open(YKBMiniTimerListActivity.class, blaster);
        tap(list, R.id.timer_list, 0);
        YKBMiniAddTimerActivity timer = nextFor(list);
        // Saving without a name shows the name-required toast and leaves the timer screen open.
        click(timer, R.id.toolbar_right_text);
        assertEquals(timer.getString(R.string.text_name_no_empty), ShadowToast.getTextOfLatestToast());
        ((TextView) timer.findViewById(R.id.edit_timer_name)).setText("Night");
        click(timer, R.id.toolbar_right_text);
        RecyclerView rows = list.findViewById(R.id.timer_list);
        View switcher = rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.timer_switch);
        // Touches the middle of the switch horizontally and the middle of the first row
        // vertically, and sends the touch through the list itself.
        float x = switcher.getX() + switcher.getWidth() / 2f, y = rows.getChildAt(0).getTop() + rows.getChildAt(0).getHeight() / 2f;
        AppTour.touch(rows, x, y);
        idle();
        // After idling, the stored timer is off and its name is unchanged.
        assertFalse(timers().get(0).mOnOff);
        assertEquals("Night", timers().get(0).mName);
    }
}
