package com.sylarex.newthinker.slave;

import com.gl.SlaveDurationNotify;
import com.gl.SlaveType;
import com.sylarex.newthinker.R;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.view.CommonToolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.sylarex.newthinker.slave.SubDeviceSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SlaveNotificationTest {

    /** Job 75: notify when the door stays closed for two hours; the rule is listed and can be switched off. */
    @Test
    public void doorClosedRule() {
        SubDeviceSteps home = new SubDeviceSteps();
        GLSlaveDetail detail = open(GLSlaveDetail.class, home.pair(SlaveType.DOOR_SENSOR, "Door"));
        click(detail, R.id.rl_notify);
        SlaveNotificationSetActivity rules = next(detail);
        tap(rules, R.id.timer_list, 0);
        SlaveNotifyTimerActivity rule = next(rules);
        click(rule, R.id.rl_state);
        tapInDialog(1);
        assertEquals(rule.getString(R.string.text_door_close), text(rule, R.id.text_state));
        rule.<android.widget.EditText>findViewById(R.id.edit_duration).setText("2");
        ((CommonToolbar) rule.findViewById(R.id.title_bar)).getRightBtn().performClick();
        idle();
        assertTrue(rule.isFinishing());

        rules.onResume();
        idle();
        SlaveDurationNotify kept = GlobalData.slaveNotificationList.get(0);
        assertEquals(120, kept.mDuration);
        assertFalse(GlobalData.soLib.conditionHandle.getDoorMotionState(kept.mValue));
        assertTrue(text(rules, R.id.text_notify_name).contains(rule.getString(R.string.text_door_close)));
        tap(rules, R.id.timer_list, 0);
        assertFalse(GlobalData.slaveNotificationList.get(0).mOnOff);
    }
}
