/*
 * Robolectric tests for the Scene tab. SceneSteps stores scenes and opens the app, and
 * AccountSteps covers an account that has no home. The tests press scene icons, the toolbar edit
 * button and dialog entries, then check both the stored scenes and the list the tab shows. drag()
 * feeds a raw touch sequence to the scene list. Between events it advances the main looper by
 * fixed amounts, so that long-press and move handling run.
 */
package com.sylarex.newthinker.fragment;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.activity.MainActivity;
import com.sylarex.newthinker.loginandregister.AccountSteps;
import com.sylarex.newthinker.scene.SceneSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SceneTabTest {
    /** The Scene tab lists the home's scenes; tapping a scene's icon runs its actions, which fails with its host offline. */
    @Test
    public void listsAndRunsScenes() {
        SceneSteps app = new SceneSteps();
        app.store("Evening", true);
        app.open();
        // The lamp is off before the tap, so its on state afterwards comes from running the scene.
        assertFalse(app.lampOn());
        app.click(app.row(R.id.scene_list, "Evening").findViewById(R.id.scene_icon));
        assertTrue(app.lampOn());
        // Clearing the LAN list takes the host offline, so the second run fails and shows a toast.
        app.home.core.lan.clear();
        app.click(app.row(R.id.scene_list, "Evening").findViewById(R.id.scene_icon));
        assertEquals(app.screen().getString(R.string.text_macro_excuted_fail), ShadowToast.getTextOfLatestToast());
    }

    /** In sort mode a scene dragged to the front is stored first; in delete mode a checked scene is deleted. */
    @Test
    public void reordersAndDeletesScenes() {
        SceneSteps app = new SceneSteps();
        app.store("Evening", true);
        app.store("Morning", false);
        app.open();
        // The same toolbar button opens the mode choice, and pressed again it ends the mode.
        app.click(R.id.toolbar_edit);
        app.tapInDialog(1);
        drag(app.screen().findViewById(R.id.scene_list), app.row(R.id.scene_list, "Morning"), app.row(R.id.scene_list, "Evening"));
        app.click(R.id.toolbar_edit);
        // A smaller mOrder means the scene is stored earlier.
        assertTrue(app.stored("Morning").mOrder < app.stored("Evening").mOrder);

        app.click(R.id.toolbar_edit);
        app.tapInDialog(0);
        app.click(app.row(R.id.scene_list, "Evening"));
        app.click(R.id.toolbar_edit);
        app.click(ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton));
        assertNull(app.stored("Evening"));
        // The adapter count shows that the list was refreshed as well as the store.
        assertEquals(1, ((RecyclerView) app.screen().findViewById(R.id.scene_list)).getAdapter().getItemCount());
    }

    /** An account without a home gets the no-center panel; its "set control center" button does not crash. */
    @Test
    public void setCenterWithoutAHomeDoesNotCrash() {
        AccountSteps user = new AccountSteps();
        user.register("bob@example.com", "secret1");
        user.logIn("bob@example.com", "secret1");
        user.tour.follow(1000);
        user.click(AccountSteps.screen(user.tour.current()), R.id.rb_scene);
        View scenes = null;
        // SceneFragment is picked from the attached fragments. If it is absent, `scenes` stays
        // null and the next line fails with a NullPointerException.
        for (Fragment page : ((FragmentActivity) user.tour.current()).getSupportFragmentManager().getFragments()) {
            if (page instanceof SceneFragment) scenes = page.getView();
        }
        assertTrue(scenes.findViewById(R.id.set_center_btn).isShown());
        user.click(scenes, R.id.set_center_btn);
        // After the press, the tour's current screen is still MainActivity.
        assertTrue(user.tour.current() instanceof MainActivity);
    }

    /** A finger held on one row until it lifts, then moved onto another and let go. */
    private static void drag(View list, View from, View to) {
        // Every event shares this down time as the start of one gesture.
        long down = SystemClock.uptimeMillis();
        float x = from.getLeft() + from.getWidth() / 2f, y = from.getTop() + from.getHeight() / 2f;
        // The target overshoots the offset between the rows by 1.2 times. For example, with a
        // from-row at top 100, a to-row at top 0 and rows 100 px high, y is 150 and ty is 150 -
        // 120 = 30.
        float tx = x + (to.getLeft() - from.getLeft()) * 1.2f, ty = y + (to.getTop() - from.getTop()) * 1.2f;
        System.out.println("DRAG " + x + "," + y + " -> " + tx + "," + ty + " list " + list.getWidth() + "x" + list.getHeight());
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // 800 ms is longer than Android's default 500 ms long-press timeout, so a drag can start
        // before the finger moves.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        // Ten moves, each a tenth further along: at i = 5 the finger is halfway between start and
        // target.
        for (int i = 1; i <= 10; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE,
                    x + (tx - x) * i / 10, y + (ty - y) * i / 10, 0));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, tx, ty, 0));
        // The lift comes at the target, and the final idle lets the drop and any animation settle
        // before order is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }
}
