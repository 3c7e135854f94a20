/*
 * Robolectric tests that walk the phone-alarm screens with ServicesTour, whose calls act on the
 * top activity and return the same tour, so each test is one chain of user steps followed by
 * checks. The checks read the views and the per-account records StandInApi.last keeps, such as
 * alarmOn and alarmPhones keyed by home id. verify asks for an SMS code, then reads it back from
 * StandInApi.last.verifyCodes, so the number must be typed and the code button clicked before the
 * code is looked up. numbers joins the listed numbers into one string so a single assertEquals can
 * compare them.
 */
package com.sylarex.newthinker.phonealarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.Switch;
import android.widget.TextView;

import com.gl.standin.StandInApi;
import com.sylarex.newthinker.R;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.service.ServicesTour;
import com.sylarex.standin.web.VoiceAlarmRecords;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class PhoneAlarmTest {
    /**
     * The number typed on the add screen is also the key under which verifyCodes holds the code
     * sent to it, and one listed entry makes numbers() return this value followed by ';'.
     */
    private static final String PHONE = "13800138000";

    /** Phone alarm > home: its number list, each row's number. */
    private static String numbers(ServicesTour t) {
        // Only the rows the RecyclerView has laid out as child views are read.
        RecyclerView list = (RecyclerView) t.find(R.id.recyclerview);
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.devName);
            // Rows without a devName view add nothing, so one number gives "13800138000;" and an
            // empty list gives "", the value the delete test expects.
            if (name != null) out.append(name.getText()).append(';');
        }
        return out.toString();
    }

    /** Asks for a code on the add screen and types the one the SMS brought (the core's log). */
    private static ServicesTour verify(ServicesTour t, boolean right) {
        t.type(R.id.phone_num, PHONE).click(R.id.code);
        // Read only after the code button is clicked, because the code is recorded when it is
        // requested; if none was recorded for PHONE, unboxing the null throws.
        int code = StandInApi.last.verifyCodes.get(PHONE);
        // A wrong code is the real one plus 1, so it always differs from it (even at
        // Integer.MAX_VALUE the sum wraps to a different value); next then submits it.
        return t.type(R.id.code_text, String.valueOf(right ? code : code + 1)).click(R.id.next);
    }

    /** A home's alarm number added with its SMS code, then the call service subscribed. */
    @Test
    public void numberAddedWithItsCodeAndServiceSubscribed() {
        // Row 0 of the list is the home made by home("Flat"), which is why the manager screen
        // shows "Flat" as its host name.
        ServicesTour t = ServicesTour.login("pa@home.test").home("Flat").open(PhoneAlarmAty.class).tapRow(R.id.recyclerview, 0);
        assertEquals("Flat", t.text(R.id.alarm_host_name));
        t.click(R.id.open_alarm);
        // With no number set, the first switch tap gives a prompt instead of turning the alarm on;
        // accepting it leads to the add screen where verify runs.
        assertEquals(t.top().getString(R.string.text_unset_phone_num), t.dialogMessage());
        verify(t.dialogOk(), true);
        assertTrue(t.top() instanceof PhoneAlarmManagerAty);
        assertEquals(PHONE + ";", numbers(t));
        // Now that one number exists, the same tap gives a confirm dialog, and accepting it checks
        // the switch and sets alarmOn for this home.
        t.click(R.id.open_alarm).dialogOk();
        assertTrue(((Switch) t.find(R.id.open_alarm)).isChecked());
        String home = GlobalData.currentHome.mHomeId;
        assertEquals(Boolean.TRUE, StandInApi.last.accounts.get("pa@home.test").alarmOn.get(home));
        assertEquals(Arrays.asList(PHONE), StandInApi.last.accounts.get("pa@home.test").alarmPhones.get(home));
    }

    /** A wrong code adds no number; a number's delete button, confirmed, takes it off the list. */
    @Test
    public void wrongCodeRefusedAndNumberRemoved() {
        ServicesTour t = ServicesTour.login("pb@home.test").home("Flat").open(PhoneAlarmAty.class).tapRow(R.id.recyclerview, 0);
        // After the wrong code the toast appears and AddAlarmPhoneNumAty stays on top, so the
        // second verify runs again on the same screen.
        verify(t.click(R.id.ll_footer_add), false);
        assertEquals(t.top().getString(R.string.text_code_err), ShadowToast.getTextOfLatestToast());
        assertTrue(t.top() instanceof AddAlarmPhoneNumAty);
        verify(t, true);
        assertEquals(PHONE + ";", numbers(t));
        ((RecyclerView) t.find(R.id.recyclerview)).getChildAt(0).findViewById(R.id.img_remote_chose).performClick();
        t.follow().dialogOk();
        assertEquals("", numbers(t));
    }

    /** The balance, a recharge that no payment app can pay (unpaid), and the recharge records. */
    @Test
    public void balanceRechargeUnpaidAndRecords() {
        ServicesTour t = ServicesTour.login("pc@home.test").home("Flat").open(PhoneAlarmAty.class);
        // A new account starts at zero, shown both here and on the balance screen that clicking
        // the amount opens.
        assertEquals("¥0.00", t.text(R.id.text_money));
        t.click(R.id.text_money);
        assertEquals("¥0.00", t.text(R.id.text_money));
        assertEquals(t.top().getString(R.string.text_use_for_alarm) + "0.00", t.text(R.id.text_consume));
        // The recharge dialog is accepted, the 20 amount chosen and payment type 2 tried. No
        // payment app is installed, so type 2 gives the Alipay toast, type 1 the WeChat toast, and
        // AlarmExpensesAty stays on top.
        t.click(R.id.text_recharge).dialogOk().click(R.id.rl_choose_20).click(R.id.rl_payment_type_2).click(R.id.btn_pay);
        assertEquals(t.top().getString(R.string.text_alipay_not_installed), ShadowToast.getTextOfLatestToast());
        t.click(R.id.rl_payment_type_1).click(R.id.btn_pay);
        assertEquals(t.top().getString(R.string.text_wechat_not_installed), ShadowToast.getTextOfLatestToast());
        assertTrue(t.top() instanceof AlarmExpensesAty);
        // Finishing the expenses screen goes back to the balance screen, where the history row is
        // clicked.
        t.top().finish();
        // A charge of 2000 is recorded for the account, and the history row is expected to end in
        // "+20", so the amount is shown divided by 100.
        VoiceAlarmRecords.charge("pc@home.test", 1700000000, 2000, 2);
        t.follow().click(R.id.ll_recharge_history);
        // The history fills in the background, so follow() is repeated up to 30 times until the
        // list has a row; if it stays empty, getChildAt(0) is null and the test fails there.
        for (int i = 0; i < 30 && ((RecyclerView) t.find(R.id.msg_xlist)).getChildCount() == 0; i++) {
            t.follow();
        }
        TextView row = ((RecyclerView) t.find(R.id.msg_xlist)).getChildAt(0).findViewById(R.id.item_name);
        assertTrue(row.getText().toString().endsWith("+20"));
    }

    /** Only a home's administrator recharges: with no home of one's own the tip says so and no payment opens. */
    @Test
    public void rechargeNeedsAnAdministrator() {
        // This account never calls home(...), so it administers no home, and the recharge tap
        // shows text_no_need_recharge instead of opening payment; accepting the message leaves
        // AccountBalanceAty on top.
        ServicesTour t = ServicesTour.login("pd@home.test").open(PhoneAlarmAty.class).click(R.id.text_money).click(R.id.text_recharge);
        assertEquals(t.top().getString(R.string.text_no_need_recharge), t.dialogMessage());
        t.dialogOk();
        assertTrue(t.top() instanceof AccountBalanceAty);
    }
}
