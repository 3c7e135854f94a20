/*
 * Robolectric tests of the home and room screens, driven through MainTour and checked against
 * GlobalData.soLib's home and room handles and GlobalData.editHome or currentHome. Most tests log
 * in, create a home, then tap through pickers, dialogs and lists; homeNames and roomNames read
 * names back from the handles for comparison. Two tests work on views directly: one draws a
 * RecyclerView into a bitmap to sample a divider pixel, and one feeds MotionEvents to the Room
 * tab's intercept handler. The weather test runs with Chinese resources.
 */
package com.sylarex.newthinker.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.gl.HomeInfo;
import com.gl.RoomInfo;
import com.sylarex.newthinker.R;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.decoration.DrawableDividerDecoration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomesTest {

    /**
     * Names of every home in the handle's list order; empty when no home exists.
     */
    private static List<String> homeNames() {
        List<String> names = new ArrayList<>();
        for (HomeInfo home : GlobalData.soLib.homeHandle.getHomeList()) {
            names.add(home.mName);
        }
        return names;
    }

    /** A new home gets the picked background and the ticked default rooms; its info screen follows. */
    @Test
    public void createHomeWithBackgroundAndRooms() {
        MainTour t = new MainTour().login("create@home.test").click(R.id.btn_add_home);
        // Row 2 of the picture list and row 3 of the room list; the asserts expect picture id 3,
        // one above the row tapped.
        t.click(R.id.rl_member_photo).tapRow(R.id.room_list, 2).tapRow(R.id.recyclerview, 3);
        t.type(R.id.text_home_name, "Lake house").click(R.id.toolbar_right_text);
        assertTrue(t.top() instanceof HomeInfoActivity);
        assertEquals("Lake house", t.text(R.id.text_home_name));
        assertEquals(3, GlobalData.editHome.mImgId);
        List<RoomInfo> rooms = GlobalData.soLib.roomHandle.getRoomList(GlobalData.editHome.mHomeId);
        // Four rooms result from the ticks made on the new-home screen.
        assertEquals(4, rooms.size());
    }

    /** A white divider asked for is drawn white, not left unfilled. */
    @Test
    public void whiteDividerIsDrawnWhite() {
        RecyclerView list = (RecyclerView) new MainTour().login("divider@home.test").click(R.id.btn_add_home).find(R.id.recyclerview);
        // Drops the list's own divider so the pixel sampled comes only from the decoration added
        // next.
        list.removeItemDecorationAt(0);
        list.addItemDecoration(new DrawableDividerDecoration(list.getContext(), 10F, Color.WHITE));
        // Measures and lays out at exactly 400 by 800 so the children get positions before
        // drawing.
        list.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 400, 800);
        Bitmap bitmap = Bitmap.createBitmap(400, 800, Bitmap.Config.ARGB_8888);
        list.draw(new Canvas(bitmap));
        // Samples 5 pixels below the first row, inside the 10-pixel divider gap.
        assertEquals(Color.WHITE, bitmap.getPixel(200, list.getChildAt(0).getBottom() + 5));
    }

    /** A blank home name is refused with the code's own message, and no home is made. */
    @Test
    public void blankHomeNameRefused() {
        // Two spaces count as blank.
        MainTour t = new MainTour().login("blank@home.test").click(R.id.btn_add_home).type(R.id.text_home_name, "  ").click(R.id.toolbar_right_text);
        assertEquals(t.top().getString(R.string.text_name_no_empty), ShadowToast.getTextOfLatestToast());
        assertTrue(t.top() instanceof AddNewHomeActivity);
        // No home was created, so the list is empty.
        assertEquals(List.of(), homeNames());
    }

    /** The home picture lists the homes; picking one makes it the home shown. */
    @Test
    public void switchHomeFromTheHomePicture() {
        MainTour t = new MainTour().login("switch@home.test").addHome("Lake house");
        // Closes the info screen that addHome leaves on top, so the main screen shows.
        t.top().finish();
        t.addHome("Town flat");
        t.top().finish();
        assertEquals("Lake house", t.text(R.id.title));
        // The home list sits in the dialog the home picture opens, so tapRow searches that
        // dialog's decor view; row 1 is "Town flat".
        t.click(R.id.btn_home_img).tapRow(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.home_list, 1);
        assertEquals("Town flat", t.text(R.id.title));
        assertEquals("Town flat", GlobalData.currentHome.mName);
    }

    /** The home list opens a home, which is renamed and then deleted. */
    @Test
    public void manageRenameAndDeleteHome() {
        MainTour t = new MainTour().login("manage@home.test").addHome("Lake house");
        t.top().finish();
        t.click(R.id.btn_home_img);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_home_set).performClick();
        // Lets the tap on the dialog's set button open HomeManagerActivity.
        t.tour.follow(1000);
        assertTrue(t.top() instanceof HomeManagerActivity);
        t.tapRow(R.id.home_list, 0);
        // The name row opens an input dialog; "Cabin" replaces the name on screen and in the
        // handle.
        t.click(R.id.rl_name_manager).dialogInput("Cabin");
        assertEquals("Cabin", t.text(R.id.text_home_name));
        assertEquals(List.of("Cabin"), homeNames());
        // Confirming the delete leaves no homes.
        t.click(R.id.btn_del_home).dialogOk();
        assertEquals(List.of(), homeNames());
    }

    /** A home with a hub but no centre offers "set centre"; the picked hub becomes it. */
    @Test
    public void pickControlCentre() {
        MainTour t = new MainTour().login("centre@home.test").addHome("Lake house");
        t.top().finish();
        t.hub("centre-hub");
        String homeId = GlobalData.currentHome.mHomeId;
        // A bound hub with no centre shows the no-centre panel.
        assertTrue(t.find(R.id.no_control_center_panel).isShown());
        t.click(R.id.set_center_btn);
        assertTrue(t.top() instanceof HomeControlSetActivity);
        // Row 1 of the host list is picked and saved through the toolbar's right text.
        t.tapRow(R.id.host_list, 1).click(R.id.toolbar_right_text);
        assertTrue(GlobalData.soLib.roomHandle.isHomeHaveCenter(homeId));
        // Once a centre exists, the mode panel is shown.
        assertTrue(t.find(R.id.mode_panel).isShown());
    }

    private static List<String> roomNames() {
        List<String> names = new ArrayList<>();
        // Reads rooms of editHome, the home the room screens edit.
        for (RoomInfo room : GlobalData.soLib.roomHandle.getRoomList(GlobalData.editHome.mHomeId)) {
            names.add(room.mName);
        }
        return names;
    }

    /** The home's rooms: a room is added with a name and picture, and another deleted in edit mode. */
    @Test
    public void addAndDeleteRooms() {
        MainTour t = new MainTour().login("rooms@home.test").addHome("Lake house").click(R.id.rl_room_manager);
        List<String> before = roomNames();
        // The row after the last room is the add entry; it opens the room's name field first.
        t.tapRow(R.id.room_list, before.size()).click(R.id.rl_name_manager).dialogInput("Attic");
        // Row 4 of the picture list gives mPicId 5.
        t.click(R.id.rl_room_photo).tapRow(R.id.room_list, 4).click(R.id.toolbar_right_text);
        RoomInfo attic = GlobalData.soLib.roomHandle.getRoomList(GlobalData.editHome.mHomeId).get(before.size());
        assertEquals("Attic", attic.mName);
        assertEquals(5, attic.mPicId);
        // Edit mode, then row 0 and confirm: one room goes, so the count is back to its earlier
        // size.
        t.click(R.id.toolbar_right_text).tapRow(R.id.room_list, 0).dialogOk();
        assertEquals(before.size(), roomNames().size());
        assertTrue(!roomNames().contains(before.get(0)));
    }

    /** The Room tab shows the room's devices; edit mode opens a device's properties; the room menu switches rooms. */
    @Test
    public void browseRooms() {
        MainTour t = new MainTour().login("browse@home.test").addHome("Lake house").back();
        // The plug is bound to the default room, which the Room tab shows first.
        t.hub("browse-hub").device("Desk plug", com.gl.GlDevType.PLUG).click(R.id.rb_room);
        assertEquals(getString(R.string.text_default_room), t.text(R.id.text_room_name));
        assertTrue(t.roomTexts().contains("Desk plug"));
        // The room settings button switches to edit mode; row 1 is the plug's button, which opens
        // SocketItemAty.
        t.roomPage().findViewById(R.id.ll_room_dev_set).performClick();
        t.follow().tapRow(t.roomPage(), R.id.room_btn_list, 1);
        assertTrue(t.top() instanceof com.sylarex.newthinker.socket.SocketItemAty);
        t.back().click(R.id.ll_room_name);
        android.widget.GridView rooms = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.room_g_show);
        // getView builds a fresh view for grid position 1, and its edit button selects that room.
        rooms.getAdapter().getView(1, null, rooms).findViewById(R.id.pop_edit_btn).performClick();
        t.follow();
        assertEquals(GlobalData.currentRoom.mName, t.text(R.id.text_room_name));
        // The room picked holds no devices, so the plug is gone.
        assertTrue(!t.roomTexts().contains("Desk plug"));
    }

    /** A plain tap at the top of the Room tab, after a downward swipe there, is no swipe. */
    @Test
    public void tapAfterSwipeIsNoSwipe() {
        ViewGroup room = (ViewGroup) new MainTour().login("swipe@home.test").addHome("Lake house").back().click(R.id.rb_room).find(R.id.ll_parent);
        // Down at y 50, move to 150, up, then a tap at 50; only the result for the final up is
        // kept.
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP, MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP};
        float[] ys = {50, 150, 150, 50, 50};
        boolean stolen = false;
        for (int i = 0; i < actions.length; i++) {
            // Each event is sent at x 100 with down and event times 0.
            stolen = room.onInterceptTouchEvent(MotionEvent.obtain(0, 0, actions[i], 100, ys[i], 0));
        }
        assertFalse(stolen);
    }

    /**
     * Reads a string from the application's resources.
     */
    private static String getString(int id) {
        return org.robolectric.RuntimeEnvironment.getApplication().getString(id);
    }

    /** Weather: in Chinese the home overview shows the weather card, fetched for this city. */
    @Test
    @Config(qualifiers = "zh-rCN")
    public void weatherCardForTheCity() {
        MainTour t = new MainTour().login("weather@home.test").addHome("Lake house").back();
        // Under zh-rCN the card shows a city name and a weather text, fetched for that city.
        assertEquals("深圳", t.text(R.id.addr_text));
        assertEquals("晴", t.text(R.id.weather_text));
    }
}
