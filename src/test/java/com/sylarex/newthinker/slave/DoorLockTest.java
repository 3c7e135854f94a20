/*
 * Tests of the door-lock screens reached from DoorLockManagerAty, for a lock paired as "Front
 * lock". They cover a member's app password, one-time, timed and scheduled temporary passwords,
 * refusal of a five-digit password, opening the door from the keypad dialog, and the history list.
 * JUnit builds a new instance for each test, so each test gets its own home and lock screen from
 * the field initialisers. Helpers touch keypad keys at their on-screen centres, open the forms of
 * the + menu, and look up saved passwords in GlobalData.passwordList by name.
 */
package com.sylarex.newthinker.slave;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.gl.DoorLockTempPassword;
import com.gl.SlaveType;
import com.sylarex.newthinker.AppTour;
import com.sylarex.newthinker.R;
import com.sylarex.newthinker.base.BaseFragment;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.slave.doorlock.DoorLockHistoryAty;
import com.sylarex.newthinker.slave.doorlock.OpenDoorDialogAty;
import com.sylarex.newthinker.slave.doorlock.authorizepassword.SetAuthPasswordAty;
import com.sylarex.newthinker.slave.doorlock.authorizepassword.SetRegularPasswordAty;
import com.wx.wheelview.widget.WheelView;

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
public class DoorLockTest {
    private final SubDeviceSteps home = new SubDeviceSteps();
    /**
     * This initialiser runs after the one for home, because fields initialise in declaration
     * order; pair therefore uses the home just built.
     */
    private final DoorLockManagerAty lock = open(DoorLockManagerAty.class, home.pair(SlaveType.DOORLOCK, "Front lock"));

    /** A finger's tap where the key shows in the dialog's window. */
    private static void press(OpenDoorDialogAty pad, int id) {
        View key = pad.findViewById(id);
        int[] at = new int[2];
        // The key's centre is its window position plus half its size. For example, a key at (100,
        // 400) sized 80×60 is touched at (140, 430). The touch goes to the dialog's decor view, so
        // it is routed as a real finger would be, not through performClick.
        key.getLocationInWindow(at);
        AppTour.touch(pad.getWindow().getDecorView(), at[0] + key.getWidth() / 2f, at[1] + key.getHeight() / 2f);
        idle();
    }

    private void typeOnPad(OpenDoorDialogAty pad, String digits) {
        for (char c : digits.toCharArray()) {
            // The character minus '0' indexes the ten key ids, so '7' gives index 7 and R.id.num7.
            // Every character must be a digit from 0 to 9.
            press(pad, new int[]{R.id.num0, R.id.num1, R.id.num2, R.id.num3, R.id.num4, R.id.num5, R.id.num6,
                    R.id.num7, R.id.num8, R.id.num9}[c - '0']);
        }
        press(pad, R.id.btn_confirm);
    }

    /** The + menu's kind i (once, timed, scheduled) opens its form. */
    private static SetAuthPasswordAty newTempPassword(Activity list, int kind) {
        click(list, R.id.toolbar_right_img);
        tapInDialog(kind);
        return next(list);
    }

    private static void save(Activity form, String password, String remark) {
        ((TextView) form.findViewById(R.id.psw)).setText(password);
        ((TextView) form.findViewById(R.id.text_remarks)).setText(remark);
        click(form, R.id.toolbar_right_text);
    }

    /**
     * Returns the first password whose mName equals the given text, or null. The remark typed in
     * save is the name these lookups expect.
     */
    private static DoorLockTempPassword stored(String name) {
        for (DoorLockTempPassword p : GlobalData.passwordList) {
            if (p.mName.equals(name)) return p;
        }
        return null;
    }

    /**
     * Grid tile 0 leads to the member list, and member row 0 leads to the editor. The new password
     * goes into the psw field of the editor's first fragment, and the editor must finish once next
     * is clicked.
     */
    private void setAppPassword(String password) {
        tap(lock, R.id.gridview, 0);
        Activity members = next(lock);
        tap(members, R.id.history_list, 0);
        FragmentActivity editor = next(members);
        BaseFragment page = (BaseFragment) editor.getSupportFragmentManager().getFragments().get(0);
        type(page, R.id.psw, password);
        // next lives in the fragment's rootView, so it is found and clicked there rather than
        // through the activity.
        page.rootView.findViewById(R.id.next).performClick();
        idle();
        assertTrue(editor.isFinishing());
    }

    /** The admin sets a member's app password on the lock. */
    @Test
    public void appPassword() {
        setAppPassword("2468");
        assertEquals("2468", GlobalData.appPasswordList.get(0).mPassword);
    }

