/*
 * Robolectric tests that walk the location-tag manager and the location-host screen through a
 * ServicesTour. They check each step against the data reached through GlobalData.soLib and against
 * StandInApi.last. homeWithTag must run first in every test: it logs in, builds the home and binds
 * "tag-1", and sets GlobalData.currentHome. tag() and me() then read first entries for that home.
 * Each test logs in with its own account.
 */
package com.sylarex.newthinker.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.gl.DeviceInfo;
import com.gl.GlDevType;
import com.gl.MemberInfo;
import com.gl.RoomInfo;
import com.gl.standin.StandInApi;
import com.sylarex.newthinker.R;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.service.ServicesTour;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LocationTagsTest {

    /** A home with a control centre, a location host and a tag the host's pairing bound to it. */
    private static ServicesTour homeWithTag(String account) {
        // The host has type LOCATION_HOST, so it appears on the room page and in
        // getLocationHostList rather than as a tag.
        ServicesTour t = ServicesTour.login(account).home("Flat").centre("hub-1").device("base-1", GlDevType.LOCATION_HOST);
        // This reads currentHome.mHomeId, so it can only run after home() in the chain above has
        // set the current home.
        GlobalData.soLib.locationHandle.toServerPartsHomeSet(GlobalData.currentHome.mHomeId, "tag-1");
        return t.follow();
    }

    private static DeviceInfo tag() {
        // Takes the first tag of the current home; each test binds only "tag-1", so this is that
        // tag while it exists.
        return GlobalData.soLib.roomHandle.getLocationPartList(GlobalData.currentHome.mHomeId).get(0);
    }

    /**
     * Member 0 is the logged-in account itself, as the bound-member text checked in the first test
     * shows.
     */
    private static MemberInfo me() {
        return GlobalData.soLib.homeHandle.getHomeMemberList(GlobalData.currentHome.mHomeId).get(0);
    }

    /** Home > location tags: a tag renamed, bound to the member who carries it, and automatic arming on. */
    @Test
    public void tagRenamedBoundToAMemberAndAutoArmingOn() {
        ServicesTour t = homeWithTag("tag@home.test").click(R.id.part_manager);
        assertTrue(t.top() instanceof LocPartManagerAty);
        // Row 0 is the only tag; the rename goes through the name dialog and is read back from the
        // tag list, not from the screen.
        t.tapRow(R.id.part_list, 0).click(R.id.ll_part_mark).dialogInput("Anna's keys");
        assertEquals("Anna's keys", tag().mName);
        // Binding stores the tag's id in the member's mAccessory, and the tag screen then shows
        // the member's account.
        t.click(R.id.ll_part_bind).tapRow(R.id.member_list, 0).dialogOk();
        assertEquals("tag-1", me().mAccessory);
        assertEquals("tag@home.test", t.text(R.id.text_bind_menber));
        // Finishing the tag screen and following brings the manager list back, where the
        // auto-arming box and the renamed row are.
        t.top().finish();
        t.follow().click(R.id.locate_check_box);
        assertTrue(((CheckBox) t.find(R.id.locate_check_box)).isChecked());
        // Auto-arming is checked in the API's home record under "autoAlarm", read with 0 and false
        // as its other arguments, as well as on the checkbox.
        assertEquals(Boolean.TRUE, StandInApi.last.homes.get(GlobalData.currentHome.mHomeId).prop("autoAlarm", 0, false));
        TextView row = ((RecyclerView) t.find(R.id.part_list)).getChildAt(0).findViewById(R.id.item_name);
        // The row's text is passed as the failure message, so a mismatch shows what the row
        // actually read.
        assertTrue(row.getText().toString(), row.getText().toString().startsWith("Anna's keys (tag@home.test"));
    }

    /** A blank or too long tag name is refused; deleting a carried tag unbinds its member first. */
    @Test
    public void namesRefusedAndACarriedTagDeleted() {
        ServicesTour t = homeWithTag("tag2@home.test").click(R.id.part_manager).tapRow(R.id.part_list, 0);
        // A single space counts as blank.
        t.click(R.id.ll_part_mark).dialogInput(" ");
        assertEquals(t.top().getString(R.string.text_name_no_empty), ShadowToast.getTextOfLatestToast());
        // The 25-letter name is over the limit; after both refusals the name is still "tag-1", so
        // neither attempt was saved.
        t.dialogInput("abcdefghijklmnopqrstuvwxy");
        assertEquals(t.top().getString(R.string.text_number_limit), ShadowToast.getTextOfLatestToast());
        assertEquals("tag-1", tag().mName);
        // The valid name goes into the same dialog, then the tag is bound and deleted while still
        // bound.
        t.dialogInput("Keys").click(R.id.ll_part_bind).tapRow(R.id.member_list, 0).dialogOk().click(R.id.bnt_del);
        // Deleting cleared the member's accessory to an empty string before the tag left the list.
        assertEquals("", me().mAccessory);
        assertEquals(0, GlobalData.soLib.roomHandle.getLocationPartList(GlobalData.currentHome.mHomeId).size());
        assertTrue(t.top() instanceof LocPartManagerAty);
    }

    /** Room > the location host: renamed, moved to another room, then taken out of the home. */
    @Test
    public void locationHostRenamedMovedAndDeleted() {
        ServicesTour t = homeWithTag("base@home.test").click(R.id.rb_room);
        // Row 1 of the room page's button list is expected to open the host's screen, as the next
        // assertion checks.
        t.tapRow(t.roomPage(), R.id.room_btn_list, 1);
        assertTrue(t.top() instanceof LocationBaseDevInfo);
        t.click(R.id.rl_host_name).dialogInput("Hall base");
        DeviceInfo base = GlobalData.soLib.roomHandle.getLocationHostList(GlobalData.currentHome.mHomeId).get(0);
        assertEquals("Hall base", base.mName);
        // The room picker is a dialog, so its rows are found in the dialog window's decor view,
        // not in the activity.
        t.click(R.id.rl_room).tapRow(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.home_list, 1);
        // Row 1 of the dialog corresponds to entry 1 of the screen's roomList.
        RoomInfo room = ((LocationBaseDevInfo) t.top()).roomList.get(1);
        assertEquals(room.mName, t.text(R.id.room_name));
        assertEquals(room.mRoomId, GlobalData.soLib.roomHandle.getLocationHostList(GlobalData.currentHome.mHomeId).get(0).mRoomId);
        // The screen is taken from the last entry of tour.shown because it is finishing after the
        // delete and may no longer be on top.
        LocationBaseDevInfo screen = (LocationBaseDevInfo) t.click(R.id.btn_del_home).dialogOk().tour.shown.get(t.tour.shown.size() - 1);
        assertTrue(screen.isFinishing());
        assertEquals(0, GlobalData.soLib.roomHandle.getLocationHostList(GlobalData.currentHome.mHomeId).size());
    }
}
