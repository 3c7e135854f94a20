/*
 * Adds remotes through AddRemoteControlActivity. A TV is picked by brand from the code library, an
 * air conditioner is found by smart matching a code the host reports, and scrolled match results
 * are checked for a hidden confirm button. start sets the globals the screen reads, copies the
 * code library database and opens the screen for one AddDevType. Each added remote's file id is
 * then read from the core's stored sub-device.
 */
package com.sylarex.newthinker.remotecontrol;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gl.DatabaseType;
import com.gl.DeviceInfo;
import com.gl.DeviceMainType;
import com.gl.LanguageType;
import com.gl.RoomInfo;
import com.gl.SubDevInfo;
import com.sylarex.newthinker.R;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.enumdata.AddDevType;
import com.sylarex.newthinker.slave.SubDeviceSteps;
import com.sylarex.newthinker.utils.DataBaseCopyTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.sylarex.newthinker.slave.SubDeviceSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AddRemoteControlTest {

    /**
     * A TV remote picked from the code library's brands, its
     * second code tested and added to the host.
     */
    @Test
    public void addTvFromBrandList() throws InterruptedException {
        SubDeviceSteps home = new SubDeviceSteps();
        AddRemoteControlActivity screen = start(home, AddDevType.TV);
        // The brand index's first child is the RecyclerView that row() searches.
        ViewGroup brands = (ViewGroup) screen.findViewById(R.id.indexableLayout);
        View samsung = null;
        // Brands load in the background, so the loop sleeps 100 ms and runs idle up to 50 times,
        // about 5 s in all, until a "Samsung" row appears; if none does, the click below throws.
        for (int tries = 0; samsung == null && tries < 50; tries++) {
            Thread.sleep(100);
            idle();
            samsung = row((RecyclerView) brands.getChildAt(0), "Samsung");
        }
        samsung.performClick();
        idle();
        click(screen, R.id.btn_next1);
        // After next, the title reads "Samsung2/2": the brand followed by the second of its two
        // codes.
        assertEquals("Samsung2/2", text(screen, R.id.test_title1));
        // The toolbar's right text adds the remote, which finishes the screen.
        screen.findViewById(R.id.text_title).findViewById(R.id.toolbar_right_text).performClick();
        idle();
        assertTrue(screen.isFinishing());
        // The new TV is named after remote_type entry 1; the air conditioner below takes entry 0.
        DeviceInfo tv = home.device(screen.getResources().getStringArray(R.array.remote_type)[1]);
        assertEquals(DeviceMainType.DATABASE, tv.mMainType);
        assertEquals(DatabaseType.TV, DatabaseType.values()[tv.mSubType]);
        // The second Samsung code stores file id 202 in the core's sub-device record.
        assertEquals(202, home.core.homes.get(home.home.mHomeId).<SubDevInfo>prop("sub", tv.mDeviceId, null).mFileId);
    }

    /**
     * An air conditioner found by smart matching the code its
     * remote sent to the host, tested and confirmed.
     */
    @Test
    public void addAcBySmartMatch() {
        SubDeviceSteps home = new SubDeviceSteps();
        AddRemoteControlActivity screen = start(home, AddDevType.AirCondition);
        // The host reports "26A2", and three library formats match it, so three results are
        // listed.
        home.core.remoteKey(home.home.mHomeId, home.host.mDeviceId, "26A2");
        idle();
        RecyclerView results = (RecyclerView) screen.findViewById(R.id.result_list);
        assertEquals(3, results.getAdapter().getItemCount());
        assertEquals("AC format 1", ((TextView) results.getChildAt(0).findViewById(R.id.text_result_name)).getText().toString());
        // Testing, then confirming row 0 adds the air conditioner with that format's file id, 101.
        results.getChildAt(0).findViewById(R.id.btn_result_test).performClick();
        results.getChildAt(0).findViewById(R.id.btn_confirm).performClick();
        idle();
        DeviceInfo ac = home.device(screen.getResources().getStringArray(R.array.remote_type)[0]);
        assertEquals(DatabaseType.AC, DatabaseType.values()[ac.mSubType]);
        assertEquals(101, home.core.homes.get(home.home.mHomeId).<SubDevInfo>prop("sub", ac.mDeviceId, null).mFileId);
    }

    /**
     * Many formats match the code; after the first is tested, scrolling the results offers no
     * other row's confirm before that row is tested.
     */
    @Test
    public void scrolledResultsNeedTestBeforeConfirm() {
        SubDeviceSteps home = new SubDeviceSteps();
        AddRemoteControlActivity screen = start(home, AddDevType.AirCondition);
        // Opens the copied library file directly and adds formats 10 to 39, thirty more rows
        // matching "26A2", so the results overflow the screen and rows are reused while scrolling.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(screen.getDatabasePath("irlib_20181213.db").getPath(), null, 0);
        for (int fid = 10; fid < 40; fid++) {
            db.execSQL("INSERT INTO formats VALUES (" + fid + ", 1, 'AC format " + fid + "', 'F-AC-1', 'R1', '26A2')");
        }
        db.close();
        home.core.remoteKey(home.home.mHomeId, home.host.mDeviceId, "26A2");
        idle();
        RecyclerView results = (RecyclerView) screen.findViewById(R.id.result_list);
        // Only row 0 is tested. Then 60 scrolls of 40 pixels, 2400 in all, check that every
        // visible row at adapter position 1 or later has its confirm button not shown.
        results.getChildAt(0).findViewById(R.id.btn_result_test).performClick();
        for (int step = 0; step < 60; step++) {
            results.scrollBy(0, 40);
            for (int i = 0; i < results.getChildCount(); i++) {
                View confirm = results.getChildAt(i).findViewById(R.id.btn_confirm);
                if (confirm != null && results.getChildAdapterPosition(results.getChildAt(i)) > 0) {
                    assertFalse(confirm.isShown());
                }
            }
        }
    }

    /** The add-device screen as the Home tab's "add device" opens it for a host's remote of this kind. */
    private static AddRemoteControlActivity start(SubDeviceSteps home, AddDevType type) {
        // These globals are set before the screen opens: the language, the host the remote is
        // added to, and a current room.
        GlobalData.languageType = LanguageType.ENGLISH;
        // Runnable::run as the executor runs the copy task's background work on the calling
        // thread, so the library database is in place before the screen opens.
        new DataBaseCopyTask(RuntimeEnvironment.getApplication()).executeOnExecutor(Runnable::run);
        GlobalData.addDevThinker = GlobalData.addSlaveHost = home.host;
        GlobalData.currentRoom = new RoomInfo(0, "", 1, "", 0);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddRemoteControlActivity.class);
        // devType carries the AddDevType's ordinal.
        return open(AddRemoteControlActivity.class, home.host, intent.putExtra("devType", type.ordinal()));
    }

    /**
     * Returns the first laid-out row whose tv_name equals name, or null, which keeps the caller's
     * polling loop going.
     */
    private static View row(RecyclerView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = (TextView) list.getChildAt(i).findViewById(R.id.tv_name);
            if (text != null && name.equals(text.getText().toString())) return list.getChildAt(i);
        }
        return null;
    }
}