    /** One-time, timed and scheduled passwords are set on the lock and listed; a scheduled one is deleted. */
    @Test
    public void temporaryPasswords() {
        tap(lock, R.id.gridview, 1);
        Activity list = next(lock);
        save(newTempPassword(list, 0), "123456", "Guest");
        // A one-time password is listed as its remark followed by the once-password label in
        // parentheses.
        assertEquals("Guest(" + lock.getString(R.string.text_once_password) + ")", text(list, R.id.text_account));
        SetAuthPasswordAty timed = newTempPassword(list, 1);
        ((WheelView<?>) timed.findViewById(R.id.start_time_hour)).setSelection(30);
        save(timed, "234567", "Cleaner");
        // Hour-wheel selection 30 is expected to give a deadline of now plus (30·24+10) hours,
        // i.e. 730·3600 = 2,628,000 seconds, within 60 seconds.
        assertEquals(System.currentTimeMillis() / 1000 + (30 * 24 + 10) * 3600, stored("Cleaner").mDeadline, 60);
        SetAuthPasswordAty scheduled = newTempPassword(list, 2);
        click(scheduled, R.id.ll_valid_time);
        SetRegularPasswordAty days = next(scheduled);
        ((WheelView<?>) days.findViewById(R.id.start_time_hour)).setSelection(8);
        click(days, R.id.cb_monday);
        click(days, R.id.toolbar_right_text);
        // The days screen's result code and intent are handed to the form by hand, and the form
        // shows the chosen time from them.
        shadowOf(scheduled).receiveResult(days.getIntent(), shadowOf(days).getResultCode(), shadowOf(days).getResultIntent());
        assertTrue(text(scheduled, R.id.text_valid_time).endsWith("08:00~23:00"));
        save(scheduled, "345678", "Nanny");
        assertEquals(8 * 60, stored("Nanny").mBegin);
        // Monday alone sets week mask 0x01.
        assertEquals(0x01, stored("Nanny").mWeek);
        // List row 1 must be the scheduled password, because deleting it is what removes "Nanny".
        tap(list, R.id.history_list, 1);
        SetAuthPasswordAty edit = next(list);
        click(edit, R.id.bnt_del);
        dialogView(R.id.positiveButton).performClick();
        idle();
        assertTrue(edit.isFinishing());
        assertEquals(null, stored("Nanny"));
    }

    /** The form refuses a temporary password of five digits. */
    @Test
    public void fiveDigitsRefused() {
        tap(lock, R.id.gridview, 1);
        SetAuthPasswordAty once = newTempPassword(next(lock), 0);
        save(once, "12345", "Guest");
        // A five-digit password raises the text_limit_pass_sex toast, and the form stays open.
        assertEquals(once.getString(R.string.text_limit_pass_sex), ShadowToast.getTextOfLatestToast());
        assertFalse(once.isFinishing());
    }

    /** The door opens with the user's app password; a wrong one is refused. */
    @Test
    public void openDoor() {
        setAppPassword("2468");
        assertEquals(lock.getString(R.string.text_new_door_close), text(lock, R.id.text_door_state));
        click(lock, R.id.btn_operate_door);
        OpenDoorDialogAty pad = next(lock);
        // The wrong password 1357 leaves the pad open and the door state closed.
        typeOnPad(pad, "1357");
        assertFalse(pad.isFinishing());
        assertEquals(lock.getString(R.string.text_new_door_close), text(lock, R.id.text_door_state));
        // The field still holds the refused digits, so one backspace turns "1357" into "135".
        press(pad, R.id.bnt_backapace);
        assertEquals("135", text(pad, R.id.text_passwod));
        // The field is emptied directly so the right password is typed from scratch.
        pad.<android.widget.EditText>findViewById(R.id.text_passwod).setText("");
        typeOnPad(pad, "2468");
        assertTrue(pad.isFinishing());
        assertEquals(lock.getString(R.string.text_new_door_open), text(lock, R.id.text_door_state));
    }

    /** The lock's history lists who opened it and how. */
    @Test
    public void history() {
        click(lock, R.id.btn_operate_door);
        // "0000" is entered with no app password set, so the history row is expected even for a
        // refused attempt.
        typeOnPad(next(lock), "0000");
        tap(lock, R.id.gridview, 3);
        DoorLockHistoryAty history = next(lock);
        String row = text(history, R.id.door_state);
        assertTrue(row, row.startsWith("ann@home.example"));
    }
}
