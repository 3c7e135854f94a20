/*
 * Checks that the Home pop-ups of library remotes send the same IR codes as the full remote
 * screens. remote() inserts a DATABASE sub-device of a given type and key file under
 * SubDeviceSteps' host, then finds it by name. The TV test compares the irSent property recorded
 * on home.core for the pop-up's volume-up key and for the remote screen's volume-down key. The
 * air-conditioner test serves a built SQLite library through WebStandIn, so the first key press
 * downloads the library before the temperature changes.
 */
package com.sylarex.newthinker.home.widget;

import android.database.sqlite.SQLiteDatabase;
import android.view.ViewGroup;

import com.gl.ActionFullType;
import com.gl.CarrierType;
import com.gl.DatabaseType;
import com.gl.DeviceInfo;
import com.gl.DeviceMainType;
import com.gl.KeyType;
import com.gl.SubDevInfo;
import com.sylarex.newthinker.R;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.remotebtnkey.TVAndSTBRemoteKey;
import com.sylarex.newthinker.slave.SubDeviceSteps;
import com.sylarex.newthinker.utils.SharePrefUtil;
import com.sylarex.newthinker.view.BaseView;
import com.sylarex.standin.web.MessageServer;
import com.sylarex.standin.web.WebStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import static com.sylarex.newthinker.remotebtnkey.RemoteKeySteps.settle;
import static com.sylarex.newthinker.slave.SubDeviceSteps.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class RemotePopupTest {
    /**
     * Built once per test instance; its core, home and host are what remote() and the assertions
     * use.
     */
    private final SubDeviceSteps home = new SubDeviceSteps();

    /** A library remote of this kind and key file, added to the host. */
    private DeviceInfo remote(DatabaseType type, int file, String name) {
        // Both type.ordinal() and the file number go into the SubDevInfo; the recorded irSent
        // bytes below start with the same ordinal and file.
        GlobalData.soLib.slaveHandle.thinkerSubSetReqHost(home.home.mHomeId, home.host.mDeviceId, 0, ActionFullType.INSERT,
                new SubDevInfo(0, DeviceMainType.DATABASE, type.ordinal(), 1, file, CarrierType.CARRIER_38, name, new ArrayList<>(), ""));
        idle();
        return home.device(name);
    }

    /** The TV pop-up's volume key sends the TV library code of that key, as the remote's screen does. */
    @Test
    public void tvVolumeUp() {
        DeviceInfo tv = remote(DatabaseType.TV, 201, "Lounge TV");
        click(open(TVControlWidgetActivity.class, tv), R.id.volumu_up_btn);
        // The recorded code is four bytes: the TV ordinal, 0, and file 201 cast to a byte, then a
        // per-key byte, 33 here and 34 for the volume-down key below.
        assertArrayEquals(new byte[]{(byte) DatabaseType.TV.ordinal(), 0, (byte) 201, 33},
                home.core.homes.get(home.home.mHomeId).prop("irSent", tv.mDeviceId, null));
        ViewGroup keys = open(TVAndSTBRemoteKey.class, tv).findViewById(R.id.sv_child);
        // The remote screen adds its key views after it opens, so the key search waits until
        // sv_child has children.
        settle(() -> keys.getChildCount() > 0);
        for (int i = 0; i < keys.getChildCount(); i++) {
            // Only BaseView children whose key info has type CTL_VOL_DOWN are clicked; every other
            // child is skipped.
            if (keys.getChildAt(i) instanceof BaseView && ((BaseView) keys.getChildAt(i)).rcKeyInfo != null
                    && ((BaseView) keys.getChildAt(i)).rcKeyInfo.mKeyType == KeyType.CTL_VOL_DOWN) keys.getChildAt(i).performClick();
        }
        idle();
        assertArrayEquals(new byte[]{(byte) DatabaseType.TV.ordinal(), 0, (byte) 201, 34},
                home.core.homes.get(home.home.mHomeId).prop("irSent", tv.mDeviceId, null));
    }

    /** The air conditioner's library is downloaded on its first key, then one degree up is sent. */
    @Test
    public void airConditionerWarmer() throws Exception {
        // An SQLite file with one empty code table is built in the cache dir, and its bytes are
        // registered as library 101, the file number the AC remote is given.
        File library = new File(RuntimeEnvironment.getApplication().getCacheDir(), "ir.db");
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(library, null);
        db.execSQL("CREATE TABLE code (id INTEGER, code TEXT)");
        db.close();
        MessageServer.irLibraries.put(101, Files.readAllBytes(library.toPath()));
        WebStandIn.start();
        // The IP preference points at WebStandIn so that the library download goes there.
        SharePrefUtil.putString(RuntimeEnvironment.getApplication(), "IP", WebStandIn.SERVER_HOST);
        DeviceInfo ac = remote(DatabaseType.AC, 101, "Bedroom AC");
        click(open(AirControlWidgetActivity.class, ac), R.id.tem_up_btn);
        // The download and send finish off the main thread. The loop idles up to 50 times, 100 ms
        // apart, while the temperature still reads 26, so it waits about five seconds at most
        // before the final check.
        for (int tries = 0; tries < 50 && GlobalData.soLib.rcHandle.getRcState(home.home.mHomeId, ac.mDeviceId).mAcTemperature == 26; tries++) {
            Thread.sleep(100);
            idle();
        }
        assertEquals(27, GlobalData.soLib.rcHandle.getRcState(home.home.mHomeId, ac.mDeviceId).mAcTemperature);
    }
}
