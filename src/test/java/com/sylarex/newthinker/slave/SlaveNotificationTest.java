/*
 * Drives the sub-device notification screens under Robolectric with the SubDeviceSteps helpers.
 * Each test pairs a sub-device to a fresh home, opens its detail screen, and goes from the notify
 * row to the rule list and then to the rule editor. Each new screen is built from the intent the
 * previous screen started, so the steps must run in this order. The door test checks the saved
 * rule in GlobalData.slaveNotificationList and in the list row. The switch test checks the road
 * picker that a two-road switch opens from its rule.
 */
package com.sylarex.newthinker.slave;

import android.content.Intent;

import com.gl.SlaveDurationNotify;
import com.gl.SlaveType;
import com.gl.SwitchCtrlInfo;
import com.sylarex.newthinker.R;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.view.CommonToolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.sylarex.newthinker.slave.SubDeviceSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SlaveNotificationTest {

    /** Notify when the door stays closed for two hours; the rule is listed and can be switched off. */
    @Test
    public void doorClosedRule() {
        // A new SubDeviceSteps resets the process and logs in a new account with a home and a
        // host, so this test starts with no rules.
        SubDeviceSteps home = new SubDeviceSteps();
        GLSlaveDetail detail = open(GLSlaveDetail.class, home.pair(SlaveType.DOOR_SENSOR, "Door"));
        click(detail, R.id.rl_notify);
        SlaveNotificationSetActivity rules = next(detail);
        // The list is empty here, so a tap on row 0 opens the rule editor.
        tap(rules, R.id.timer_list, 0);
        SlaveNotifyTimerActivity rule = next(rules);
        click(rule, R.id.rl_state);
        // Row 1 of the state dialog is the closed state, as the label check below confirms.
        tapInDialog(1);
        assertEquals(rule.getString(R.string.text_door_close), text(rule, R.id.text_state));
        // The duration is typed straight into the field with no key events; the unit is hours.
        rule.<android.widget.EditText>findViewById(R.id.edit_duration).setText("2");
        ((CommonToolbar) rule.findViewById(R.id.title_bar)).getRightBtn().performClick();
        // idle lets the core answer the save, and it destroys the editor once it is finishing.
        idle();
        assertTrue(rule.isFinishing());

        // The helper destroys finished screens but never resumes the list screen, so onResume is
        // called by hand to make it reload the saved rules.
        rules.onResume();
        idle();
        SlaveDurationNotify kept = GlobalData.slaveNotificationList.get(0);
        // Two hours are stored as minutes: 2 × 60 = 120.
        assertEquals(120, kept.mDuration);
        // The core decodes the closed state from the rule's value as false.
        assertFalse(GlobalData.soLib.conditionHandle.getDoorMotionState(kept.mValue));
        // The row text joins the state, the typed number and the hour unit, for example "closed" +
        // "2" + "hour".
        assertTrue(text(rules, R.id.text_notify_name).contains(rule.getString(R.string.text_door_close) + "2" + rule.getString(R.string.text_hour)));
        // Now that one rule is saved, a tap on row 0 switches that rule off instead of opening the
        // editor.
        tap(rules, R.id.timer_list, 0);
        assertFalse(GlobalData.slaveNotificationList.get(0).mOnOff);
    }

    /** A switch's rule picks a road: a two-road switch shows roads A and B only, and one must be chosen. */
    @Test
    public void switchRuleChoosesARoad() {
        SubDeviceSteps home = new SubDeviceSteps();
        GLSlaveDetail detail = open(GLSlaveDetail.class, home.pair(SlaveType.FB1_2, "Switch"));
        click(detail, R.id.rl_notify);
        SlaveNotificationSetActivity rules = next(detail);
        tap(rules, R.id.timer_list, 0);
        SlaveNotifyTimerActivity rule = next(rules);
        click(rule, R.id.rl_state);
        SwitchNotifyRoadSetActivity roads = next(rule);
        // A two-road switch shows road B but hides road C.
        assertTrue(roads.findViewById(R.id.rl_b).isShown());
        assertFalse(roads.findViewById(R.id.rl_c).isShown());
        CommonToolbar bar = roads.findViewById(R.id.title);
        // Saving with no road chosen shows a toast and does not return a result.
        bar.getRightBtn().performClick();
        assertEquals(roads.getString(R.string.text_need_choose_one_road), ShadowToast.getTextOfLatestToast());
        click(roads, R.id.rl_b);
        // Selects road B and sets it to open.
        click(roads, R.id.open_btn_b);
        bar.getRightBtn().performClick();
        Intent chosen = shadowOf(roads).getResultIntent();
        // The expected string comes from the core's own encoding of the same switch flags, so the
        // test does not need to know the encoded text.
        assertEquals(GlobalData.soLib.conditionHandle.getFBSwicthConditionValue(new SwitchCtrlInfo(false, false, true, false, false,
                false, true, false, false)), chosen.getStringExtra("CONDITION_VALUE"));
        // Hands the picker's result intent to the rule editor under request code 11, the code its
        // result handling is called with here.
        shadowOf(rule).receiveResult(new Intent(rule, SwitchNotifyRoadSetActivity.class), 11, chosen);
        assertEquals(rule.getString(R.string.text_road_chosen), text(rule, R.id.text_state));
    }
}
