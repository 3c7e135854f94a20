package com.sylarex.newthinker.remotecontrol;

import android.content.Intent;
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
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AddRemoteControlTest {

    /**
     * Job 45 (this folder's screens): a TV remote picked from the code library's brands, its
     * second code tested and added to the host.
     */
    @Test
    public void addTvFromBrandList() throws InterruptedException {
        SubDeviceSteps home = new SubDeviceSteps();
        GlobalData.languageType = LanguageType.ENGLISH;
        new DataBaseCopyTask(RuntimeEnvironment.getApplication()).executeOnExecutor(Runnable::run);
        GlobalData.addDevThinker = GlobalData.addSlaveHost = home.host;
        GlobalData.currentRoom = new RoomInfo(0, "", 1, "", 0);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddRemoteControlActivity.class);
        AddRemoteControlActivity screen = open(AddRemoteControlActivity.class, home.host,
                intent.putExtra("devType", AddDevType.TV.ordinal()));
        ViewGroup brands = (ViewGroup) screen.findViewById(R.id.indexableLayout);
        View samsung = null;
        for (int tries = 0; samsung == null && tries < 50; tries++) {
            Thread.sleep(100);
            idle();
            samsung = row((RecyclerView) brands.getChildAt(0), "Samsung");
        }
        samsung.performClick();
        idle();
        click(screen, R.id.btn_next1);
        assertEquals("Samsung2/2", text(screen, R.id.test_title1));
        screen.findViewById(R.id.text_title).findViewById(R.id.toolbar_right_text).performClick();
        idle();
        assertTrue(screen.isFinishing());
        DeviceInfo tv = home.device(screen.getResources().getStringArray(R.array.remote_type)[1]);
        assertEquals(DeviceMainType.DATABASE, tv.mMainType);
        assertEquals(DatabaseType.TV, DatabaseType.values()[tv.mSubType]);
        assertEquals(202, home.core.homes.get(home.home.mHomeId).<SubDevInfo>prop("sub", tv.mDeviceId, null).mFileId);
    }

    private static View row(RecyclerView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = (TextView) list.getChildAt(i).findViewById(R.id.tv_name);
            if (text != null && name.equals(text.getText().toString())) return list.getChildAt(i);
        }
        return null;
    }
}
