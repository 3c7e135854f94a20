/*
 * Drives the account screens under Robolectric through one AccountSteps helper, which registers
 * and logs in an account before each scenario. Two routes reach a screen. loggedInOn builds it
 * directly once the core holds a login, and next follows the intent a screen started. The other
 * route walks the app from the login screen by clicking ids on whatever user.tour reports as
 * current. Checks cover shown text, button enablement, the core's login state, the decoded QR
 * content and which language row is marked.
 */
package com.sylarex.newthinker.account;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.sylarex.newthinker.R;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.devinfo.LanguageSetAty;
import com.sylarex.newthinker.loginandregister.AccountSteps;
import com.sylarex.newthinker.loginandregister.SylaRexLoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.sylarex.newthinker.loginandregister.AccountSteps.screen;
import static com.sylarex.newthinker.loginandregister.AccountSteps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {
    /**
     * JUnit makes a new test instance for each test method, so every scenario gets its own helper.
     */
    private final AccountSteps user = new AccountSteps();

    /**
     * Builds the requested screen straight away instead of navigating to it, so the screen only
     * relies on the core already holding the logged-in account.
     */
    private <T extends Activity> T loggedInOn(Class<T> screen, String account) {
        user.register(account, "secret1");
        user.logIn(account, "secret1");
        // Drains the intent the login screen queued on success so it does not stay pending on that
        // shadow.
        shadowOf(user.login).getNextStartedActivity();
        return Robolectric.buildActivity(screen).setup().get();
    }

    /**
     * Pops the next intent from the source screen, fails unless it targets screen, and builds
     * screen from that same intent so its extras reach the new activity. If nothing was started,
     * the intent is null and getComponent throws.
     */
    private static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The account screen shows who is logged in; the nickname editor starts from it. */
    @Test
    public void accountScreenShowsTheUserAndEditsTheNickname() {
        AccountInfoActivity info = loggedInOn(AccountInfoActivity.class, "ann@example.com");
        // Right after registering, no nickname has been set, and the nickname row shows the
        // account name.
        assertEquals("ann@example.com", ((TextView) info.findViewById(R.id.nick_name_tv)).getText().toString());
        info.findViewById(R.id.nick_name_item).performClick();
        NickNameModifyActivity nick = next(info, NickNameModifyActivity.class);
        TextView edit = nick.findViewById(R.id.nick_name_edt);
        assertEquals("ann@example.com", edit.getText().toString());
        // Emptying the field must leave the toolbar's save text unclickable; any text makes it
        // clickable again.
        edit.setText("");
        assertFalse(nick.findViewById(R.id.toolbar_right_text).isClickable());
        edit.setText("Ann");
        assertTrue(nick.findViewById(R.id.toolbar_right_text).isClickable());
    }

    /** Changing the password from Me > account sets it; the server ends the login and the app opens the login screen. */
    @Test
    public void changePasswordEndsOnTheLoginScreen() {
        user.register("13600000000", "secret1");
        user.logIn("13600000000", "secret1");
        // Lets the tour catch up with the screens started after login before the clicks below look
        // up the current one.
        user.tour.follow(1000);
        // Each id is looked up on the screen that is current at that moment, so each click can
        // open the screen the next id lives on.
        for (int id : new int[]{R.id.rb_mine, R.id.account_bar, R.id.password_modify_item}) {
            user.click(screen(user.tour.current()), id);
        }
        user.resetByPhone(user.tour.current(), "13600000000", "newpass1");
        // The core's own login flag is checked, not just the screen, so the session really ended.
        assertFalse(GlobalData.soLib.api.hasLogin());
        assertTrue(user.tour.current() instanceof SylaRexLoginActivity);
    }

    /** Logging out (Me > account > log out) leaves the core without a user and opens the login screen, each time. */
    @Test
    public void logOutOpensLogin() {
        user.register("bob@example.com", "secret1");
        Activity login = user.login;
        // Two passes show that logging out works again after logging back in on the login screen
        // that the first logout opened.
        for (int i = 0; i < 2; i++) {
            type(screen(login), R.id.et_username, "bob@example.com");
            type(screen(login), R.id.et_password, "secret1");
            user.click(screen(login), R.id.btn_login);
            AccountSteps.confirm();
            user.tour.follow(300);
            for (int id : new int[] {R.id.rb_mine, R.id.account_bar, R.id.logout_item}) {
                user.click(screen(user.tour.current()), id);
            }
            assertFalse(GlobalData.soLib.api.hasLogin());
            // Reassigned so the second pass types into the login screen reached through logout,
            // not the first one.
            login = user.tour.current();
            assertTrue(login instanceof SylaRexLoginActivity);
        }
    }

    /** The QR code holds the account name. */
    @Test
    public void qrCodeHoldsTheAccount() throws Exception {
        QRCodeActivity qr = loggedInOn(QRCodeActivity.class, "13500000000");
        // The QR image is read back and decoded, so the test checks its content rather than how it
        // is drawn.
        Bitmap bitmap = ((BitmapDrawable) ((ImageView) qr.findViewById(R.id.qrCode)).getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        // Stride equals the width, so the rows land one after another in pixels, the layout
        // RGBLuminanceSource reads.
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        // HybridBinarizer turns the luminance into the black and white grid QRCodeReader decodes.
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)));
        assertEquals("13500000000", new QRCodeReader().decode(image).getText());
    }

    /** The languages come from the web service; the one picked becomes the account's. */
    @Test
    public void pickedLanguageBecomesTheAccounts() {
        AccountInfoActivity info = loggedInOn(AccountInfoActivity.class, "13400000000");
        info.findViewById(R.id.language_item).performClick();
        LanguageSetAty languages = next(info, LanguageSetAty.class);
        RecyclerView list = languages.findViewById(R.id.language_list);
        // The list is filled after the service answers, so it is polled until three rows exist and
        // row 2 is marked.
        AccountSteps.waitFor(() -> list.getChildCount() == 3 && marked(list) == 2); // English, the app's language when registering
        AccountSteps.tap(list.getChildAt(0));
        AccountSteps.confirm();
        assertTrue(languages.isFinishing());

        // A freshly built language screen reloads the list, so row 0 being marked shows the choice
        // was stored and not just held by the closed screen.
        RecyclerView again = Robolectric.buildActivity(LanguageSetAty.class).setup().get().findViewById(R.id.language_list);
        AccountSteps.waitFor(() -> again.getChildCount() == 3 && marked(again) == 0);
    }

    /** The row whose language is marked as chosen. */
    private static int marked(RecyclerView list) {
        // Only attached child views are scanned. A row counts as marked when its btn view has any
        // background, and the first such index is returned, or -1 when none has one.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).findViewById(R.id.btn).getBackground() != null) {
                return i;
            }
        }
        return -1;
    }
}
