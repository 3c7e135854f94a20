package com.sylarex.newthinker.slave;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;

import com.gl.SlaveType;
import com.sylarex.newthinker.R;
import com.sylarex.newthinker.base.BaseFragment;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.slave.doorlock.DoorLockHistoryAty;
import com.sylarex.newthinker.slave.doorlock.OpenDoorDialogAty;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.sylarex.newthinker.slave.SubDeviceSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DoorLockTest {
    private final SubDeviceSteps home = new SubDeviceSteps();
    private final DoorLockManagerAty lock = open(DoorLockManagerAty.class, home.pair(SlaveType.DOORLOCK, "Front lock"));

    private void typeOnPad(OpenDoorDialogAty pad, String digits) {
        for (char c : digits.toCharArray()) {
            click(pad, new int[]{R.id.num0, R.id.num1, R.id.num2, R.id.num3, R.id.num4, R.id.num5, R.id.num6,
                    R.id.num7, R.id.num8, R.id.num9}[c - '0']);
        }
        click(pad, R.id.btn_confirm);
    }

    private void setAppPassword(String password) {
        tap(lock, R.id.gridview, 0);
        Activity members = next(lock);
        tap(members, R.id.history_list, 0);
        FragmentActivity editor = next(members);
        BaseFragment page = (BaseFragment) editor.getSupportFragmentManager().getFragments().get(0);
        type(page, R.id.psw, password);
        page.rootView.findViewById(R.id.next).performClick();
        idle();
        assertTrue(editor.isFinishing());
    }

    /** Job 81: the admin sets a member's app password on the lock. */
    @Test
    public void appPassword() {
        setAppPassword("2468");
        assertEquals("2468", GlobalData.appPasswordList.get(0).mPassword);
    }

    /** Job 80: the door opens with the user's app password; a wrong one is refused. */
    @Test
    public void openDoor() {
        setAppPassword("2468");
        assertEquals(lock.getString(R.string.text_new_door_close), text(lock, R.id.text_door_state));
        click(lock, R.id.btn_operate_door);
        OpenDoorDialogAty pad = next(lock);
        typeOnPad(pad, "1357");
        assertFalse(pad.isFinishing());
        assertEquals(lock.getString(R.string.text_new_door_close), text(lock, R.id.text_door_state));
        click(pad, R.id.bnt_backapace);
        assertEquals("135", text(pad, R.id.text_passwod));
        pad.<android.widget.EditText>findViewById(R.id.text_passwod).setText("");
        typeOnPad(pad, "2468");
        assertTrue(pad.isFinishing());
        assertEquals(lock.getString(R.string.text_new_door_open), text(lock, R.id.text_door_state));
    }

    /** Job 82: the lock's history lists who opened it and how. */
    @Test
    public void history() {
        click(lock, R.id.btn_operate_door);
        typeOnPad(next(lock), "0000");
        tap(lock, R.id.gridview, 3);
        DoorLockHistoryAty history = next(lock);
        String row = text(history, R.id.door_state);
        assertTrue(row, row.startsWith("ann@home.example"));
    }
}
