/*
 * Robolectric tests of the forgotten-password screen, reached from the login screen by
 * openForgotPassword. The phone path goes through the SMS code to a new password, and that
 * password then logs in. The email path sends a reset mail. Page 0 of the pager picks the method,
 * page 1 takes a phone, page 2 an email, and page 3 the new password.
 */
package com.sylarex.newthinker.loginandregister;

import android.app.Activity;
import android.view.View;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.sylarex.newthinker.loginandregister.AccountSteps.assertToast;
import static com.sylarex.newthinker.loginandregister.AccountSteps.page;
import static com.sylarex.newthinker.loginandregister.AccountSteps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RecoverPasswordTest {
    /**
     * Built anew for each test, so every test starts from a fresh core and login screen.
     */
    private final AccountSteps user = new AccountSteps();

    private Activity openForgotPassword() {
        user.click(AccountSteps.screen(user.login), R.id.forget_passwd);
        return user.tour.current();
    }

    /** The SMS code lets a new password be set, and the new password logs in. */
    @Test
    public void recoverByPhoneSetsANewPassword() {
        // The phone is registered first; unknown numbers are refused, as the next test shows.
        user.register("13700000000", "secret1");
        Activity forget = openForgotPassword();
        user.resetByPhone(forget, "13700000000", "newpass1");
        assertToast(R.string.text_change_psw_success);
        // A successful reset shows the success toast and closes the screen.
        assertTrue(forget.isFinishing());

        // The login screen is resumed by hand before it is used again.
        AccountSteps.backTo(user.login);
        user.logIn("13700000000", "newpass1");
        assertEquals(MainActivity.class.getName(), shadowOf(user.login).getNextStartedActivity().getComponent().getClassName());
    }

    /** Unknown or malformed accounts get the screens' own answers; a known email gets the reset mail. */
    @Test
    public void recoverChecksTheAccount() {
        user.register("eve@example.com", "secret1");
        Activity forget = openForgotPassword();
        user.click(page(forget, 0), R.id.text_phone_user);
        View phone = page(forget, 1);
        // Seven digits is not a valid phone number, so the code is never requested.
        type(phone, R.id.telephone_number, "1370000");
        user.click(phone, R.id.getcode);
        assertToast(R.string.text_input_phone_error);
        // A well-formed number that was never registered is refused.
        type(phone, R.id.telephone_number, "13711111111");
        user.click(phone, R.id.getcode);
        assertToast(R.string.text_this_user_no_register);

        user.click(page(forget, 0), R.id.text_email_user);
        View email = page(forget, 2);
        type(email, R.id.user, "eve@");
        user.click(email, R.id.next);
        assertToast(R.string.text_input_email_error);
        // A malformed email leaves the screen open; only the accepted email below closes it.
        assertFalse(forget.isFinishing());
        type(email, R.id.user, "eve@example.com");
        user.click(email, R.id.next);
        assertToast(R.string.text_already_send_email_again_pwd);
        assertTrue(forget.isFinishing());
    }
}
