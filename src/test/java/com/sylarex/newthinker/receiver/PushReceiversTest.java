/*
 * Sends the broadcasts that push channels deliver to this package and checks how the app reacts.
 * XG feedback intents of the shown type are stored in NotificationService's notification table and
 * make the home log reload. A custom content with event logout, or the same event in a Meizu
 * message, brings SylaRexLoginActivity to the top. A Huawei click intent clears the notification
 * it names. Each test logs in with ServicesTour first and calls follow() after every broadcast,
 * before asserting.
 */
package com.sylarex.newthinker.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;

import com.gl.standin.StandInApi;
import com.meizu.cloud.pushsdk.handler.MessageV3;
import com.sylarex.newthinker.common.NotificationService;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.loginandregister.SylaRexLoginActivity;
import com.sylarex.newthinker.service.ServicesTour;
import com.tencent.android.tpush.XGPushBaseReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PushReceiversTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** What the XG push service broadcasts when it has shown a notification. */
    private Intent shown(long id, String content, String custom) {
        // setPackage limits delivery to this app's receivers; the title is "Flat", the home each
        // test creates, and msgId becomes the stored msg_id.
        return new Intent(XGPushBaseReceiver.ACTION_FEEDBACK).setPackage(app.getPackageName())
                .putExtra("type", XGPushBaseReceiver.TYPE_SHOWED).putExtra("msgId", id)
                .putExtra("title", "Flat").putExtra("content", content).putExtra("customContent", custom);
    }

    /** The newest line of the home's log, as the Home tab lists it. */
    private static String newestLogLine() {
        // Returns "" when the cached log is null or empty, so the check made before the push still
        // has a value to compare.
        return GlobalData.homeRecordInfos == null || GlobalData.homeRecordInfos.isEmpty() ? "" : GlobalData.homeRecordInfos.get(0).mMessage;
    }

    /** An alert push is kept in the app's notification store and the home's log is read again. */
    @Test
    public void alertPushIsStoredAndTheHomeLogRefreshed() {
        ServicesTour t = ServicesTour.login("alert@home.test").home("Flat");
        // The event goes only into StandInApi's log for the home, and the app's cached log does
        // not show it yet. The later match therefore shows the push made the app read the log
        // again.
        StandInApi.last.homes.get(GlobalData.currentHome.mHomeId).record("[Front door]opened");
        assertNotEquals("[Front door]opened", newestLogLine());
        app.sendBroadcast(shown(7, "[Front door]opened", "{\"level\":\"high\"}"));
        t.follow();
        Cursor c = NotificationService.getInstance(app).getReadableDatabase()
                .rawQuery("SELECT msg_id, title, content FROM notification", null);
        assertTrue(c.moveToFirst());
        // The three columns are joined so one assertion covers them: msg_id 7, title "Flat",
        // content as sent.
        assertEquals("7 Flat [Front door]opened", c.getLong(0) + " " + c.getString(1) + " " + c.getString(2));
        // One row means the shown broadcast was stored exactly once.
        assertEquals(1, c.getCount());
        c.close();
        assertEquals("[Front door]opened", newestLogLine());
    }

    /** A shown push whose custom content says "logout" sends the user back to log in. */
    @Test
    public void logoutPushOpensLogin() {
        ServicesTour t = ServicesTour.login("out@home.test").home("Flat");
        // Same shown intent as above, but the custom content carries event logout next to the
        // level.
        app.sendBroadcast(shown(8, "signed in elsewhere", "{\"level\":\"high\",\"event\":\"logout\"}"));
        t.follow();
        assertTrue(t.top() instanceof SylaRexLoginActivity);
    }

    /** Meizu's logout message sends the user back to log in; Huawei's tapped notification is closed. */
    @Test
    public void vendorChannelsHandleLogoutAndTappedNotification() {
        ServicesTour t = ServicesTour.login("mz@home.test").home("Flat");
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Id 5 matches pushNotifyId in the Huawei click intent; the shadow manager holding 0
        // notifications afterwards shows it was cancelled.
        nm.notify(5, new Notification());
        app.sendBroadcast(new Intent("com.huawei.android.push.intent.CLICK").setPackage(app.getPackageName())
                .putExtra("event", "NOTIFICATION_OPENED").putExtra("pushNotifyId", 5).putExtra("pushMsg", "door"));
        t.follow();
        assertEquals(0, shadowOf(nm).size());
        // The logout event here is nested under data.extra.parameters inside the MessageV3 JSON.
        app.sendBroadcast(new Intent("com.meizu.flyme.push.intent.MESSAGE").setPackage(app.getPackageName())
                .putExtra("pushMessage", new MessageV3("{\"data\":{\"extra\":{\"parameters\":{\"event\":\"logout\"}}}}")));
        t.follow();
        assertTrue(t.top() instanceof SylaRexLoginActivity);
    }
}
