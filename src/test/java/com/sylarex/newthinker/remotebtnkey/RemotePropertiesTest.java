/*
 * Walks a TV remote's properties screen from the room tab. A TV is inserted under the home's first
 * device and its row opened; then rename, room change and delete are checked against the room
 * handle's device list. remote() takes index 1 of that list, the entry after the first device that
 * the TV was attached to.
 */
package com.sylarex.newthinker.remotebtnkey;

import com.gl.ActionFullType;
import com.gl.CarrierType;
import com.gl.DatabaseType;
import com.gl.DeviceInfo;
import com.gl.DeviceMainType;
import com.gl.RoomInfo;
import com.gl.SubDevInfo;
import com.sylarex.newthinker.R;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.service.ServicesTour;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class RemotePropertiesTest {

    /** Room > edit > a TV remote: renamed, moved to another room, then deleted. */
    @Test
    public void renameMoveDelete() {
        ServicesTour t = ServicesTour.login("rc@home.test").home("Flat").centre("hub-1");
        String home = GlobalData.currentHome.mHomeId;
        // Index 0 is the only device before the insert, the hub-1 centre, and it becomes the TV's
        // host; the TV uses file id 1.
        GlobalData.soLib.slaveHandle.thinkerSubSetReqHost(home, GlobalData.soLib.roomHandle.getDeviceListAll(home).get(0).mDeviceId, 0,
                ActionFullType.INSERT, new SubDevInfo(0, DeviceMainType.DATABASE, DatabaseType.TV.ordinal(), 0, 1, CarrierType.CARRIER_38, "TV", new ArrayList<>(), ""));
        t.follow().click(R.id.rb_room).roomPage().findViewById(R.id.ll_room_dev_set).performClick();
        // Row 1 of the room's button list is the inserted TV remote.
        t.follow().tapRow(t.roomPage(), R.id.room_btn_list, 1);
        RCPropertiesAty screen = (RCPropertiesAty) t.top();
        t.click(R.id.rl_dev_name).dialogInput("Bedroom TV");
        assertEquals("Bedroom TV", remote().mName);
        // Row 1 of the room picker dialog is chosen, which must equal the screen's roomList entry
        // 1 read next.
        t.click(R.id.rl_room).tapRow(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.home_list, 1);
        RoomInfo room = screen.roomList.get(1);
        assertEquals(room.mName, t.text(R.id.room_name));
        assertEquals(room.mRoomId, remote().mRoomId);
        t.click(R.id.btn_del_dev).dialogOk();
        // After deletion only the centre remains, so the list holds one device, and the screen is
        // finishing.
        assertEquals(1, GlobalData.soLib.roomHandle.getDeviceListAll(home).size());
        assertTrue(screen.isFinishing());
    }

    /**
     * Index 1 is the TV because the centre holds index 0; after deletion this index no longer
     * exists.
     */
    private static DeviceInfo remote() {
        return GlobalData.soLib.roomHandle.getDeviceListAll(GlobalData.currentHome.mHomeId).get(1);
    }
}
