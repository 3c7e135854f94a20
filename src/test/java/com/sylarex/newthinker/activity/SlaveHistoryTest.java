/*
 * Checks that a paired door sensor's history screen, opened from its detail screen, lists the two
 * reports the core sent with the newest first, by reading the action text of each row.
 */
package com.sylarex.newthinker.activity;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.gl.DeviceInfo;
import com.gl.SlaveType;
import com.sylarex.newthinker.R;
import com.sylarex.newthinker.slave.GLSlaveDetail;
import com.sylarex.newthinker.slave.SubDeviceSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.sylarex.newthinker.slave.SubDeviceSteps.*;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class SlaveHistoryTest {

    /** A door sensor's properties > history lists what it reported, newest first. */
    @Test
    public void doorSensorHistory() {
        SubDeviceSteps home = new SubDeviceSteps();
        DeviceInfo door = home.pair(SlaveType.DOOR_SENSOR, "Door");
        // Two reports are sent in order, true and then false; the list is expected to show the
        // later one, closed, at row 0 and the earlier one, open, at row 1.
        home.core.sensor(home.home.mHomeId, door.mDeviceId, true);
        home.core.sensor(home.home.mHomeId, door.mDeviceId, false);
        GLSlaveDetail detail = open(GLSlaveDetail.class, door);
        click(detail, R.id.rl_history);
        RecyclerView list = next(detail).findViewById(R.id.history_list);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Door-" + detail.getString(R.string.text_door_close), action(list, 0));
        assertEquals("Door-" + detail.getString(R.string.text_door_open), action(list, 1));
    }

    private static String action(RecyclerView list, int row) {
        // findViewHolderForAdapterPosition returns null for rows that are not laid out, so the row
        // must already be on screen.
        return ((TextView) list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.action)).getText().toString();
    }
}
