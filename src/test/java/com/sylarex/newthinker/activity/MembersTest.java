/*
 * Drives the member flows of a home through MainTour: the admin invites an account from the Me
 * tab, by typing it or through the scan screen, and a second MainTour logged in as that account
 * accepts on Home > join. Results are read back from the core through GlobalData.soLib. Within one
 * test each later login logs the earlier user out and destroys their screens, and members() reads
 * whichever home is current at that moment.
 */
package com.sylarex.newthinker.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.widget.TextView;

import com.gl.MemberInfo;
import com.sylarex.newthinker.AppTour;
import com.sylarex.newthinker.R;
import com.sylarex.newthinker.data.GlobalData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MembersTest {

    /** The admin invites an account from the Me tab; that user accepts on Home > join, where no empty-list tip shows over the invitation. */
    @Test
    public void inviteByAccountAndAccept() {
        MainTour t = new MainTour().login("owner@home.test").addHome("Lake house");
        // addHome leaves the new home's info screen on top; finishing it returns to the main
        // screen whose Me tab is clicked next, and that click's follow() settles the change.
        t.top().finish();
        MainTour.account("guest@home.test");
        // Row 1 of the invite dialog opens the typed-account screen; row 0 opens the scanner
        // instead.
        t.click(R.id.rb_mine).click(R.id.home_invite_member_btn).dialogRow(1);
        assertTrue(t.top() instanceof MemberInviteActivity);
        t.type(R.id.invite_account, "guest@home.test").click(R.id.toolbar_right_text).dialogOk();

        // This login logs the owner out and destroys the owner's screens, so guest.top() is one of
        // the guest's screens.
        MainTour guest = new MainTour().login("guest@home.test").click(R.id.btn_join);
        assertTrue(guest.top() instanceof HomeInviteListActivity);
        // Images of the screen before and after the tip's text is emptied are compared; equal
        // images mean the tip drew nothing over the invitation.
        Bitmap listed = AppTour.shot(guest.top());
        ((TextView) guest.find(R.id.empty_tip_tv)).setText("");
        assertTrue("no invitations tip is seen over them", listed.sameAs(AppTour.shot(guest.top())));
        guest.tapRow(R.id.host_list, 0).dialogRow(0);
        assertEquals("Lake house", GlobalData.soLib.homeHandle.getHomeList().get(0).mName);
    }

    /** An invite to something that is neither a phone number nor an e-mail is refused before any request. */
    @Test
    public void inviteRefusesANonAccount() {
        MainTour t = new MainTour().login("picky@home.test").addHome("Lake house").back();
        t.click(R.id.rb_mine).click(R.id.home_invite_member_btn).dialogRow(1).type(R.id.invite_account, "grandma").click(R.id.toolbar_right_text);
        assertEquals(t.top().getString(R.string.text_no_phonemail_desc), ShadowToast.getTextOfLatestToast());
        // Only the owner is listed, so the refused invite stored nothing.
        assertEquals(1, members().size());
    }

    private static MainTour homeWithGuest(String owner, String guest) {
        MainTour t = new MainTour().login(owner).addHome("Lake house");
        t.top().finish();
        MainTour.account(guest);
        t.click(R.id.rb_mine).click(R.id.home_invite_member_btn).dialogRow(1);
        return t.type(R.id.invite_account, guest).click(R.id.toolbar_right_text).dialogOk().back();
    }

    private static List<String> members() {
        List<String> accounts = new ArrayList<>();
        for (MemberInfo m : GlobalData.soLib.homeHandle.getHomeMemberList(GlobalData.currentHome.mHomeId)) {
            accounts.add(m.mAccount + (m.mValid ? "" : "?"));
        }
        return accounts;
    }

    /** The scanner's code fills the invite screen's account, which is then invited. */
    @Test
    public void inviteByScannedCode() {
        MainTour t = new MainTour().login("scan@home.test").addHome("Lake house");
        t.top().finish();
        MainTour.account("friend@home.test");
        t.click(R.id.rb_mine).click(R.id.home_invite_member_btn).dialogRow(0);
        t.type(R.id.scan_code_input, "friend@home.test").click(R.id.scan_code_done);
        assertEquals("friend@home.test", t.text(R.id.invite_account));
        t.click(R.id.toolbar_right_text).dialogOk();
        assertTrue(members().contains("friend@home.test?"));
    }

    /** The home's members are listed; the admin removes one. */
    @Test
    public void removeMember() {
        MainTour t = homeWithGuest("boss@home.test", "temp@home.test");
        t.click(R.id.home_manage_btn).click(R.id.rl_family_member);
        assertTrue(t.screen().contains("temp@home.test"));
        // The row index comes from members(), so the screen's member list must show members in the
        // core's order.
        int row = members().indexOf("temp@home.test?");
        t.tapRow(R.id.member_list, row).click(R.id.btn_del_member).dialogOk();
        assertTrue(!members().contains("temp@home.test?"));
    }

    /** The admin hands the home to a member who accepted; one still invited is refused. */
    @Test
    public void handAdminToAMember() {
        homeWithGuest("old@home.test", "new@home.test");
        // The new admin accepts first; only a member without the "?" mark can be handed the home.
        new MainTour().login("new@home.test").click(R.id.btn_join).tapRow(R.id.host_list, 0).dialogRow(0);
        MainTour t = new MainTour().login("old@home.test");
        MainTour.account("late@home.test");
        t.click(R.id.rb_mine).click(R.id.home_invite_member_btn).dialogRow(1)
                .type(R.id.invite_account, "late@home.test").click(R.id.toolbar_right_text).dialogOk().back();
        t.click(R.id.home_manage_btn).click(R.id.rl_authority);
        // A member who is still invited gets the refusal toast instead of the hand-over.
        t.tapRow(R.id.member_list, members().indexOf("late@home.test?"));
        assertEquals(t.top().getString(R.string.text_you_cannot_invite_this_member), ShadowToast.getTextOfLatestToast());
        t.tapRow(R.id.member_list, members().indexOf("new@home.test")).dialogOk();
        assertEquals("new@home.test", GlobalData.soLib.homeHandle.getHomeList().get(0).mAdmin);
    }
}
