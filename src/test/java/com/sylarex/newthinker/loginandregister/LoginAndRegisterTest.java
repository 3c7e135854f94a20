/*
 * Robolectric tests of the login and register screens, driven through AccountSteps. Each test gets
 * a new AccountSteps, which starts a new core and opens the login screen, so no accounts carry
 * over between tests. They check the toasts, dialog messages and started activities that each
 * input produces.
 */
package com.sylarex.newthinker.loginandregister;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.activity.MainActivity;
import com.sylarex.standin.web.VendorService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginAndRegisterTest {
    /**
     * JUnit makes a new test instance for every test method, so each test builds its own
     * AccountSteps.
     */
    private final AccountSteps user = new AccountSteps();

    /** A phone number registers with the SMS code; the login screen gets the new name. */
    @Test
    public void registerByPhoneFillsTheLoginScreen() {
        // An account without "@" goes through the SMS-code page during registration.
        SylaRexLoginActivity login = user.register("13812345678", "secret1");
        assertEquals("13812345678", ((EditText) login.findViewById(R.id.et_username)).getText().toString());
        // After registering, only the username is filled in; the password field stays empty.
        assertEquals("", ((EditText) login.findViewById(R.id.et_password)).getText().toString());
    }

    /** A registered account logs in and reaches the main screen; the account is offered next time. */
    @Test
    public void registeredAccountLogsIn() {
        user.register("ann@example.com", "secret1");
        user.logIn("ann@example.com", "secret1");
        // Logging in starts MainActivity and finishes the login screen.
        assertEquals(MainActivity.class.getName(), shadowOf(user.login).getNextStartedActivity().getComponent().getClassName());
        assertTrue(user.login.isFinishing());

        // A second AccountSteps opens a new login screen, whose username field already holds the
        // account that logged in.
        SylaRexLoginActivity next = new AccountSteps().login;
        assertEquals("ann@example.com", ((EditText) next.findViewById(R.id.et_username)).getText().toString());
    }

    /** The login screen's own answers: not a phone or email, no password, too short, unknown, wrong. */
    @Test
    public void loginRefusesBadInput() {
        // "abc" is neither a phone number nor an email.
        user.logIn("abc", "secret1");
        AccountSteps.assertToast(R.string.text_no_phonemail_desc);
        user.logIn("13812345678", "");
        AccountSteps.assertToast(R.string.camera_password_is_null);
        // Five characters is too short, while the seven-character "secret1" passes this check.
        user.logIn("13812345678", "12345");
        AccountSteps.assertToast(R.string.text_input_psw_length_small);
        // An unregistered account is answered in a dialog message rather than a toast.
        user.logIn("13812345678", "secret1");
        assertEquals(user.login.getString(R.string.text_user_login_notexist),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.simplehud_message)).getText().toString());
        user.register("bob@example.com", "secret1");
        user.logIn("bob@example.com", "secret2");
        AccountSteps.assertToast(R.string.text_user_login_err);
        // No wrong-password attempt started another activity.
        assertNull(shadowOf(user.login).getNextStartedActivity());
    }

    /** After three wrong passwords the login asks for the captcha the web service shows, then goes on. */
    @Test
    public void captchaAfterThreeWrongPasswords() {
        user.register("cat@example.com", "secret1");
        // Three failures are what this test uses to bring up the captcha.
        for (int i = 0; i < 3; i++) {
            user.logIn("cat@example.com", "wrong12");
        }
        // After three failures, even the right password is refused until the captcha is entered,
        // and the captcha field becomes visible.
        user.logIn("cat@example.com", "secret1");
        AccountSteps.assertToast(R.string.text_user_login_needcode);
        assertEquals(View.VISIBLE, user.login.findViewById(R.id.ll_imgcode).getVisibility());
        // Lets the app run for 2000 ms before the captcha is typed.
        user.tour.follow(2000);
        // VendorService.captcha gives the code expected for this account.
        AccountSteps.type(user.login.getWindow().getDecorView(), R.id.et_imgcode, VendorService.captcha("cat@example.com"));
        user.logIn("cat@example.com", "secret1");
        assertEquals(MainActivity.class.getName(), shadowOf(user.login).getNextStartedActivity().getComponent().getClassName());
    }

    /** The register screens' own answers: terms not accepted, bad email, wrong code, passwords differ. */
    @Test
    public void registerRefusesBadInput() {
        user.click(user.login.getWindow().getDecorView(), R.id.regist_now_rl);
        Activity register = user.tour.current();
        View phone = AccountSteps.page(register, 0);
        ((CheckBox) phone.findViewById(R.id.checkBox)).setChecked(false);
        user.click(phone, R.id.next);
        AccountSteps.assertToast(R.string.text_is_no_agree);
        ((CheckBox) phone.findViewById(R.id.checkBox)).setChecked(true);
        // "ann@" contains "@", so it is checked as an email and rejected.
        AccountSteps.type(phone, R.id.user, "ann@");
        user.click(phone, R.id.next);
        AccountSteps.assertToast(R.string.text_input_email_error);
        // A well-formed phone number moves on to the SMS page, page 1 of the pager.
        AccountSteps.type(phone, R.id.user, "13900000000");
        user.click(phone, R.id.next);
        View sms = AccountSteps.page(register, 1);
        user.click(sms, R.id.code);
        // A one-digit code does not match the one the core sent.
        AccountSteps.type(sms, R.id.code_text, "1");
        user.click(sms, R.id.next);
        AccountSteps.assertToast(R.string.text_code_err);
        // smsCode reads the code from the core's log, so it must be sent first by clicking
        // R.id.code.
        AccountSteps.type(sms, R.id.code_text, AccountSteps.smsCode("13900000000"));
        user.click(sms, R.id.next);
        View passwords = AccountSteps.page(register, 2);
        AccountSteps.type(passwords, R.id.psw, "secret1");
        AccountSteps.type(passwords, R.id.psw_again, "secret2");
        user.click(passwords, R.id.next);
        AccountSteps.assertToast(R.string.text_input_psw_no_difference);
        // Matching passwords are still refused when five characters long.
        AccountSteps.type(passwords, R.id.psw, "12345");
        AccountSteps.type(passwords, R.id.psw_again, "12345");
        user.click(passwords, R.id.next);
        AccountSteps.assertToast(R.string.text_input_psw_length_small);
        // No refusal closed the register screen.
        assertFalse(register.isFinishing());
    }
}
