/*
 * Drives SafeLockActivity directly in its three modes, chosen by the "key" extra: setting a PIN,
 * which takes it twice; changing it, which takes the old PIN and then the new one twice; and
 * closing the lock, which takes the current PIN. The PIN is kept between screens, so a later mode
 * in the same test checks what an earlier one stored.
 */
package com.sylarex.newthinker.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.sylarex.newthinker.AppTour;
import com.sylarex.newthinker.R;
import com.sylarex.newthinker.loginandregister.AccountSteps;
import com.sylarex.newthinker.loginandregister.SylaRexLoginActivity;
import com.sylarex.newthinker.utils.SharePrefUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SafeLockActivityTest {
    private final AccountSteps user = new AccountSteps();
    /**
     * Indexed by digit value: press() maps '7' to KEYS[7]. Any character other than 0 to 9 falls
     * outside the array and throws.
     */
    private static final int[] KEYS = {R.id.keyboard_zero, R.id.keyboard_one, R.id.keyboard_two, R.id.keyboard_three,
            R.id.keyboard_four, R.id.keyboard_five, R.id.keyboard_six, R.id.keyboard_seven, R.id.keyboard_eight, R.id.keyboard_nine};

    private static void press(Activity lock, String pin) {
        for (char digit : pin.toCharArray()) {
            lock.findViewById(KEYS[digit - '0']).performClick();
        }
    }

    /** As the Me tab opens it: set, change or close the lock. */
    private SafeLockActivity lock(String key) {
        // setup() takes the screen through create, start and resume, so its keypad is ready for
        // press().
        return Robolectric.buildActivity(SafeLockActivity.class,
                new Intent(user.login, SafeLockActivity.class).putExtra("key", key)).setup().get();
    }

    /** A PIN typed twice locks the start, which refuses a wrong PIN and opens on the right one. */
    @Test
    public void pinSetTwiceGuardsTheStart() {
        SafeLockActivity set = lock("isSetLockKey");
        press(set, "1234");
        press(set, "1243");
        assertEquals(user.login.getString(R.string.text_input_psw_no_difference), ((TextView) set.findViewById(R.id.key_text)).getText().toString());
        press(set, "1234");
        press(set, "1234");
        // Only after the second matching entry does the screen set result 1001; the mismatched
        // pair set nothing.
        assertEquals(1001, shadowOf(set).getResultCode());
        SharePrefUtil.putBoolean(user.login, "isopen", true); // what the Me tab does on result 1001

        // With "isopen" set, starting the app as Android does shows the unlock screen first;
        // current() is that screen.
        Activity unlock = new AppTour().start(3000).current();
        press(unlock, "4321");
        assertEquals(user.login.getString(R.string.tips_wifi_wrongpassword), ((TextView) unlock.findViewById(R.id.key_text)).getText().toString());
        press(unlock, "1234");
        assertEquals(SylaRexLoginActivity.class.getName(), shadowOf(unlock).getNextStartedActivity().getComponent().getClassName());
    }

    /** Changing asks for the old PIN first; closing needs the current PIN. */
    @Test
    public void changeAndCloseNeedTheCurrentPin() {
        SafeLockActivity set = lock("isSetLockKey");
        press(set, "1111");
        press(set, "1111");
        SafeLockActivity change = lock("isLockChange");
        press(change, "2222");
        assertEquals(user.login.getString(R.string.text_wrong_password), ((TextView) change.findViewById(R.id.key_text)).getText().toString());
        press(change, "1111");
        press(change, "3333");
        press(change, "3333");
        SafeLockActivity close = lock("isCloseLockKey");
        press(close, "1111");
        // The old PIN 1111 no longer closes the lock: the result stays 0, and only the changed PIN
        // 3333 gives 1005.
        assertEquals(0, shadowOf(close).getResultCode());
        press(close, "3333");
        assertEquals(1005, shadowOf(close).getResultCode());
    }
}
