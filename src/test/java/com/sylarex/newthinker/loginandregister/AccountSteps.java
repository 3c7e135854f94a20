package com.sylarex.newthinker.loginandregister;

import android.app.Activity;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.TextView;

import com.sylarex.newthinker.AppTour;
import com.sylarex.newthinker.R;
import com.sylarex.newthinker.base.BaseFragment;
import com.sylarex.newthinker.base.SuperBaseActivity;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.handle.HandleManager;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What a user does on the account screens: typing, clicking, reading the SMS the core sends. */
public final class AccountSteps {
    public final AppTour tour = freshCore().start(3000);
    public final SylaRexLoginActivity login = (SylaRexLoginActivity) tour.current();

    /** As in a new process: no core, no local receivers, no activities left from an earlier test. */
    private static AppTour freshCore() {
        AppTour.newProcess();
        return new AppTour();
    }

    public static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    public void click(View root, int id) {
        root.findViewById(id).performClick();
        tour.follow(300);
    }

    /** The view of page i of the screen's pager. */
    public static View page(Activity activity, int i) {
        return ((BaseFragment) ((FragmentActivity) activity).getSupportFragmentManager().getFragments().get(i)).rootView;
    }

    public static View screen(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** The verification code the core last sent to this account (it writes it to the log). */
    public static String smsCode(String account) {
        String code = null;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("StandInCore")) {
            if (item.msg.startsWith("verification code for " + account + ": ")) {
                code = item.msg.substring(item.msg.lastIndexOf(' ') + 1);
            }
        }
        return code;
    }

    public static void assertToast(int resId) {
        assertEquals(org.robolectric.RuntimeEnvironment.getApplication().getString(resId), ShadowToast.getTextOfLatestToast());
    }

    /** Register from the login screen; a phone number goes through the SMS code. */
    public SylaRexLoginActivity register(String account, String password) {
        click(screen(login), R.id.regist_now_rl);
        Activity register = tour.current();
        type(page(register, 0), R.id.user, account);
        click(page(register, 0), R.id.next);
        if (!account.contains("@")) {
            click(page(register, 1), R.id.code);
            type(page(register, 1), R.id.code_text, smsCode(account));
            click(page(register, 1), R.id.next);
        }
        type(page(register, 2), R.id.psw, password);
        type(page(register, 2), R.id.psw_again, password);
        click(page(register, 2), R.id.next);
        // Android hands the finished screen's result back to the login screen
        shadowOf(login).receiveResult(new Intent(login, MoreRegisterAty.class),
                shadowOf(register).getResultCode(), shadowOf(register).getResultIntent());
        backTo(login);
        return login;
    }

    /** On the forgotten-password screen: phone, SMS code, the new password twice. */
    public void resetByPhone(Activity forget, String phone, String password) {
        click(page(forget, 0), R.id.text_phone_user);
        type(page(forget, 1), R.id.telephone_number, phone);
        click(page(forget, 1), R.id.getcode);
        type(page(forget, 1), R.id.code, smsCode(phone));
        click(page(forget, 1), R.id.next);
        type(page(forget, 3), R.id.psw, password);
        type(page(forget, 3), R.id.psw_again, password);
        click(page(forget, 3), R.id.next);
    }

    /** Android brings the screen below back when the one on top finishes. */
    public static void backTo(Activity activity) {
        Instrumentation android = new Instrumentation();
        android.callActivityOnRestart(activity);
        android.callActivityOnStart(activity);
        android.callActivityOnResume(activity);
    }

    /** Types the password on the login screen and logs in, confirming the "no push token" question. */
    public void logIn(String account, String password) {
        type(screen(login), R.id.et_username, account);
        type(screen(login), R.id.et_password, password);
        screen(login).findViewById(R.id.btn_login).performClick();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing() && dialog.findViewById(R.id.positiveButton) != null) {
            dialog.findViewById(R.id.positiveButton).performClick();
            idle();
        }
    }

    /** Lets the core answer, without opening the screens the app starts. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** Runs the app until the condition holds (background requests take real time). */
    public static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        assertTrue(condition.getAsBoolean());
    }

    /** A finger's tap on a list row. */
    public static void tap(View row) {
        AppTour.tap(row);
        idle();
    }

    /** Presses the positive button of the dialog on top. */
    public static void confirm() {
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        idle();
    }
}
