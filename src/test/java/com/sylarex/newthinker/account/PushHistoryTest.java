/*
 * Logs in through ServicesTour with a home, queues three pushes on the message server, two with
 * the flag true and one false, and opens Me > history. The history screen must show a single group
 * holding only the two flagged pushes, newest first, with a space added after each bracketed name.
 */
package com.sylarex.newthinker.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.service.ServicesTour;
import com.sylarex.standin.web.MessageServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PushHistoryTest {

    /** Me > history lists the account's alert pushes from the message server, newest first. */
    @Test
    public void historyListsTheAlertPushes() throws Exception {
        ServicesTour t = ServicesTour.login("hist@home.test").home("Flat");
        MessageServer.add("hist@home.test", true, "[Front door]opened");
        MessageServer.add("hist@home.test", true, "[Smoke sensor]alarm");
        MessageServer.add("hist@home.test", false, "[System]update ready");
        t.click(R.id.rb_mine).click(R.id.history_btn);
        assertTrue(t.top() instanceof HistoryActivity);
        ExpandableListView list = (ExpandableListView) t.find(R.id.expendablelistview);
        // Polls at most 30 times, 100 ms apart, which allows about 3 seconds. Each pass calls
        // follow so the tour processes the screen's pending work, until a group shows up.
        for (int i = 0; i < 30 && list.getExpandableListAdapter().getGroupCount() == 0; i++) {
            Thread.sleep(100);
            t.follow();
        }
        ExpandableListAdapter groups = list.getExpandableListAdapter();
        assertEquals(1, groups.getGroupCount());
        assertEquals(2, groups.getChildrenCount(0));
        assertEquals("[Smoke sensor] alarm", row(groups, 0));
        assertEquals("[Front door] opened", row(groups, 1));
    }

    /**
     * Builds child i of group 0 afresh through the adapter, with no recycled view and no parent.
     */
    private static String row(ExpandableListAdapter groups, int i) {
        return ((TextView) groups.getChildView(0, i, false, null, null).findViewById(R.id.item_name)).getText().toString();
    }
}
